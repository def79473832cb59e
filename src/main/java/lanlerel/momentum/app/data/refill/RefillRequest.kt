/*
 * Carries the account id and amount, both as strings, for the refill POST body.
 */
package lanlerel.momentum.app.data.refill

data class RefillRequest(val accid: String, val amount: String)
