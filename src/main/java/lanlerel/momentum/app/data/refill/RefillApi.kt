/*
 * Declares a suspending Retrofit POST that sends a RefillRequest as its body and returns the raw
 * ResponseWrapper.
 */
package lanlerel.momentum.app.data.refill

import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.POST

interface RefillApi {
    @POST("/api/mobile/account/refill")
    suspend fun getLink(
        @Body request: RefillRequest
    ): ResponseWrapper
}
