/*
 * Runs one withdrawal request at a time and reports its progress through Rx streams for loading,
 * error and completion. transfer stores the request fields with a fresh localPaymentId, and retry
 * reuses them. Both look up the account in the profile and open the oferta screen when needOferta
 * is set. Otherwise they start repository.withdraw through performWithdraw, whose callbacks update
 * the subjects. reset clears the stored fields and onCleared disposes any pending request.
 */
package lanlerel.momentum.app.domain.withdraw

import android.content.Context
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import org.koin.core.KoinComponent
import org.koin.core.inject

class WithdrawModel(private val repository: WithdrawRepository) : KoinComponent {

    /**
     * Seeded with false, so value is non-null for the !! reads in transfer and retry, and a new
     * subscriber gets the current state at once.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    private val errorSubject = BehaviorSubject.createDefault<Optional<Throwable>>(Optional.empty())

    /**
     * PublishSubject does not replay, so only subscribers attached when the request succeeds see
     * the event.
     */
    private val completeSubject = PublishSubject.create<Any>()

    private var accountId: String? = null

    /**
     * A new UUID is made on each transfer call and kept by retry, so a resend carries the same id.
     */
    private var localPaymentId: String? = null

    private var cardId: String? = null

    private var type: String? = null

    private var sum: String? = null

    private var subscription: Disposable? = null

    private val profileRepository: ProfileRepositoryV2 by inject()

    /**
     * This is true until transfer runs and again after reset, so reset does nothing when no
     * request was stored.
     */
    private var isEmpty: Boolean = true

    fun isLoading(): Observable<Boolean> = isLoadingSubject

    fun error(): Observable<Optional<Throwable>> = errorSubject

    fun transferComplete(): Observable<Any> = completeSubject

    suspend fun transfer(
        context: Context, accountId: String, cardId: String, type: String, sum: String
    ) {
        isEmpty = false
        // A transfer call made while another request is loading is ignored, and its arguments are
        // not stored.
        if (isLoadingSubject.value!!) return

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())

        this.accountId = accountId
        localPaymentId = UUID.randomUUID().toString()
        this.cardId = cardId
        this.type = type
        this.sum = sum

        try {
            val profile = profileRepository.getImmediatelyProfile()
            val account = profile.accounts.firstOrNull { it.id == accountId }

            // если нужно принять оферту -> открываем окно
            if (account != null && account.needOferta) {
                // The stored fields stay set here, so retry can send the same request after the
                // oferta screen.
                isLoadingSubject.onNext(false)
                MomentumIntent.startOfertaActivity(context, accountId)
                return
            }
            // Any earlier request is disposed first, so only one subscription updates the
            // subjects.
            cancelWithdraw()
            performWithdraw()
        } catch (e: Exception) {
            // This catches failures from loading the profile, while failures of the withdraw
            // itself arrive through the subscribe error callback.
            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.create(e))
        }
    }

    fun reset() {
        if (isEmpty) return
        isEmpty = true

        cancelWithdraw()

        accountId = null
        localPaymentId = null
        cardId = null
        type = null
        sum = null

        isLoadingSubject.onNext(false)
        errorSubject.onNext(Optional.empty())
    }

    suspend fun retry() {
        // Runs only when nothing is loading and every field from the last transfer is still set,
        // meaning transfer ran and reset has not cleared it since.
        if (isLoadingSubject.value!! ||
            accountId == null ||
            localPaymentId == null ||
            cardId == null ||
            type == null ||
            sum == null
        ) return

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())

        try {
            val profile = profileRepository.getImmediatelyProfile()
            val account = profile.accounts.firstOrNull { it.id == accountId }

            // если нужно принять оферту -> открываем окно
            if (account != null && account.needOferta) {
                isLoadingSubject.onNext(false)
                // Uses the application context because retry receives no Context argument.
                MomentumIntent.startOfertaActivity(MyApp.context, accountId)
                return
            }
            cancelWithdraw()
            performWithdraw()
        } catch (e: Exception) {
            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.create(e))
        }
    }

    fun onCleared() {
        cancelWithdraw()
    }

    private fun performWithdraw() {
        // Precondition: transfer has filled every request field, and retry checks them before
        // calling this.
        subscription = repository.withdraw(accountId!!, localPaymentId!!, cardId!!, type!!, sum!!)
            .subscribe(
                {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.empty())
                    completeSubject.onNext(Any())
                },
                {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.create(it))
                }
            )
    }

    private fun cancelWithdraw() {
        // Disposing keeps an abandoned request's callbacks from changing the subjects.
        if (subscription != null && !subscription!!.isDisposed) subscription!!.dispose()
        subscription = null
    }
}
