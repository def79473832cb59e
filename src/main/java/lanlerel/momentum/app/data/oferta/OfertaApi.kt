/*
 * Retrofit endpoints for the oferta flow: fetch the document, request a code, then accept the
 * document. Each call returns the shared ResponseWrapper, which the repository unwraps.
 */
package lanlerel.momentum.app.data.oferta

import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OfertaApi {

    @POST("/api/mobile/account/docs")
    suspend fun getOferta(@Body request: OfertaRequest): ResponseWrapper

    /**
     * Takes no body; the sid in its response is what acceptDocs later needs.
     */
    @GET("/api/mobile/account/code_send")
    suspend fun sendSMS(): ResponseWrapper

    @POST("/api/mobile/account/docs_accept")
    suspend fun acceptDocs(@Body request: DocsAcceptRequest): ResponseWrapper

}
