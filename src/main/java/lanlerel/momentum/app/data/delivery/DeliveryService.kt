/*
 * Declares the Retrofit calls for delivery tracking, all suspend and all under /api/mobile. A
 * leading slash makes each path resolve from the host root rather than from any path in the base
 * URL. sendGeo and sendLog post to the same gps endpoint, and only the request body tells them
 * apart. mainAccount returns a ProfileResponse and every other call returns a ResponseWrapper.
 */
package lanlerel.momentum.app.data.delivery

import lanlerel.momentum.app.data.delivery.model.OfferActionDto
import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import lanlerel.momentum.app.data.networkmodels.profile.ProfileResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeliveryService {

    @GET("/api/mobile/tracking/profile")
    suspend fun getProfile(): ResponseWrapper

    @POST("/api/mobile/tracking/gps")
    suspend fun sendGeo(@Body trackingRequestDto: TrackingRequestDto): ResponseWrapper

    @POST("/api/mobile/tracking/gps")
    suspend fun sendLog(@Body trackingLogDto: TrackingLogDto): ResponseWrapper

    @POST("/api/mobile/tracking/delivery")
    suspend fun tracking(@Body deliveryRequestDto: DeliveryRequestDto): ResponseWrapper

    @POST("/api/mobile/tracking/offer")
    suspend fun offerAction(@Body action: OfferActionDto): ResponseWrapper

    @GET("/api/mobile/account/main")
    suspend fun mainAccount(): ProfileResponse
}
