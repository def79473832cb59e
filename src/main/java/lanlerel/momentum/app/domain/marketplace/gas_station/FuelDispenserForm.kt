/*
 * Holds one refuelling's choices: a fuel from the given list, the paying account and an Amount.
 * The init block restores the saved account id by looking it up in the cached profile, and
 * onAccountSelected saves a new id. A combineLatest subscription sets isRefuelingAvailable to true
 * only while both an account and an amount exist; call onCleared to dispose it.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.profile.ProfileCacheRepository
import lanlerel.momentum.app.domain.withdraw.SelectedAccountIdRepository
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class FuelDispenserForm(
    private val fuels: List<Fuel>,
    private val selectedAccountIdRepository: SelectedAccountIdRepository,
    private val profileCacheRepository: ProfileCacheRepository
) {

    val selectedFuelPosition get() = _selectedFuelPosition

    /**
     * Starts at 0 and is never range-checked, so a bad position only fails when fuels is indexed.
     */
    private var _selectedFuelPosition = 0

    val account: AccountEntity?
        get() {
            val optional = accountSubject.value ?: return null
            return if (optional.isEmpty) null else optional.get()
        }

    private val accountSubject: BehaviorSubject<Optional<AccountEntity>> = BehaviorSubject.createDefault(Optional.empty())
    private val amountSubject: BehaviorSubject<Optional<Amount>> = BehaviorSubject.createDefault(Optional.empty())
    private val isRefuelingAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val accountObservable: Observable<Optional<AccountEntity>> = accountSubject
    val amountObservable: Observable<Optional<Amount>> = amountSubject
    val isRefuelingAvailable: Observable<Boolean> = isRefuelingAvailableSubject

    private val subscription: Disposable

    /**
     * Initializers run in textual order, so the subjects above must stay declared before this
     * block.
     */
    init {
        // Restore the previously selected account from the cached profile
        val accountId = selectedAccountIdRepository.getAccountId()
        if (accountId != null) {
            val profile = profileCacheRepository.getProfile()
            if (profile != null) {
                val account = profile.accounts?.firstOrNull { it.id == accountId }
                if (account != null) {
                    accountSubject.onNext(Optional.create(account))
                }
            }
        }
        // Both inputs have default values, so the combiner runs as soon as it subscribes and
        // reflects any restored account. Its only effect is pushing to
        // isRefuelingAvailableSubject.
        subscription = Observable.combineLatest(accountSubject, amountSubject, BiFunction { account: Optional<AccountEntity>, amount: Optional<Amount> ->
            isRefuelingAvailableSubject.onNext(!account.isEmpty && !amount.isEmpty)
        }).subscribe()
    }

    val selectedFuel: Fuel get() = fuels[_selectedFuelPosition]

    val amount: Amount? get() {
        val optional = amountSubject.value ?: return null
        return if (optional.isEmpty) null else optional.get()
    }

    /**
     * The amount's number and type are kept but moved to the new fuel: a COST of 1000 stays 1000,
     * so the volume it buys now follows the new price.
     */
    fun onSelectedFuelPositionChanged(position: Int) {
        _selectedFuelPosition = position
        val amount = amountSubject.value
        if (amount != null && !amount.isEmpty) {
            val actualAmount = amount.get()
            amountSubject.onNext(Optional.create(Amount(fuels[position], actualAmount.amount, actualAmount.type)))
        }
    }

    /**
     * Saving the id first means a later form's init will restore this account.
     */
    fun onAccountSelected(account: AccountEntity) {
        selectedAccountIdRepository.putAccountId(account.id)
        accountSubject.onNext(Optional.create(account))
    }

    fun onAmountSelected(amount: Amount) {
        amountSubject.onNext(Optional.create(amount))
    }

    fun onCleared() {
        subscription.dispose()
    }

}
