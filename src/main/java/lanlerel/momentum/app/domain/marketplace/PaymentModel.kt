/*
 * Runs one payment at a time and exposes progress, the last error and completion as streams.
 * makePayment stores the service, account and a new local id, then performPayment marks progress
 * and subscribes to the repository; success clears the error and emits completion, failure
 * publishes the error. retry sends the stored values again with the same id. cancel and onCleared
 * act only while a payment is running, disposing it and clearing progress and error.
 */
package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.kotlin.safeLet

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.UUID

class PaymentModel(private val paymentRepository: PaymentRepository) {

    /**
     * Kept after the call so that retry can resend the same payment.
     */
    private var service: MerchantService? = null
    private var account: AccountEntity? = null
    private var localPaymentId: String? = null
    private val isMakingPaymentSubject = BehaviorSubject.createDefault(false)
    private val errorSubject = BehaviorSubject.createDefault<Optional<Throwable>>(Optional.empty())
    /**
     * Emits nothing until the first success and then replays that Unit to every later subscriber,
     * reset included.
     */
    private val completeSubject = BehaviorSubject.create<Unit>()
    private var subscription: Disposable? = null

    val isMakingPayment: Observable<Boolean> = isMakingPaymentSubject
    val error: Observable<Optional<Throwable>> = errorSubject
    val paymentCompleted: Observable<Unit> = completeSubject

    fun makePayment(service: MerchantService, account: AccountEntity) {
        // Calls while a payment is running are ignored, so a second tap cannot start a parallel
        // payment.
        if (isMakingPaymentSubject.value == true) {
            return
        }
        this.service = service
        this.account = account
        // The same local id is reused on retry
        val id = UUID.randomUUID().toString()
        localPaymentId = id
        performPayment(service, account, id)
    }

    fun retry() {
        if (isMakingPaymentSubject.value == true) {
            return
        }
        // Retry relies on values stored by an earlier makePayment.
        safeLet(service, account, localPaymentId) { s, a, id ->
            performPayment(s, a, id)
        }
    }

    fun reset() {
        // Disposing stops a late result from changing state after the reset; the stored service,
        // account and id remain, so retry still works afterwards.
        subscription?.dispose()
        isMakingPaymentSubject.onNext(false)
        errorSubject.onNext(Optional.empty())
    }

    fun cancel() {
        cancelPayment()
    }

    fun onCleared() {
        cancelPayment()
    }

    private fun cancelPayment() {
        // When no payment is running this does nothing, so the error from a failed payment stays
        // visible.
        if (isMakingPaymentSubject.value != true) {
            return
        }
        reset()
    }

    private fun performPayment(service: MerchantService, account: AccountEntity, localPaymentId: String) {
        isMakingPaymentSubject.onNext(true)
        subscription = paymentRepository.makePayment(service, account, localPaymentId).subscribe(
            {
                isMakingPaymentSubject.onNext(false)
                errorSubject.onNext(Optional.empty())
                completeSubject.onNext(Unit)
            },
            {
                isMakingPaymentSubject.onNext(false)
                errorSubject.onNext(Optional.create(it))
            }
        )
    }
}
