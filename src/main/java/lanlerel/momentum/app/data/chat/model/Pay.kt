/*
 * Describes one payment record inside Data, mapped from JSON keys by Gson. The amounts total_sum,
 * cs_partner, cash and cl_sum parse as Float, while cs_agregator is kept as a String. Only desc
 * and order are declared nullable.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

class Pay(
    @SerializedName("pid")
    val pid: String,
    @SerializedName("dadd")
    val dadd: String,
    @SerializedName("nt_event_time")
    val ntEventTime: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("num")
    val num: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("total_sum")
    val totalSum: Float,
    @SerializedName("cs_partner")
    val csPartner: Float,
    @SerializedName("cs_agregator")
    val csAgregator: String,
    @SerializedName("cash")
    val cash: Float,
    @SerializedName("cl_sum")
    val clSum: Float,
    @SerializedName("aggregator")
    val aggregator: String,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("order")
    val order: String?
)
