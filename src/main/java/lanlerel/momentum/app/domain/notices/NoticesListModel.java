/*
 * Keeps a notices list for observers and loads it along two paths. checkUpdateAndLoadNotices asks
 * the updater for notices. onRetry fetches them straight from the repository, writes them to the
 * cache, and on failure falls back to the cached list. Both paths clear the loading flag, set or
 * clear the error, and push the list into a subject that starts with an empty list. Subscribers to
 * notices also receive every list the updater emits on its own.
 */
package lanlerel.momentum.app.domain.notices;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.domain.updates.Updater;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class NoticesListModel extends LoadWithRetryModel {
    private final Updater updater;
    private final NoticesCacheRepository cacheRepository;
    private final NoticesRepository repository;
    private final Subject<List<Msg>> noticesSubject = BehaviorSubject.createDefault(new ArrayList<>());

    private Disposable subscription;

    public NoticesListModel(Updater updater,
                            NoticesCacheRepository cacheRepository,
                            NoticesRepository repository){
        this.updater = updater;
        this.cacheRepository = cacheRepository;
        this.repository = repository;
    }

    public Observable<List<Msg>> notices(){
        // The merge gives observers both the lists loaded here and those pushed by the updater, in
        // arrival order.
        return noticesSubject.mergeWith(updater.getNoticesObservable());
    }

    public void checkUpdateAndLoadNotices(){
        // While a load is in flight a second call is ignored, so only one updater request runs at
        // a time.
        if(isLoadingSubject.getValue()) return;

        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());

        subscription = updater.getNotices().subscribe(
                notices -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());
                    noticesSubject.onNext(notices);
                },
                throwable -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(throwable));
                    instantErrorSubject.onNext(throwable);
                }
        );
    }

    @Override
    protected void onRetry() {
        // The retry bypasses the updater, so the cache is written here, and doOnSuccess stores the
        // list before it is published.
        subscription = repository.getNotices()
                .doOnSuccess(cacheRepository::putNotices)
                .subscribe(
                notices -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());
                    noticesSubject.onNext(notices);
                },
                throwable -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(throwable));
                    instantErrorSubject.onNext(throwable);
                    List<Msg> msgs = cacheRepository.getNotices();
                    // An empty cache yields an empty list, so observers still receive a value
                    // after the error.
                    noticesSubject.onNext(msgs == null ? new ArrayList<>() : msgs);
                }
        );
    }

    @Override
    public void onCleared() {
        if(subscription != null
                && !subscription.isDisposed()){
            subscription.dispose();
        }
        subscription = null;
    }
}
