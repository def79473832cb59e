/*
 * Turns map viewport changes into debounced marker loads and publishes the newest marker list.
 * loadMapServices pushes the bounds into a request stream; after a second with no newer request,
 * the last bounds are stored on the main thread, any load still running is disposed, loading and
 * error state are reset, and the repository is queried with those bounds and the current filter.
 * onRetry repeats that query with the stored bounds. The filter lives in the companion object, so
 * every instance shares it; it is read from preferences at construction only while it is still
 * unset.
 */
package lanlerel.momentum.app.domain.marketplace

import android.app.Application

import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkerDto
import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.prefs.PrefUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import org.koin.core.KoinComponent
import org.koin.core.inject

class MapMarkersLoadingModel(private val mapMarkersRepository: MapMarkersRepository) :
    LoadWithRetryModel(), KoinComponent {
    companion object {
        /**
         * Shared by all instances and read at each load, so a change made through one model
         * affects the next load of any other; it is passed to the repository as it is, null
         * included.
         */
        var filter: MapMarker.Type? = null
    }

    private var loadingSubscription: Disposable? = null
    /**
     * The last debounced viewport is kept here so that onRetry can reload the same area; until the
     * first request the bounds and zoom are all zero.
     */
    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f
    private var zoomLevel = 0f

    /**
     * Starts with an empty list and replays the latest one, so a new subscriber sees markers at
     * once; a failed load keeps the previous list.
     */
    private val markersSubject: Subject<List<MapMarker>> = BehaviorSubject.createDefault(ArrayList())
    /**
     * Publish rather than behavior, since only requests made after the subscription in init need
     * handling, and there is no initial viewport to replay.
     */
    private val requestLoadingSubject: Subject<Params> = PublishSubject.create()
    private val permanentSubscriptions = CompositeDisposable()
    private val context: Application by inject()

    init {
        // Only the last viewport request within the debounce window triggers a load
        permanentSubscriptions.add(requestLoadingSubject
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Disposing the previous load first keeps a slower answer for an old viewport from
                // overwriting markers for the new one.
                cancelLoad()
                isLoadingSubject.onNext(true)
                // An error from the previous viewport is cleared as soon as a new load starts, not
                // only when it succeeds.
                errorSubject.onNext(Optional.empty())
                left = it.left
                top = it.top
                right = it.right
                bottom = it.bottom
                zoomLevel = it.zoomLevel
                performLoad()
            })
        val filterValue = PrefUtils.getFilter(context)
        // An in-memory filter wins over the saved one: after setFilter(X) without saveFilter, a
        // newly built model still uses X.
        if (filter == null && filterValue != null) {
            filter = MapMarkerDto.toType(filterValue)
        }
    }


    /**
     * Only changes memory; it neither saves nor reloads, so it takes effect on the next debounced
     * or retried load.
     */
    fun setFilter(type: MapMarker.Type?) {
        filter = type
    }

    fun saveFilter() {
        PrefUtils.saveFilter(context, MapMarker.getFilter(filter))
    }

    /**
     * Clears both the shared value and the saved preference, so later models will not seed it
     * again.
     */
    fun removeFilter() {
        filter = null
        PrefUtils.removeFilter(context)
    }

    fun loadMapServices(left: Float, top: Float, right: Float, bottom: Float, zoomLevel: Float) {
        // Requests sent 300 ms apart collapse: three calls inside one second produce a single load
        // with the third call's bounds.
        requestLoadingSubject.onNext(Params(left, top, right, bottom, zoomLevel))
    }

    fun markers(): Observable<List<MapMarker>> {
        return markersSubject
    }

    override fun onRetry() {
        performLoad()
    }

    override fun onCleared() {
        // Disposes the debounce pipeline, so a request still waiting in the debounce window never
        // reaches the repository.
        permanentSubscriptions.clear()
        cancelLoad()
    }

    private fun cancelLoad() {
        loadingSubscription?.dispose()
    }

    private fun performLoad() {
        val source = mapMarkersRepository.getMapMarkers(left, top, right, bottom, zoomLevel, filter)
        loadingSubscription = source.subscribe(
            {
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.empty())
                markersSubject.onNext(it)
            },
            {
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.create(it))
                instantErrorSubject.onNext(it)
            },
        )
    }

    /**
     * Grouping the five values into one event lets the debounce treat a whole viewport change as
     * one request.
     */
    private class Params(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
        val zoomLevel: Float,
    )
}
