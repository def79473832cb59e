/*
 * Status, optional order body and error text for a status check.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class RefuelingOrderState(
    val status: String?,
    val body: RefuelingOrderBody?,
    val err: String?
)
