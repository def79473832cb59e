/*
 * Fetches markers for a viewport rectangle at a zoom level, with an optional type filter.
 */
package lanlerel.momentum.app.domain.marketplace

import io.reactivex.Single

interface MapMarkersRepository {
    fun getMapMarkers(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        zoomLevel: Float,
        filter: MapMarker.Type?,
    ): Single<List<MapMarker>>
}
