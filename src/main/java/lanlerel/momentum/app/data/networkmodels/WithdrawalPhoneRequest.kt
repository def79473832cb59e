/*
 * Same shape as the card request, with phoneid in place of cardid.
 */
package lanlerel.momentum.app.data.networkmodels

class WithdrawalPhoneRequest(
    val accid: String,
    val pay_request_id: String,
    val phoneid: String,
    val type: String,
    val tsum: String,
)
