/*
 * Retrofit endpoints for ticket rating, the checklist, payment info and ride info, each a suspend
 * function called from coroutines.
 */
package lanlerel.momentum.app.data.chat.api

import lanlerel.momentum.app.data.chat.model.TicketRatingRequestDto
import lanlerel.momentum.app.data.chat.model.WrapperModel
import lanlerel.momentum.app.data.networkmodels.Response
import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApi {

    @POST("/api/mobile/tickets/rating")
    suspend fun setRating(@Body rating: TicketRatingRequestDto): Response

    @GET("/api/mobile/tickets/checklist")
    suspend fun getCheckList(): ResponseWrapper

    /**
     * The parameter is named pid, but RideInfoRepository builds this PayRequest from an oid value.
     */
    @POST("/api/mobile/account/cash")
    suspend fun getPayInfo(@Body pid: PayRequest): WrapperModel

    @POST("/api/mobile/account/pay")
    suspend fun getRideInfo(@Body oid: RideRequest): WrapperModel
}
