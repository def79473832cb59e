/*
 * Request body for the payment-info call, holding one pid string.
 */
package lanlerel.momentum.app.data.chat.api

data class PayRequest(
    val pid: String
)
