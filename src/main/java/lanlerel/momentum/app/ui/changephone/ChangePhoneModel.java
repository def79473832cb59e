/*
 * Sends the change-mobile request for an SID and SMS code, building on LoadWithRetryModel's
 * subjects. Progress goes through isLoadingSubject. errorSubject carries the latest error, and
 * instantErrorSubject emits each failure. Success completes a CompletableSubject. changePhone
 * stores its arguments so that onRetry can send the same request again.
 */
package lanlerel.momentum.app.ui.changephone;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.domain.auth.ChangeMobileRepository;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

public class ChangePhoneModel extends LoadWithRetryModel {

    private final ChangeMobileRepository changeMobileRepository;
    /**
     * The subject completes at most once, and a subscriber that arrives after success is completed
     * immediately.
     */
    private final CompletableSubject phoneChangedSubject = CompletableSubject.create();

    private String code;

    private String sid;

    private Disposable subscription;

    public ChangePhoneModel(final ChangeMobileRepository changeMobileRepository) {
        this.changeMobileRepository = changeMobileRepository;
    }

    public void changePhone(final String sid, final String code) {
        // Calls made while a request is in flight are ignored, so a code entered during loading is
        // dropped rather than queued.
        if (isLoadingSubject.getValue()) {
            return;
        }

        this.sid = sid;
        this.code = code;
        isLoadingSubject.onNext(true);
        // Clears the previous error before the new attempt, so the screen does not keep showing an
        // old failure during loading.
        errorSubject.onNext(Optional.empty());

        performChangePhone();
    }

    public Completable phoneChanged() {
        return phoneChangedSubject;
    }

    @Override
    protected void onRetry() {
        // Resends with the code and SID stored by the last changePhone call.
        performChangePhone();
    }

    @Override
    public void onCleared() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void performChangePhone() {
        // Each attempt replaces the stored Disposable, so onCleared disposes only the most recent
        // request.
        subscription = changeMobileRepository.changeMobile(code, sid)
            .subscribe(
                () -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());

                    phoneChangedSubject.onComplete();
                },
                e -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(e));
                    // Also emitted as a one-off event, which SmsCodeFragment turns into a message,
                    // while errorSubject keeps the latest error as state.
                    instantErrorSubject.onNext(e);
                }
            );
    }
}
