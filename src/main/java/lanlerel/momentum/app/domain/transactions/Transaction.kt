/*
 * Holds one account transaction: its id, creation date, sum, postbalance, processing state and
 * type string.
 */
package lanlerel.momentum.app.domain.transactions

import java.util.Date

class Transaction(
    val id: String,
    val creationDate: Date,
    val sum: Float,
    val postbalance: Float,
    val state: State,
    val type: String
) {

    enum class State {
        IN_PROGRESS,
        EXECUTED,
        DECLINED,
        RETURNED
    }
}
