/*
 * Bridges Firebase Messaging task callbacks into RxJava. The getToken task's success or failure
 * ends the Single, and the deleteToken task ends the Completable.
 */
package lanlerel.momentum.app.data.auth;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.Single;

import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.domain.auth.CloudTokenRepository;

/**
 * The push token from Firebase Messaging. Without a configured Firebase app there is no token:
 * getting one fails and deleting one has nothing to do.
 */
public class FirebaseCloudTokenRepository implements CloudTokenRepository {
    @NonNull
    @Override
    public Single<String> getCloudToken() {
        // Each subscription starts a new getToken task, and no token is kept here.
        return Single.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError));
    }

    @NonNull
    @Override
    public Completable deleteCloudToken() {
        // The check runs before FirebaseMessaging.getInstance is reached, since that call looks up
        // the default Firebase app.
        if (FirebaseApp.getApps(MyApp.getContext()).isEmpty()) {
            return Completable.complete();
        }
        return Completable.create(emitter -> FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener(v -> emitter.onComplete())
                .addOnFailureListener(emitter::onError));
    }
}
