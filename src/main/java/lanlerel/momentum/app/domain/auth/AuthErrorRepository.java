/*
 * Signals authentication errors; each emission triggers sign-out in AuthenticationStateModel.
 */
package lanlerel.momentum.app.domain.auth;

import io.reactivex.Observable;

public interface AuthErrorRepository {
    public Observable<Object> authError();
}
