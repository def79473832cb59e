/*
 * Sealed set of view states in which Success carries AccountsListModel rows, and Error, Empty and
 * SwipeToRefreshError each carry a message string.
 */
package lanlerel.momentum.app.ui.withdraw.model

sealed class AccountsViewState {

    /**
     * Idle, Loading and SwipeToRefreshLoading are singleton objects with no data.
     */
    object Idle : AccountsViewState()

    object Loading : AccountsViewState()

    data class Success(val item: List<AccountsListModel>) : AccountsViewState()

    data class Error(val message: String) : AccountsViewState()

    data class Empty(val message: String) : AccountsViewState()

    object SwipeToRefreshLoading : AccountsViewState()

    data class SwipeToRefreshError(val message: String) : AccountsViewState()
}
