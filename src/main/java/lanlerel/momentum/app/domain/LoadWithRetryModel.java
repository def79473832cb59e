/*
 * Base for a load that can fail and be retried. Subclasses start work in onRetry and report
 * through shared subjects: one for the loading flag, one for a lasting error, and one for one-shot
 * errors. retry clears the error and raises the loading flag before calling onRetry, and does
 * nothing while a load is running.
 */
package lanlerel.momentum.app.domain;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class LoadWithRetryModel {
    @NonNull
    protected final BehaviorSubject<Boolean> isLoadingSubject = BehaviorSubject.createDefault(false);
    @NonNull
    protected final BehaviorSubject<Optional<Throwable>> errorSubject = BehaviorSubject.createDefault(Optional.empty());
    /**
     * A publish subject, so each error reaches only current subscribers and is not replayed to
     * later ones, unlike errorSubject.
     */
    @NonNull
    protected final Subject<Throwable> instantErrorSubject = PublishSubject.create();

    @NonNull
    public Observable<Boolean> isLoading() {
        return isLoadingSubject;
    }

    @NonNull
    public Observable<Boolean> hasError() {
        return errorSubject.map(optional -> !optional.isEmpty());
    }

    @NonNull
    public Observable<Throwable> instantError() {
        return instantErrorSubject;
    }

    @NonNull
    public Observable<Optional<Throwable>> error() {
        return errorSubject;
    }

    public void retry() {
        if (isBusy()) {
            return;
        }
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());
        onRetry();
    }

    public abstract void onCleared();

    protected abstract void onRetry();

    protected boolean isBusy() {
        return isLoadingSubject.getValue();
    }
}
