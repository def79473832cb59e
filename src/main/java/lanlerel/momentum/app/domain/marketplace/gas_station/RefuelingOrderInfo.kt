/*
 * Holds one refueling order as a MarketplaceOrder; costs and amounts are nullable, with initial
 * and final values kept separately.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.OrderVisitor
import java.util.Date

class RefuelingOrderInfo(
        override val id: String,
        val status: RefuelingOrderStatus,
        val gasStationName: String,
        val fuelingDispenserId: String,
        val fuelName: String,
        val initialCost: Float?,
        val initialAmount: Float?,
        val finalCost: Float?,
        val finalAmount: Float?,
        override val creationTime: Date
): MarketplaceOrder {

    /**
     * Passing this as RefuelingOrderInfo makes the compiler pick the visitor's overload for this
     * type.
     */
    override fun accept(visitor: OrderVisitor) {
        visitor.visit(this)
    }
}
