/*
 * Gson maps the JSON key amount_day onto dailyAmount; both values stay strings.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

import com.google.gson.annotations.SerializedName

class AccountDto(
    val balance: String?,
    @SerializedName("amount_day") val dailyAmount: String?
)
