/*
 * Refreshes the status of one refueling order and publishes the latest copy. The subject is seeded
 * with the order given at construction, so observers and the orderInfo getter have a value before
 * any load finishes. loadOrderInfo and onRetry both request the order by the original id, success
 * replaces the published copy, and failure is sent to both error subjects.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class RefuelingOrderInfoLoader(
        private val originalOrderInfo: RefuelingOrderInfo,
        private val orderInfoRepository: RefuelingOrderInfoRepository
): LoadWithRetryModel() {

    private val orderInfoSubject = BehaviorSubject.createDefault<RefuelingOrderInfo>(originalOrderInfo)
    val orderInfoObservable: Observable<RefuelingOrderInfo> = orderInfoSubject
    val orderInfo: RefuelingOrderInfo
    get() {
        // BehaviorSubject.value is nullable, so the getter throws rather than returning null.
        orderInfoSubject.value?.let {
            return it
        } ?: throw IllegalArgumentException("No Order Info")
    }

    private var subscription: Disposable? = null

    fun loadOrderInfo() {
        if (isBusy()) {
            return
        }

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())

        // The id never changes, so every reload queries the same order.
        performLoad(originalOrderInfo.id)
    }

    fun cancel() {
        cancelLoad()
    }

    override fun onRetry() {
        performLoad(originalOrderInfo.id)
    }

    override fun onCleared() {
        cancelLoad()
    }

    private fun cancelLoad() {
        subscription?.dispose()
    }

    private fun performLoad(orderId: String) {

        subscription = orderInfoRepository.getOrderStatus(orderId).subscribe({ orderInfo ->

            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.empty())
            // An earlier copy is replaced only on success; after an error the last good info stays
            // visible.
            orderInfoSubject.onNext(orderInfo)

        }, { error ->

            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.create(error))
            instantErrorSubject.onNext(error)
        })
    }

}
