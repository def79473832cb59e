/*
 * Top-level reply wrapping the transactions Response, which may be null.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

class TransactionsResponse(
    val response: Response?
)
