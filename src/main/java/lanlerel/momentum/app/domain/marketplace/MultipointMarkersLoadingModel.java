/*
 * Loads the markers grouped under a map marker, filtered by a requested type, and publishes them
 * on a subject that starts with an empty list. loadMultipointMarkers stores the marker and type
 * and requests by the marker's geohash and coordinates, and onRetry repeats that request from the
 * stored fields. On success the error is cleared and the list is published. On failure the error
 * subject is set and the throwable is emitted on the instant error subject. cancelLoad disposes
 * the request and forgets the marker; onCleared only disposes.
 */
package lanlerel.momentum.app.domain.marketplace;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.domain.marketplace.MapMarker.Type;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class MultipointMarkersLoadingModel extends LoadWithRetryModel {
    private final MultipointMarkersRepository multipointMarkersRepository;
    private final Subject<List<MapMarker>> markersSubject = BehaviorSubject.createDefault(new ArrayList<>());

    private Disposable loadingSubscription;
    private MapMarker marker;
    private Type desiredType;

    public MultipointMarkersLoadingModel(MultipointMarkersRepository multipointMarkersRepository){
        this.multipointMarkersRepository = multipointMarkersRepository;
    }

    public void loadMultipointMarkers(MapMarker mapMarker, Type desiredType){
        if(isLoadingSubject.getValue()) return;
        marker = mapMarker;
        this.desiredType = desiredType;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());

        String geoHash = marker.getGeoHash();
        // A null geohash skips the request entirely.
        if(geoHash != null) {
            // The casts to float match the repository's float coordinate parameters.
            performLoad(geoHash, (float) marker.getLatitude(), (float) marker.getLongitude(), desiredType);
        }
    }

    public void cancelLoad(){
        // This only acts while loading; otherwise the stored marker and the finished subscription
        // are kept.
        if(!isLoadingSubject.getValue()) return;
        if(loadingSubscription != null) loadingSubscription.dispose();
        marker = null;
        isLoadingSubject.onNext(false);
        errorSubject.onNext(Optional.empty());
    }

    public Observable<List<MapMarker>> markers(){
        return markersSubject;
    }

    @Override
    protected void onRetry() {
        // Repeats the request with the marker and type stored by the last loadMultipointMarkers
        // call.
        performLoad(marker.getGeoHash(), (float) marker.getLatitude(), (float) marker.getLongitude(), desiredType);
    }

    @Override
    public void onCleared() {
        if(loadingSubscription != null) loadingSubscription.dispose();
    }

    private void performLoad(String geoHash, float latitude, float longitude, Type desiredType){
        loadingSubscription = multipointMarkersRepository
                .getMultipointMarkers(geoHash, latitude, longitude, desiredType)
                .subscribe(
                        mapMarkers -> {
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.empty());

                            markersSubject.onNext(mapMarkers);
                        },
                        throwable -> {
                            isLoadingSubject.onNext(false);
                            errorSubject.onNext(Optional.create(throwable));
                            instantErrorSubject.onNext(throwable);
                        }
                );
    }
}
