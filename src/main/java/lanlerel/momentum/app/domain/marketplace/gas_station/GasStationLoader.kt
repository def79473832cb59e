/*
 * Loads one gas station for a map marker through GasStationRepository and publishes it on a
 * BehaviorSubject that starts empty, so a new subscriber always gets a value. loadGasStation
 * stores the marker and starts the request, onRetry repeats it for the stored marker, and reset
 * and onCleared dispose it and drop the loading flag.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class GasStationLoader(
        private val repository: GasStationRepository
): LoadWithRetryModel() {

    private val gasStationSubject =
            BehaviorSubject.createDefault<Optional<GasStation>>(Optional.empty())
    val gasStation: Observable<Optional<GasStation>> = gasStationSubject

    private var marker: MapMarker? = null

    private var subscription: Disposable? = null

    fun loadGasStation(marker: MapMarker) {

        // A call made while a request is running is ignored, and its marker is dropped; a null
        // flag counts as idle.
        if (isLoadingSubject.value == true) {
            return
        }

        this.marker = marker

        performLoad(marker)
    }

    fun reset(){
        cancelLoading()
        gasStationSubject.onNext(Optional.empty())
    }

    override fun onRetry() {
        // Does nothing until loadGasStation has stored a marker.
        marker?.let {
            performLoad(it)
        }
    }

    override fun onCleared() {
        cancelLoading()
    }

    private fun performLoad(marker: MapMarker) {

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())

        subscription = repository.getGasStation(marker)
                .subscribe({ gasStation ->
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.empty())
                    // A later success replaces the previous station; only reset empties it again.
                    gasStationSubject.onNext(Optional.create(gasStation))
                }, { error ->
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.create(error))
                    instantErrorSubject.onNext(error)
                })
    }

    private fun cancelLoading() {
        subscription?.dispose()
        // Set here by hand because a disposed request never reaches the callbacks that would clear
        // the flag.
        isLoadingSubject.onNext(false)
    }
}
