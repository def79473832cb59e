/*
 * Outcome of a bonus withdrawal: in progress, done, or failed with a message.
 */
package lanlerel.momentum.app.ui.goals

sealed class WithdrawState {
    object Loading : WithdrawState()
    object Success : WithdrawState()
    data class Error(val message: String) : WithdrawState()
}
