/*
 * Requests an SMS code for a phone number and reports the result. The returned sid goes to sid(),
 * a failure goes to error(), and requestingSmsCode() is true while a request runs. Only one
 * request runs at a time; calls made meanwhile are dropped, not queued.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RequestSmsCodeModel {
    @NonNull
    private final BehaviorSubject<Boolean> requestingSmsCodeSubject = BehaviorSubject.createDefault(false);
    /**
     * Publish subjects: a sid or error emitted with no subscriber is lost, and late subscribers do
     * not see earlier results.
     */
    @NonNull
    private final Subject<String> sidSubject = PublishSubject.create();
    @NonNull
    private final Subject<Throwable> errorSubject = PublishSubject.create();
    @NonNull
    private final SendSmsCodeRepository sendSmsCodeRepository;
    private Disposable requestSmsCodeSubscription;

    public RequestSmsCodeModel(@NonNull final SendSmsCodeRepository sendSmsCodeRepository) {
        this.sendSmsCodeRepository = sendSmsCodeRepository;
    }

    public void requestSmsCode(@NonNull final String token, @NonNull final String phone) {
        if (requestingSmsCodeSubject.getValue()) {
            return;
        }
        // Set before subscribing, so any call made while this request is running returns at the
        // guard above.
        requestingSmsCodeSubject.onNext(true);

        requestSmsCodeSubscription = sendSmsCodeRepository
                .sendCode(token, phone)
                .subscribe(
                        sid -> {
                            // The flag drops before the sid is emitted, so a listener reacting to
                            // the sid can already start a new request.
                            requestingSmsCodeSubject.onNext(false);
                            sidSubject.onNext(sid);
                        },
                        error -> {
                            requestingSmsCodeSubject.onNext(false);
                            errorSubject.onNext(error);
                        }
                );
    }

    @NonNull
    public Observable<String> sid() {
        return sidSubject;
    }

    @NonNull
    public Observable<Boolean> requestingSmsCode() {
        return requestingSmsCodeSubject;
    }

    @NonNull
    public Observable<Throwable> error() {
        return errorSubject;
    }

    public void onCleared() {
        if (requestSmsCodeSubscription != null) {
            requestSmsCodeSubscription.dispose();
        }
    }
}
