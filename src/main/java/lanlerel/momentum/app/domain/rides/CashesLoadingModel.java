/*
 * Loads the payments for a ride id and publishes them on a subject that starts with an empty list.
 * loadCashes stores the id, raises the loading flag, drops any earlier subscription and starts a
 * new request, and onRetry repeats the request for the stored id. On success the error is cleared
 * and the list is pushed. On failure only the loading flag and the error subject change; nothing
 * goes to the instant error subject. onCleared disposes any pending request and clears the
 * reference.
 */
package lanlerel.momentum.app.domain.rides;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class CashesLoadingModel extends LoadWithRetryModel {
    private final Subject<List<Cash>> cashesSubject = BehaviorSubject.createDefault(new ArrayList<>());

    private final CashRepository cashRepository;

    private String rideId;
    private Disposable subscription;

    public CashesLoadingModel(CashRepository cashRepository) {
        this.cashRepository = cashRepository;
    }

    public void loadCashes(String rideId){
        // While loading, a new ride id is ignored rather than replacing the one in flight.
        if(isLoadingSubject.getValue()) return;
        this.rideId = rideId;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());
        // Releases the earlier subscription before performLoad overwrites the field with a new
        // one.
        cancelLoading();
        performLoad();
    }

    public Observable<List<Cash>> cashes(){
        return cashesSubject;
    }

    @Override
    protected void onRetry() {
        performLoad();
    }

    @Override
    public void onCleared() {
        cancelLoading();
    }

    private void performLoad(){
        // A null ride id ends the load at once with no error, and the published list is left
        // unchanged.
        if(rideId == null){
            isLoadingSubject.onNext(false);
            errorSubject.onNext(Optional.empty());
            return;
        }

        subscription = cashRepository.getCashes(rideId).subscribe(
                cashes -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());
                    cashesSubject.onNext(cashes);
                },
                throwable -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(throwable));
                }
        );
    }

    private void cancelLoading(){
        if(subscription != null
                && !subscription.isDisposed()){
            subscription.dispose();
        }
        subscription = null;
    }
}
