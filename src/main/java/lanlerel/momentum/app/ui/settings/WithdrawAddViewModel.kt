/*
 * Drives the screen for adding a withdrawal phone number or card. Construction loads the bank list
 * and publishes its progress on viewState, while typeViewState says which input mode to show.
 * performAddPhone resolves the bank name given earlier through setBank against the loaded
 * bankList, so a matching name must be set first. Both add methods publish progress and outcome on
 * addingViewState; on status "ok" they post success and then call repo.sync().
 */
package lanlerel.momentum.app.ui.settings

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.cards.CardsRepositoryV2
import lanlerel.momentum.app.domain.withdraw.Bank
import lanlerel.momentum.app.utils.Utils

import kotlinx.coroutines.launch

class WithdrawAddViewModel(private val ctx :  Context, private val repo: CardsRepositoryV2): ViewModel() {
    val viewState= MutableLiveData<WithdrawAddViewState>()
    /**
     * Carries the outcome of both add methods, separate from viewState, so a failed add does not
     * replace the loaded bank list.
     */
    val addingViewState= MutableLiveData<WithdrawAddViewState>()
    val typeViewState= MutableLiveData<WithdrawAddModel>()

    /**
     * Matched exactly against Bank.name in performAddPhone, so an unset or typed-in name with no
     * matching bank gives BankError.
     */
    private var bankName = ""
    /**
     * Stays empty until the load succeeds, so a phone add before that, or after a failed load,
     * always ends in BankError.
     */
    private var bankList: List<Bank> = listOf()

    init {
        getBanks()
    }

    private fun getBanks() {
        // Phone mode is set at once, before the bank load finishes and whatever its result.
        typeViewState.value = WithdrawAddModel.PhoneType

        viewModelScope.launch {
            viewState.value = WithdrawAddViewState.Loading
            try {
                val banks = repo.getBanks()
                bankList = banks
                viewState.value = WithdrawAddViewState.Success(banks)
            } catch (e: Exception){
                viewState.value = WithdrawAddViewState.Error(Utils.toNetworkErrorMessage(ctx, e))
            }
        }
    }



    fun setBank(name: String) {
        bankName = name
    }

    /**
     * Any type other than PHONE selects card mode.
     */
    fun setType(type: CurrentWithdrawType) {
        if(type == CurrentWithdrawType.PHONE) {
            typeViewState.value = WithdrawAddModel.PhoneType
        } else {
            typeViewState.value = WithdrawAddModel.CardType
        }
    }

    fun performAddCard(cardNumber: String, cardName: String? = null) {
        // Only an empty string is stopped here; a blank one such as " " still reaches the
        // repository.
        if (cardNumber.isEmpty()){
            addingViewState.value = WithdrawAddViewState.NumberError(MyApp.context.getString(R.string.is_empty_card_field))
            return
        }
        viewModelScope.launch {
            addingViewState.value = WithdrawAddViewState.Adding
            try {
                val response = repo.addCard(cardNumber, cardName).response
                // A null response or null state falls to the else branch, like any status other
                // than "ok".
                when (response?.state?.status) {
                    "ok" -> {
                        addingViewState.value = WithdrawAddViewState.Added
                        // Added is posted before sync runs, so if sync throws, the catch below
                        // then replaces it with Error.
                        repo.sync()
                    }
                    else -> {
                        addingViewState.value = WithdrawAddViewState.NumberError(response?.state?.err ?: "")
                    }
                }
            } catch (e: Exception){
                addingViewState.value = WithdrawAddViewState.Error(Utils.toNetworkErrorMessage(MyApp.context, e))
            }
        }
    }

    fun performAddPhone(phoneNumber: String, phoneName: String?) {
        viewModelScope.launch {
            addingViewState.value = WithdrawAddViewState.Adding
            bankList.firstOrNull()
            // The bank must be one picked from the loaded list
            val bank = bankList.firstOrNull { it.name == bankName }
            if (bank == null) {
                addingViewState.value = WithdrawAddViewState.BankError("Выберите банк из выпадающего списка")
                return@launch
            }
            try {
                // The bank goes to the repository by its id, not its name.
                val response = repo.addPhone(phoneNumber, phoneName, bank.id).response
                when (response?.state?.status) {
                    "ok" -> {
                        addingViewState.value = WithdrawAddViewState.AddedDialog
                        repo.sync()
                    }
                    else -> {
                        // Unlike the card path, failures here use the dialog state, and err is
                        // passed on even when null.
                        addingViewState.value = WithdrawAddViewState.ErrorDialog(response?.state?.err)
                    }
                }
            } catch (e: Exception){
                addingViewState.value = WithdrawAddViewState.Error(Utils.toNetworkErrorMessage(MyApp.context, e))
            }
        }
    }

}
