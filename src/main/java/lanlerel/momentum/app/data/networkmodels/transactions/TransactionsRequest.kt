/*
 * Gson sends accountId under the key accid, together with page and pageSize.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

import com.google.gson.annotations.SerializedName

class TransactionsRequest(
    @SerializedName("accid") val accountId: String,
    val page: Int,
    val pageSize: Int
)
