/*
 * Fetches the cloud token asynchronously and deletes it; sign-in fetches, sign-out deletes.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface CloudTokenRepository {
    @NonNull
    public Single<String> getCloudToken();

    @NonNull
    public Completable deleteCloudToken();
}
