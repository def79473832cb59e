/*
 * Carries a status string, dr, an optional Data payload and an optional err message.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

class State(
    @SerializedName("status")
    val status: String,
    @SerializedName("dr")
    val dr: String,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("err")
    val err: String?
)
