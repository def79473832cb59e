/*
 * Reply status, error text and payload, all nullable and left for callers to check.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

class State(
    val status: String?,
    val err: String?,
    val data: Data?
)
