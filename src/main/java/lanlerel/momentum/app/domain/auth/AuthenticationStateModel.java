/*
 * Tracks whether the user is signed in and runs sign-out. The state starts as AUTHENTICATED if a
 * token is cached, and onAuthTokenReceived stores a new token and sets it again. Sign-out moves
 * the state through SIGNING_OUT back to NOT_AUTHENTICATED. Sign-out can come from signOut, from an
 * auth error (with the fixed message passed in) or from a forced logout (with its optional
 * message). Each sign-out deletes the cloud token, then logs out the session, then clears app
 * prefs and saves the message, whatever the outcome.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.domain.MessageRepository;
import lanlerel.momentum.app.domain.sessions.SessionsRepository;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class AuthenticationStateModel {
    public enum State {
        AUTHENTICATED, NOT_AUTHENTICATED, SIGNING_OUT
    }

    @NonNull
    private final BehaviorSubject<State> stateSubject = BehaviorSubject.createDefault(State.NOT_AUTHENTICATED);
    @NonNull
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    @NonNull
    private final PrefsRepository prefsRepository;
    @NonNull
    private final TokenCacheRepository tokenCacheRepository;
    @NonNull
    private final CloudTokenRepository cloudTokenRepository;
    @NonNull
    private final MessageRepository messageRepository;
    @NonNull
    private final SessionsRepository sessionsRepository;

    public AuthenticationStateModel(
            @NonNull final PrefsRepository prefsRepository,
            @NonNull final TokenCacheRepository tokenCacheRepository,
            @NonNull final CloudTokenRepository cloudTokenRepository,
            @NonNull final AuthErrorRepository authErrorRepository,
            @NonNull final ForceLogoutRepository forceLogoutRepository,
            @NonNull final MessageRepository messageRepository,
            @NonNull final String authErrorMessage,
            @NonNull final SessionsRepository sessionsRepository
    ) {
        this.prefsRepository = prefsRepository;
        this.tokenCacheRepository = tokenCacheRepository;
        this.cloudTokenRepository = cloudTokenRepository;
        this.messageRepository = messageRepository;
        this.sessionsRepository = sessionsRepository;

        // Set once here from the token cache, replacing the default before the subject is
        // reachable from outside.
        stateSubject.onNext(tokenCacheRepository.getToken() != null ? State.AUTHENTICATED : State.NOT_AUTHENTICATED);

        subscriptions.add(
                authErrorRepository
                        .authError()
                        .subscribe(o -> performSignOutWithMessage(authErrorMessage))
        );

        subscriptions.add(
                forceLogoutRepository
                        .forceLogout()
                        .subscribe(optional -> performSignOutWithMessage(!optional.isEmpty() ? optional.get() : null))
        );
    }

    public void onAuthTokenReceived(@NonNull final String token) {
        // Ignored while AUTHENTICATED or SIGNING_OUT, so a token arriving mid sign-out is not
        // cached and cannot undo it.
        if (stateSubject.getValue() != State.NOT_AUTHENTICATED) {
            return;
        }

        tokenCacheRepository.putToken(token);
        stateSubject.onNext(State.AUTHENTICATED);
    }

    public void signOut() {
        // Only an authenticated user can sign out this way; the two listeners call
        // performSignOutWithMessage directly, so they run from any state, even during an ongoing
        // sign-out.
        if (stateSubject.getValue() != State.AUTHENTICATED) {
            return;
        }

        performSignOutWithMessage(null);
    }

    @NonNull
    public Observable<State> state() {
        return stateSubject;
    }

    public State getStateValue() {
        return stateSubject.getValue();
    }

    public void onCleared() {
        subscriptions.clear();
    }

    private void performSignOutWithMessage(@Nullable final String message) {
        stateSubject.onNext(State.SIGNING_OUT);

        cloudTokenRepository
                .deleteCloudToken()
                .andThen(sessionsRepository.logout().onErrorComplete())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull final Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        completeSignOut(message);
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        completeSignOut(message);
                        L.e(Constants.LOG_TAG, e);
                    }
                });
    }

    private void completeSignOut(@Nullable final String message) {
        // The message is written after clearApp and the state change comes last, so observers of
        // NOT_AUTHENTICATED see storage already cleared and any message already saved.
        prefsRepository.clearApp();
        if (message != null) {
            messageRepository.putMessage(message);
        }
        stateSubject.onNext(State.NOT_AUTHENTICATED);
    }
}
