/*
 * Turns the card flow of CardsRepositoryV2 into WithdrawViewState values on viewState, and reports
 * pull-to-refresh progress separately on swipeToRefreshState. Card collection starts in init and
 * starts again on each retry call. Every non-empty successful emission also refills sbpCards with
 * the cards of type "phone". Errors from both paths become text through
 * Utils.toNetworkErrorMessage.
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
import lanlerel.momentum.app.domain.cards.CardsRepositoryV2
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.ui.withdraw.model.WithdrawToModel
import lanlerel.momentum.app.ui.withdraw.model.WithdrawViewState
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawToViewModel(
    private val repository : CardsRepositoryV2,
    private val context: Context,
    val accountEntity : AccountEntity
) : ViewModel() {

    val viewState = MutableLiveData<WithdrawViewState>()
    /**
     * Single-event holder for refresh progress only; swipeToRefresh never writes viewState.
     */
    val swipeToRefreshState = SingleEventLiveData<WithdrawViewState>()
    /**
     * Holds the cards of type "phone" from the latest non-empty successful emission.
     */
    val sbpCards = mutableListOf<Card>()


    init {
        subscribeCards()
        viewModelScope.launch {
            // Emits "get_update" on UpdaterEventBus once when the model is created, after card
            // collection has been launched.
            UpdaterEventBus.emit("get_update", Unit)
        }
    }

    /** Жест свайпа для обновления */
    fun swipeToRefresh() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly here, unlike
            // the postValue calls in subscribeCards.
            swipeToRefreshState.value = WithdrawViewState.SwipeToRefreshLoading
            try {
                repository.sync()
                swipeToRefreshState.value = WithdrawViewState.Idle
            } catch (e: Exception) {
                // The exception is caught and turned into a readable message, so the coroutine
                // ends without rethrowing.
                swipeToRefreshState.value = WithdrawViewState.SwipeToRefreshError(
                    Utils.toNetworkErrorMessage(context, e)
                )
            }
        }
    }

    fun retry() {
        subscribeCards()
    }

    private fun subscribeCards() {
        // Runs on Dispatchers.Default, so every LiveData update in this collector goes through
        // postValue.
        viewModelScope.launch(Dispatchers.Default) {
            // Loading is posted before the first emission arrives.
            viewState.postValue(WithdrawViewState.Loading)
            repository.getCards().collect { data ->
                when (data.state) {
                    is Data.State.Loading -> {
                        viewState.postValue(WithdrawViewState.Loading)
                    }
                    is Data.State.Success -> {
                        // An empty list shows the Empty state with the prompt string instead of
                        // the card list.
                        if(data.item?.isEmpty() == true)
                        {
                            val text = context.getString(R.string.press_plus_for_add_withdraw)
                            viewState.postValue(WithdrawViewState.Empty(text))
                        }
                        else {
                            // Rebuilt from scratch on every successful emission, so cards removed
                            // upstream do not stay in sbpCards.
                            sbpCards.clear()
                            for (card in data.item!!) {
                                // Only cards whose type is exactly "phone" are kept in sbpCards.
                                // The full list still goes to the view.
                                if (card.type == "phone") {
                                    sbpCards.add(card)
                                }
                            }
                            // Example: cards A (type "phone") and B (any other type) give sbpCards
                            // [A] and a list of NewWithdraw, CardItem(A), CardItem(B).
                            viewState.postValue(
                                WithdrawViewState.Success(
                                    listOf(
                                        WithdrawToModel.NewWithdraw
                                    ) + data.item!!.map {
                                        WithdrawToModel.CardItem(it)
                                    }
                                )
                            )
                        }

                        // Runs on every Success emission after the branch above, so this post
                        // always follows the one made there, with NewWithdraw first.
                        val cards = data.item?.map(WithdrawToModel::CardItem) ?: emptyList()

                        viewState.postValue(
                            WithdrawViewState.Success(
                                listOf(WithdrawToModel.NewWithdraw) + cards
                            )
                        )
                    }
                    is Data.State.Error -> {
                        // The error carried in the state is mapped to a message for the Error view
                        // state.
                        viewState.postValue(
                            WithdrawViewState.Error(
                                message = Utils.toNetworkErrorMessage(context, data.state.error)
                            )
                        )
                    }
                }
            }
        }
    }


}
