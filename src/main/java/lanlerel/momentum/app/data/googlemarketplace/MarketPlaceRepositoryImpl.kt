/*
 * Fetches map markers for a viewport by posting its four bounds, zoom level and optional filter to
 * the merchant-list service on the IO dispatcher, then maps each returned marker to the domain
 * MapMarker. A missing response or state gives an empty list, not an error.
 */
package lanlerel.momentum.app.data.googlemarketplace

import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkersRequest
import lanlerel.momentum.app.domain.googlemarketplace.MarketPlaceRepository
import lanlerel.momentum.app.domain.marketplace.MapMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarketPlaceRepositoryImpl(private val service: MarketPlaceServices) :
    MarketPlaceRepository {

    override suspend fun getMapMarkers(
        left: Float, top: Float, right: Float, bottom: Float, zoomLevel: Float,
        filter: String?
    ): List<MapMarker> = withContext(Dispatchers.IO) {
        val response = service.mapMarker(
            MapMarkersRequest(
                left, top, right, bottom,
                zoomLevel, filter
            )
        )
        // Any null link in response, state or markers ends in an empty list, and mapped markers
        // whose providertype is "gpn" are dropped.
        response.response?.state
            ?.mapMarkers?.map {
                // Phones arrive as one comma-separated string, so "a,b" becomes two entries and
                // null becomes an empty list.
                MapMarker(
                    it.id,
                    it.name,
                    MapMarker.getMarkerType(it.type),
                    it.geohash,
                    it.location,
                    it.cnt,
                    it.latitude.toDouble(),
                    it.longitude.toDouble(),
                    it.discountValue,
                    it.promocode,
                    it.description,
                    it.bestOffer,
                    it.phones?.split(",") ?: listOf(),
                    it.worktime,
                    it.providertype
                )
            }
            ?.filter { it.providertype!="gpn"}
            ?: listOf()
    }
}
