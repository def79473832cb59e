/*
 * Turns a raw transaction record into the domain Transaction and fails fast on bad data.
 * toTransaction checks each field, parses the amounts and maps the state through toState. One bad
 * record throws instead of yielding a partial object.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

import lanlerel.momentum.app.domain.transactions.Transaction
import java.util.Date

class TransactionDto(
    val tranid: String?,
    val sum: String?,
    val postbalance: String?,
    val state: String?,
    val dadd: Date?,
    val type: String?
) {

    /**
     * Any null field throws IllegalStateException. sum and postbalance go through toFloat, so
     * "12.5" becomes 12.5f, while non-numeric text throws NumberFormatException.
     */
    fun toTransaction() =
        lanlerel.momentum.app.domain.transactions.Transaction(
            id = tranid ?: throw IllegalStateException("Required value was null."),
            creationDate = dadd ?: throw IllegalStateException("Required value was null."),
            sum = sum?.toFloat() ?: throw IllegalStateException("Required value was null."),
            postbalance = postbalance?.toFloat() ?: throw IllegalStateException("Required value was null."),
            state = toState(state ?: throw IllegalStateException("Required value was null.")),
            type = type ?: throw IllegalStateException("Required value was null.")
        )

    /**
     * Only these four exact codes map to a state. Any other value, e.g. "Exec" or "exec " with a
     * trailing space, throws IllegalArgumentException.
     */
    private fun toState(dtoState: String) = when(dtoState) {
        "init" -> lanlerel.momentum.app.domain.transactions.Transaction.State.IN_PROGRESS
        "decline" -> lanlerel.momentum.app.domain.transactions.Transaction.State.DECLINED
        "exec" -> lanlerel.momentum.app.domain.transactions.Transaction.State.EXECUTED
        "return" -> lanlerel.momentum.app.domain.transactions.Transaction.State.RETURNED
        else -> throw IllegalArgumentException("Unknown state: " + dtoState)
    }
}
