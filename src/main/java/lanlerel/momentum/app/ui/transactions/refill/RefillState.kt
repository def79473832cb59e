/*
 * Outcomes of a refill-link request: in progress, failed with a message, or a link.
 */
package lanlerel.momentum.app.ui.transactions.refill

sealed class RefillState {

    object Loading : RefillState()

    data class Error(val message: String) : RefillState()

    data class Success(val link: String) : RefillState()
}
