/*
 * Marks which withdrawal destination input is shown: phone number or card.
 */
package lanlerel.momentum.app.ui.settings

sealed class WithdrawAddModel {
 object PhoneType: WithdrawAddModel()
 object CardType: WithdrawAddModel()
}
