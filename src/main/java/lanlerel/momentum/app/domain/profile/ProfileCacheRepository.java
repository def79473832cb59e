/*
 * Contract for reading and storing the locally cached user profile.
 */
package lanlerel.momentum.app.domain.profile;

public interface ProfileCacheRepository {
    Profile getProfile();
    void putProfile(Profile profile);
}
