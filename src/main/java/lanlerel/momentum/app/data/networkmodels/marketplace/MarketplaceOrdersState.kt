/*
 * Status, error text and optional list body for the order-list request.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class MarketplaceOrdersState(
    val status: String?,
    val err: String?,
    val body: MarketplaceOrdersBody?
)
