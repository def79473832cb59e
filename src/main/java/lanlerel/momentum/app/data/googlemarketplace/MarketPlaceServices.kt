/*
 * Declares the Retrofit suspend call that POSTs a map-markers request body to the merchant-list
 * path and returns the parsed response.
 */
package lanlerel.momentum.app.data.googlemarketplace

import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkersRequest
import lanlerel.momentum.app.data.networkmodels.marketplace.ResponseMapMarkers
import retrofit2.http.Body
import retrofit2.http.POST

interface MarketPlaceServices {
    @POST("/api/mobile/market/merchant_list")
    suspend fun mapMarker(@Body mapMarkersRequest : MapMarkersRequest): ResponseMapMarkers
}
