/*
 * Loads map markers for the visible area and reports each fetch through viewState as Loading, then
 * Success or Error. Callers push bounds with getMarkers, and one collector started at construction
 * fetches them in turn from the repository. The chosen marker type lives in filtered and is
 * mirrored to preferences by setFilter and removeFilter.
 */
package lanlerel.momentum.app.ui.googlemarketplace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.domain.googlemarketplace.MarketPlaceRepository
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.prefs.PrefUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

class MarketPlaceViewModel(
  private val repository: MarketPlaceRepository
) : ViewModel() {

  val handler = CoroutineExceptionHandler { _, exception ->
    println("Caught $exception")
  }

  var filtered: MapMarker.Type? = null

  private var jobMarkers: Job? = null

  val viewState = MutableLiveData<MarketPlaceViewState>()

  /**
   * A replay of one keeps the last request for a collector that subscribes after it was emitted.
   */
  private val channel = MutableSharedFlow<MarkerRequest>(1)

  init {
    val filter = PrefUtils.getFilter(MyApp.context)

    // Restores the saved filter once at construction; filtered is always null at this point, so
    // only a stored value sets it.
    if (filtered == null && filter != null) {
      filtered = MapMarker.getMarkerType(filter)
    }
    viewModelScope.launch {
      // Requests that arrive while markers are loading collapse into the latest one.
      channel.conflate().collect {
        viewState.value = MarketPlaceViewState.Loading
        try {
          val list =
            repository.getMapMarkers(it.left, it.top, it.right, it.bottom, it.zoomLevel, it.filter)
          viewState.value = MarketPlaceViewState.Success(list)
        } catch (e: Exception) {
          // Failures become a readable message instead of ending the collector, so later requests
          // still load.
          viewState.value = MarketPlaceViewState.Error(Utils.toNetworkErrorMessage(MyApp.context, e))
        }
      }
    }
  }

  fun getMarkers(
    left: Float, top: Float, right: Float, bottom: Float, zoomLevel: Float, filter: String?
  ) {
    viewModelScope.launch(Dispatchers.Main.immediate) {
      channel.emit(MarkerRequest(left, top, right, bottom, zoomLevel, filter))
    }
  }

  fun setFilter(filter: MapMarker.Type?) {
    filtered = filter
    PrefUtils.saveFilter(MyApp.context, MapMarker.getFilter(filtered))
  }

  fun removeFilter() {

    filtered = null

    PrefUtils.removeFilter(MyApp.context)
  }
}
