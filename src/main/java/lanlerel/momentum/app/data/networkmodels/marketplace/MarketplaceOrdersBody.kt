/*
 * Holds the list of MarketplaceOrderDto entries, and the list itself may be null.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class MarketplaceOrdersBody(
    val items: List<MarketplaceOrderDto>?
)
