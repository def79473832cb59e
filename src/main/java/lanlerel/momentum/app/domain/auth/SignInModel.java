/*
 * Signs in with an sid and SMS code. It fetches a cloud token and caches it, then calls sign-up
 * with device info. On success it caches the returned auth token, emits it and hands it to
 * AuthenticationStateModel. Loading and error state come from LoadWithRetryModel, and retry reuses
 * the sid and code saved by the last signIn. A failure sets the lasting error and also emits a
 * one-shot instant error.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoRepository;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.UUID;

public class SignInModel extends LoadWithRetryModel {
    @NonNull
    private final Subject<String> tokenSubject = PublishSubject.create();

    @NonNull
    private final SignUpRepository signUpRepository;
    @NonNull
    private final DeviceInfoRepository deviceInfoRepository;
    @NonNull
    private final CloudTokenRepository cloudTokenRepository;
    @NonNull
    private final CloudTokenCacheRepository cloudTokenCacheRepository;
    @NonNull
    private final TokenCacheRepository tokenCacheRepository;
    @NonNull
    private final AuthenticationStateModel authenticationStateModel;

    /**
     * Saved by signIn so onRetry can repeat the same request; null until the first signIn.
     */
    private String sid;
    private String code;
    /**
     * Only the latest request's subscription is kept; onCleared disposes it.
     */
    private Disposable subscription;

    public SignInModel(
            @NonNull final SignUpRepository signUpRepository,
            @NonNull final DeviceInfoRepository deviceInfoRepository,
            @NonNull final CloudTokenRepository cloudTokenRepository,
            @NonNull final CloudTokenCacheRepository cloudTokenCacheRepository,
            @NonNull final TokenCacheRepository tokenCacheRepository,
            @NonNull final AuthenticationStateModel authenticationStateModel
    ) {
        this.signUpRepository = signUpRepository;
        this.deviceInfoRepository = deviceInfoRepository;
        this.cloudTokenRepository = cloudTokenRepository;
        this.cloudTokenCacheRepository = cloudTokenCacheRepository;
        this.tokenCacheRepository = tokenCacheRepository;
        this.authenticationStateModel = authenticationStateModel;
    }

    @NonNull
    public Observable<String> token() {
        return tokenSubject;
    }

    public void signIn(@NonNull final String sid, @NonNull final String code) {
        // Same guard as retry; the previous error is cleared before the new request starts.
        if (isLoadingSubject.getValue()) {
            return;
        }
        this.sid = sid;
        this.code = code;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());

        performSignUp();
    }

    @Override
    protected void onRetry() {
        performSignUp();
    }

    @Override
    public void onCleared() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void performSignUp() {
        subscription = cloudTokenRepository
                .getCloudToken()
                .onErrorResumeNext(e -> Single.just(UUID.randomUUID().toString()))
                .flatMap(cloudToken -> {
                    cloudTokenCacheRepository.putCloudToken(cloudToken);
                    return signUpRepository.signUp(sid, code, deviceInfoRepository.getDeviceInfo());
                })
                .subscribe(
                        token -> {
                            // The token is cached here before AuthenticationStateModel is told, so
                            // it is stored even when that model ignores it for not being
                            // NOT_AUTHENTICATED; loading ends only after the token is emitted.
                            tokenCacheRepository.putToken(token);
                            tokenSubject.onNext(token);
                            authenticationStateModel.onAuthTokenReceived(token);
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.empty());
                        },
                        error -> {
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.create(error));
                            instantErrorSubject.onNext(error);
                        }
                );
    }
}
