/*
 * Loads the ticket types from the pre-create repository and publishes them on a subject that
 * starts with an empty list. loadTicketTypes raises the loading flag, clears the error and
 * subscribes, and onRetry subscribes again with no loading check. On success the error is cleared
 * and the list is pushed. On failure only the error subject is set. onCleared disposes any pending
 * request and drops the reference.
 */
package lanlerel.momentum.app.domain.support;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class TicketTypesLoadingModel extends LoadWithRetryModel {
    private final Subject<List<TicketType>> ticketTypesSubject = BehaviorSubject.createDefault(new ArrayList<>());
    private final TicketsPreCreateRepository repository;

    private Disposable ticketTypesSubscription;

    public TicketTypesLoadingModel(TicketsPreCreateRepository preCreateRepository){
        repository = preCreateRepository;
    }

    public Observable<List<TicketType>> ticketTypes(){
        return ticketTypesSubject;
    }

    public void loadTicketTypes(){
        // Repeat calls are ignored while the loading flag is true, so only one request starts from
        // this path.
        if(isLoadingSubject.getValue()) return;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());
        performLoad();
    }

    @Override
    protected void onRetry() {
        performLoad();
    }

    @Override
    public void onCleared() {
        cancelLoadTicketTypes();
    }

    private void performLoad(){
        ticketTypesSubscription = repository.getTicketTypes().subscribe(
                ticketTypes -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());
                    ticketTypesSubject.onNext(ticketTypes);
                },
                throwable -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(throwable));
                }
        );
    }

    private void cancelLoadTicketTypes(){
        // Disposal is skipped when the request has already finished, and the field is cleared
        // either way.
        if(ticketTypesSubscription != null
                && !ticketTypesSubscription.isDisposed()){
            ticketTypesSubscription.dispose();
        }
        ticketTypesSubscription = null;
    }
}
