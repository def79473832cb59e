/*
 * Sealed row type that is either a CardItem wrapping one Card or the single NewWithdraw object.
 */
package lanlerel.momentum.app.ui.withdraw.model

import lanlerel.momentum.app.domain.withdraw.Card

sealed class WithdrawToModel {
    data class CardItem(val card: Card) : WithdrawToModel()
    object NewWithdraw : WithdrawToModel()
}
