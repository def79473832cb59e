/*
 * Sends a code to the phone using the given token and yields the request sid.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import io.reactivex.Single;

public interface SendSmsCodeRepository {
    @NonNull
    public Single<String> sendCode(@NonNull final String token, @NonNull final String phone);
}
