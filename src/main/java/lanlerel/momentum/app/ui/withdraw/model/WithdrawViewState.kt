/*
 * Holds the same seven cases as AccountsViewState, except that Success carries WithdrawToModel
 * rows.
 */
package lanlerel.momentum.app.ui.withdraw.model

/**
 * Because the class is sealed, a when expression over it can cover every case without an else
 * branch.
 */
sealed class WithdrawViewState {

    object Idle : WithdrawViewState()

    data class Success(val item: List<WithdrawToModel>) : WithdrawViewState()

    data class Error(val message: String) : WithdrawViewState()

    data class Empty(val message: String) : WithdrawViewState()

    object SwipeToRefreshLoading : WithdrawViewState()

    object Loading : WithdrawViewState()

    data class SwipeToRefreshError(val message: String) : WithdrawViewState()
}
