/*
 * Keeps a profile's accounts, and any list passed to filter, down to those the repository does not
 * report as hidden, and publishes the results as LiveData. The profile is filtered again whenever
 * the main screen stream emits a profile and whenever the repository signals a change. On a
 * change, the repository's list is also published as hideAccounts. Both subscriptions start in
 * init and are released in onCleared.
 */
package lanlerel.momentum.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.data.accounts.local.AccountDto
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.domain.mainscreen.MainScreenModel
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.profile.Profile
import lanlerel.momentum.app.ui.withdraw.model.AccountsModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

class AccountsViewModel(
    private val accountsRepository: AccountsRepository,
    private val mainScreenModel: MainScreenModel
) : ViewModel() {

    /**
     * Holds the latest profile from the stream; until one arrives, filtering the profile returns
     * without posting.
     */
    private var profileSource: Profile? = null

    private val _profile = MutableLiveData<Profile>()
    private val _accounts = MutableLiveData<AccountsModel>()
    private val _hideAccounts = MutableLiveData<List<AccountDto>>()
    val hideAccounts: LiveData<List<AccountDto>> = _hideAccounts
    private val subscription = CompositeDisposable()

    /**
     * Filters the profile before posting the hidden list, in the same coroutine, so both values
     * reflect the same change.
     */
    private val notifyObserver: Observer<List<AccountDto>> = Observer {
        viewModelScope.launch {
            filterAccounts()
            _hideAccounts.postValue(it)
        }
    }

    val profile: LiveData<Profile> = _profile
    val accounts: LiveData<AccountsModel> = _accounts

    init {
        // observeForever has no lifecycle owner, so this observer must be removed in onCleared.
        accountsRepository.notifyDataSetChange().observeForever(notifyObserver)

        val dispo = mainScreenModel.profile().subscribe {
            profileSource = it
            viewModelScope.launch { filterAccounts() }
        }
        subscription.add(dispo)
    }

    fun filter(accounts: List<AccountEntity>) {
        viewModelScope.launch {
            // For example, three accounts that are all hidden give true with an empty list, while
            // an empty input gives false.
            val result = filterAccounts(accounts)
            // Flag is set when there are accounts but all of them are hidden
            val accountsModel = AccountsModel(accounts.isNotEmpty() && result.isEmpty(), result)
            _accounts.postValue(accountsModel)
        }
    }

    fun hide(accountId: String, pname: String, num: String) {
        viewModelScope.launch { accountsRepository.hide(accountId, pname, num) }
    }

    fun show(accountId: String) {
        viewModelScope.launch { accountsRepository.show(accountId) }
    }

    private suspend fun filterAccounts() {
        val profile = profileSource ?: return
        _profile.postValue(profile.copy(accounts = filterAccounts(profile.accounts)))
    }

    /**
     * Asks isHide once per account and keeps the visible ones in their original order.
     */
    private suspend fun filterAccounts(accounts: List<AccountEntity>): List<AccountEntity> {
        val result = mutableListOf<AccountEntity>()
        for (account in accounts) {
            val isHide = accountsRepository.isHide(account.id)
            if (!isHide) result.add(account)
        }

        return result
    }

    override fun onCleared() {
        // Disposes the profile subscription so no more profiles reach filtering.
        subscription.clear()
        accountsRepository.notifyDataSetChange().removeObserver(notifyObserver)
        super.onCleared()
    }
}
