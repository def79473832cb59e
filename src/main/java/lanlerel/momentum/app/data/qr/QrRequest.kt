/*
 * Request body for the pay_qr call, carrying only the accid string.
 */
package lanlerel.momentum.app.data.qr

data class QrRequest(
    val accid: String
)
