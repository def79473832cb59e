/*
 * Supplies a stream of marketplace orders as they change.
 */
package lanlerel.momentum.app.domain.marketplace

import io.reactivex.Observable

interface MarketplaceOrderUpdatesRepository {
    fun marketplaceOrderUpdates(): Observable<MarketplaceOrder>
}
