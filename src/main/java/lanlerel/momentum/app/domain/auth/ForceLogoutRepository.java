/*
 * Emits forced-logout events, each with an optional message to show after sign-out.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;

public interface ForceLogoutRepository {
    @NonNull
    public Observable<Optional<String>> forceLogout();
}
