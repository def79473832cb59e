package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import io.reactivex.Completable;

/**
 * Changes the phone number for the given token.
 */
public interface ChangeMobileRepository {
    public Completable changeMobile(@NonNull final String token, @NonNull final String mobile);
}
