/*
 * Screen states for adding a withdrawal destination: loading, a loaded bank list, per-field and
 * general errors, and adding progress, completion and their dialog forms.
 */
package lanlerel.momentum.app.ui.settings

import lanlerel.momentum.app.domain.withdraw.Bank

sealed class WithdrawAddViewState {
    object Loading : WithdrawAddViewState()
    data class Success(val items: List<Bank>) : WithdrawAddViewState()
    data class Error(val error: String) : WithdrawAddViewState()
    data class NumberError(val error: String) : WithdrawAddViewState()
    data class BankError(val error: String) : WithdrawAddViewState()
    object Adding : WithdrawAddViewState()
    object Added : WithdrawAddViewState()
    /**
     * Only this state's message may be null.
     */
    data class ErrorDialog(val error: String?) : WithdrawAddViewState()
    object AddedDialog : WithdrawAddViewState()
}
