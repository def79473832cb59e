/*
 * Turns each entered string into a form state and an amount, with both published through
 * BehaviorSubjects. Callers call validate on every edit. The amount is the parsed sum only when
 * the state is FormValid, and 0 otherwise.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import lanlerel.momentum.app.utils.CallbackErrors

/**
 * Checks an entered sum against the minimum and the balance less the limit; an invalid or
 * non-numeric entry gives the amount 0.
 */
class WithdrawAmountValidator(private val balance: Int, private val minAmount: Int, private val limit: Int) {

    sealed class FormState
    object FormValid : FormState()
    class FormInvalid(val error: Throwable) : FormState()

    /**
     * This subject has no default, so formState emits nothing until the first validate call.
     */
    private val formStateSubject = BehaviorSubject.create<FormState>()
    private val amountSubject = BehaviorSubject.createDefault(0)

    fun formState(): Observable<FormState> = formStateSubject

    fun amount(): Observable<Int> = amountSubject

    fun validate(value: String?) {
        val sum = value?.toIntOrNull()
        // Both bounds are inclusive. For example, with balance 1000, limit 100 and minAmount 10,
        // the entry "10" and the entry "900" pass. "5" fails the minimum and "901" fails the
        // maximum. Null, "abc", " 50" and values that overflow Int all parse to null. If balance
        // minus limit is below minAmount, no entry can pass.
        val state = when {
            sum == null -> FormInvalid(NumberFormatException("Not a number: $value"))
            sum < minAmount -> FormInvalid(CallbackErrors.SumConfirmMinException())
            sum > balance - limit -> FormInvalid(CallbackErrors.SumConfirmMaxException())
            else -> FormValid
        }
        formStateSubject.onNext(state)
        // The !! cannot fail here, because FormValid is reached only when sum is non-null.
        amountSubject.onNext(if (state == FormValid) sum!! else 0)
    }
}
