/*
 * Declares the Retrofit endpoints for listing payment methods, adding a card or phone, and listing
 * banks. Each call suspends and may return null, which CardRepository turns into an exception.
 */
package lanlerel.momentum.app.data.cards

import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.AddCardRequest
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones.AddPhoneRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CardServices  {
        @GET("/api/mobile/account/methods")
        suspend fun cards(
        ): ResponseContainer?


        @POST("/api/mobile/account/addcard")
        suspend fun addCard(
                @Body request: AddCardRequest

        ): ResponseContainer?


        @POST("/api/mobile/account/addphone")
        suspend fun addPhone(
                @Body request: AddPhoneRequest
        ): ResponseContainer?

        @GET("api/mobile/account/banks")
        suspend fun getBanks(
        ): ResponseContainer?


}
