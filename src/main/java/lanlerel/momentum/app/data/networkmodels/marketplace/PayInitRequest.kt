/*
 * Payment start request with serviceid, accid and pay_request_id strings.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class PayInitRequest(
    val serviceid: String,
    val accid: String,
    val pay_request_id: String
)
