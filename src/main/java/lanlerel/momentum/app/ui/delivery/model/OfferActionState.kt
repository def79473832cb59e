/*
 * Closed set of offer-action states, where only Error carries data: a message.
 */
package lanlerel.momentum.app.ui.delivery.model

sealed class OfferActionState {

    object Loading : OfferActionState()

    object Idle : OfferActionState()

    data class Error(val message: String) : OfferActionState()
}
