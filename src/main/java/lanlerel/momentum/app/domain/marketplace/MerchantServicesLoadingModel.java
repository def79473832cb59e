/*
 * Loads the merchant services for a chosen map marker through the repository and publishes them on
 * a subject that starts with an empty list. loadMerchantServices stores the marker, raises the
 * loading flag, clears the error and starts the request, and onRetry reruns the same request for
 * the stored marker. On success the error is cleared and the list is pushed. On failure the
 * loading flag drops and the throwable goes to both the error subject and the instant error
 * subject. onCleared disposes the pending request.
 */
package lanlerel.momentum.app.domain.marketplace;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class MerchantServicesLoadingModel extends LoadWithRetryModel {
    private final MerchantServicesRepository merchantServicesRepository;
    private final Subject<List<MerchantService>> servicesSubject = BehaviorSubject.createDefault(new ArrayList<>());

    private Disposable loadingSubscription;
    private MapMarker marker;

    public MerchantServicesLoadingModel(MerchantServicesRepository merchantServicesRepository){
        this.merchantServicesRepository = merchantServicesRepository;
    }

    public void loadMerchantServices(MapMarker mapMarker){
        // A call made while the loading flag is true is ignored, so the stored marker stays the
        // one from the request in flight.
        if(isLoadingSubject.getValue()) return;
        marker = mapMarker;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());
        performLoad(marker);
    }

    public Observable<List<MerchantService>> services(){
        return servicesSubject;
    }

    @Override
    protected void onRetry() {
        // A retry before any load has no marker and does nothing.
        if(marker != null){
            performLoad(marker);
        }
    }

    @Override
    public void onCleared() {
        if(loadingSubscription != null) loadingSubscription.dispose();
    }

    private void performLoad(MapMarker mapMarker){
        loadingSubscription = merchantServicesRepository
                .getMerchantServices(mapMarker)
                .subscribe(
                        merchantServices -> {
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.empty());

                            servicesSubject.onNext(merchantServices);
                        },
                        throwable -> {
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.create(throwable));
                            instantErrorSubject.onNext(throwable);
                        }
                );
    }
}
