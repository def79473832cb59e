/*
 * Gson-mapped body that pairs a decision with an offer id and an order id, using snake_case JSON
 * keys.
 */
package lanlerel.momentum.app.data.delivery.model

import com.google.gson.annotations.SerializedName

data class OfferActionDto(
    @SerializedName("decision")
    val action: String,
    @SerializedName("offer_id")
    val offerId: String,
    @SerializedName("order_id")
    var orderId: String,
)
