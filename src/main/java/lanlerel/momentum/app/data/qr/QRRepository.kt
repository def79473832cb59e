/*
 * Retrofit interface that posts a QrRequest as the request body to the pay_qr path and suspends
 * until a ResponseWrapper is returned.
 */
package lanlerel.momentum.app.data.qr

import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.POST

interface QRRepository {
    @POST("/api/mobile/market/pay_qr")
    suspend fun getQr(
        @Body
        request: QrRequest
    ): ResponseWrapper
}
