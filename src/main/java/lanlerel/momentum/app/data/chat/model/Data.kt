/*
 * Holds the payload of a State response: a payment record and a list of cash entries.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

import lanlerel.momentum.app.data.networkmodels.CashDto

class Data(
    @SerializedName("pay")
    val pay: Pay? = null,
    @SerializedName("cash")
    val cashes: List<CashDto>? = null
)
