/*
 * Exchanges the sid, the entered code and device info for an auth token, delivered asynchronously.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.domain.deviceinfo.DeviceInfo;

import io.reactivex.Single;

public interface SignUpRepository {
    @NonNull
    public Single<String> signUp(final String sid, final String code, @NonNull final DeviceInfo deviceInfo);
}
