/*
 * Loads the marketplace order list on request and keeps it current with pushed order updates. The
 * list subject starts empty and replays the latest list; loads replace it wholesale, while the
 * update stream, subscribed at construction, swaps single orders in place. onCleared ends both the
 * update subscription and any load in progress.
 */
package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class MarketplaceOrdersLoader(
    private val ordersRepository: MarketplaceOrdersRepository,
    orderUpdatesRepository: MarketplaceOrderUpdatesRepository,
) : LoadWithRetryModel() {

    private var subscription: Disposable? = null

    private val ordersSubject =
        BehaviorSubject.createDefault<List<MarketplaceOrder>>(ArrayList())

    // Replaces orders in the current list with their updated versions by id
    private val updatesSubscription = orderUpdatesRepository.marketplaceOrderUpdates()
        .doOnNext { updatedOrder ->
            val orders = ordersSubject.value ?: return@doOnNext
            // Order and size are kept; for [a, b, c] an update with b's id gives [a, b', c], while
            // an update whose id is not in the list leaves it unchanged.
            val updatedList = orders.map { order ->
                if (order.id == updatedOrder.id) updatedOrder else order
            }
            // The list is re-emitted even when no id matched, so subscribers may get an identical
            // list.
            ordersSubject.onNext(updatedList)
        }.subscribe({}, {})

    val orders: Observable<List<MarketplaceOrder>> = ordersSubject

    fun loadOrders() {
        // A call while the base model reports it is busy is dropped instead of starting a second
        // request.
        if (isBusy()) {
            return
        }
        isLoadingSubject.onNext(true)
        performLoad()
    }

    override fun onRetry() {
        // The running request is disposed first so only one subscription is held and an older
        // result cannot land after the retried one.
        cancelLoading()
        performLoad()
    }

    override fun onCleared() {
        updatesSubscription.dispose()
        cancelLoading()
    }

    private fun performLoad() {
        subscription = ordersRepository.getOrders().subscribe(
            {
                // The new list is published before loading turns false, so observers reacting to
                // loading see the fresh data.
                ordersSubject.onNext(it)
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.empty())
            },
            {
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.create(it))
                instantErrorSubject.onNext(it)
            }
        )
    }

    private fun cancelLoading() {
        subscription?.dispose()
    }
}
