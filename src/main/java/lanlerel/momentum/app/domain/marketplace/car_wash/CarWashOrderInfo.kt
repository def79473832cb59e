/*
 * Car wash order record that acts as a MarketplaceOrder; accept passes this instance to
 * visitor.visit, so callers can branch on order kind without casting.
 */
package lanlerel.momentum.app.domain.marketplace.car_wash

import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.OrderVisitor
import java.util.Date

class CarWashOrderInfo(
    override val id: String,
    val name: String,
    val serviceName: String,
    val cost: Float,
    val status: CarWashOrderStatus,
    override val creationTime: Date
) : MarketplaceOrder {
    override fun accept(visitor: OrderVisitor) {
        visitor.visit(this)
    }
}
