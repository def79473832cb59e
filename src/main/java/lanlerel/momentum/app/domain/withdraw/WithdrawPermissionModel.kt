/*
 * Combines the validator's form state with a tax-loaded flag, and withdrawal is enabled only when
 * both are true. Callers must reset the flag with onFormChanged on every edit and set it again
 * with onTaxLoaded once the new tax arrives. Otherwise an old commission would still enable the
 * withdrawal.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Allows a withdrawal once the form is valid and the commission for its sum has loaded.
 */
class WithdrawPermissionModel(validator: WithdrawAmountValidator) {

    private val isTaxLoadedSubject = BehaviorSubject.createDefault(false)

    /**
     * combineLatest waits for both sources. isTaxLoadedSubject has a default, but formState has
     * none, so nothing is emitted before the first validate call.
     */
    private val isWithdrawEnabled: Observable<Boolean> = Observable.combineLatest(
        validator.formState().map { it is WithdrawAmountValidator.FormValid },
        isTaxLoadedSubject,
        BiFunction<Boolean, Boolean, Boolean> { isValid, isTaxLoaded -> isValid && isTaxLoaded }
    )

    fun isWithdrawEnabled(): Observable<Boolean> = isWithdrawEnabled

    fun onFormChanged() = isTaxLoadedSubject.onNext(false)

    fun onTaxLoaded() = isTaxLoadedSubject.onNext(true)

    /**
     * Once the subject completes, it ignores later onFormChanged and onTaxLoaded calls, so the
     * flag can no longer change.
     */
    fun onCleared() = isTaxLoadedSubject.onComplete()
}
