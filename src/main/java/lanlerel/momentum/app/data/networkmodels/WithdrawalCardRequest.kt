/*
 * Withdrawal request fields naming account, pay request, card, type and sum, all as strings.
 */
package lanlerel.momentum.app.data.networkmodels

class WithdrawalCardRequest(
    val accid: String,
    val pay_request_id: String,
    val cardid: String,
    val type: String,
    val tsum: String,
)
