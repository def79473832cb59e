/*
 * Clears stored app data; AuthenticationStateModel calls clearApp on each sign-out.
 */
package lanlerel.momentum.app.domain.auth;

public interface PrefsRepository {
    public void clearApp();

    public void clearCache();
}
