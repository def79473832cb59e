package lanlerel.momentum.app.ui.googlemarketplace

import lanlerel.momentum.app.domain.marketplace.MapMarker

/**
 * The three states the market-place screen can show: loading, loaded markers, or an error message.
 */
sealed class MarketPlaceViewState {

  data class Success(val marker: List<MapMarker>) : MarketPlaceViewState()
  object Loading : MarketPlaceViewState()
  data class Error(val message: String) : MarketPlaceViewState()
}
