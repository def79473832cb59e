/*
 * Fetches the whole marketplace order list once, as a Single.
 */
package lanlerel.momentum.app.domain.marketplace

import io.reactivex.Single

interface MarketplaceOrdersRepository {
    fun getOrders(): Single<List<MarketplaceOrder>>
}
