/*
 * Loading, error-message and bare success states published by ConfirmViewModel.
 */
package lanlerel.momentum.app.ui.oferta.confirm

sealed class ConfirmState {

    object Loading : ConfirmState()
    data class Error(val message: String) : ConfirmState()
    object Success : ConfirmState()
}
