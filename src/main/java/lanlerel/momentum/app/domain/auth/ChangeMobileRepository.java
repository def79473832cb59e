package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import io.reactivex.Completable;

/**
 * Confirms the new phone number with the SMS code and the sid of its request.
 */
public interface ChangeMobileRepository {
    public Completable changeMobile(@NonNull final String code, @NonNull final String sid);
}
