/*
 * Drives the accounts list screen. On creation it starts collecting the profile repository's
 * accounts together with the accounts repository's hide-change signal, and turns each result into
 * a Loading, Empty, Success or Error state in viewState. Pull-to-refresh runs on its own: it calls
 * sync and reports progress only through the one-shot swipeToRefreshState, while the list keeps
 * coming from the running collection. Each retry call launches another collector in
 * viewModelScope, and any collector already running keeps going.
 */
package lanlerel.momentum.app.ui.withdraw

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.core.SingleEventLiveData
import lanlerel.momentum.app.core.UpdaterEventBus
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.ui.withdraw.model.AccountsListModel
import lanlerel.momentum.app.ui.withdraw.model.AccountsViewState
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AccountsViewModel(
    private val repository: ProfileRepositoryV2,
    private val accRepo: AccountsRepository,
    private val context: Context,
) : ViewModel() {

    val viewState = MutableLiveData<AccountsViewState>()

    val swipeToRefreshState = SingleEventLiveData<AccountsViewState>()

    init {
        subscribeCards()
        viewModelScope.launch { UpdaterEventBus.emit("get_update", Unit) }
    }

    fun swipeToRefresh() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly here, unlike
            // the postValue calls in subscribeCards.
            swipeToRefreshState.value = AccountsViewState.SwipeToRefreshLoading
            try {
                repository.sync()
                swipeToRefreshState.value = AccountsViewState.Idle
            } catch (e: Exception) {
                swipeToRefreshState.value =
                    AccountsViewState.SwipeToRefreshError(Utils.toNetworkErrorMessage(context, e))
            }
        }
    }

    fun retry() {
        subscribeCards()
    }

    private fun subscribeCards() {
        // Collection runs on Dispatchers.Default, so every state must go through postValue rather
        // than setting value.
        viewModelScope.launch(
            Dispatchers.Default
        ) {
            viewState.postValue(AccountsViewState.Loading)

            val cardsFlow = repository.getAccounts()
            val accHidedFlow = accRepo.notifyHideChanged()
            // Re-emit the accounts whenever the set of hidden accounts changes
            cardsFlow.combine(accHidedFlow) { l, _ -> l }.collect {
                when (val state = it.state) {
                    is Data.State.Loading -> {
                        viewState.postValue(AccountsViewState.Loading)
                    }
                    is Data.State.Success -> {
                        // Empty is chosen only for a non-null, empty list. If every account is
                        // hidden, the result is still Success: for example, 3 accounts with 2
                        // hidden give the title row plus 1 item.
                        if (it.item?.isEmpty() == true) viewState.postValue(
                            AccountsViewState.Empty(context.getString(R.string.hide_accounts))
                        )
                        else {
                            viewState.postValue(AccountsViewState.Success(buildList {
                                // A title row with empty text always heads the list.
                                add(AccountsListModel.AccountFromTitle(""))
                                addAll(it.item!!.filter{a -> !accRepo.isHide(a.id)}
                                    .map { it -> AccountsListModel.AccountItems(it) })
                            }))
                        }

                    }
                    is Data.State.Error -> {
                        viewState.postValue(
                            AccountsViewState.Error(Utils.toNetworkErrorMessage(context, state.error))
                        )
                    }
                }
            }
        }
    }
}
