/*
 * Declares a suspending source of markers for a visible area, bounded by four edges, a zoom level
 * and an optional filter.
 */
package lanlerel.momentum.app.domain.googlemarketplace

import lanlerel.momentum.app.domain.marketplace.MapMarker

interface MarketPlaceRepository {
    suspend fun getMapMarkers(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            zoomLevel: Float,
            filter: String?
    ): List<MapMarker>
}
