/*
 * Cancels a refueling order through the cancellation repository and reports progress through the
 * loading and error subjects inherited from LoadWithRetryModel. cancelOrder stores the order and
 * starts the request, onRetry repeats it for the stored order, and onCleared disposes the current
 * subscription. A success clears the error and emits on canceled, while a failure pushes the
 * throwable to both error subjects.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RefuelingOrderOverrider(
    private val refuelingOrderCancellationRepository: RefuelingOrderCancellationRepository
) : LoadWithRetryModel() {

    private var order: RefuelingOrderInfo? = null

    private var subscription: Disposable? = null

    private val canceledSubject: PublishSubject<Unit> = PublishSubject.create()
    val canceled: Observable<Unit> = canceledSubject

    fun cancelOrder(order: RefuelingOrderInfo) {
        // Returns early while isBusy is true, so a second call leaves the stored order and the
        // running request as they are.
        if (isBusy) {
            return
        }
        this.order = order
        isLoadingSubject.onNext(true)
        performCancellation(order)
    }

    /**
     * Does nothing until cancelOrder has stored an order.
     */
    override fun onRetry() {
        order?.let {
            performCancellation(it)
        }
    }

    override fun onCleared() {
        subscription?.dispose()
    }

    private fun performCancellation(order: RefuelingOrderInfo) {
        subscription = refuelingOrderCancellationRepository.cancelOrder(order)
            .subscribe(
                {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.empty())
                    canceledSubject.onNext(Unit)
                },
                {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.create(it))
                    instantErrorSubject.onNext(it)
                }
            )
    }
}
