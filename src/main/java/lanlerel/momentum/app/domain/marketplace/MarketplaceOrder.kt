/*
 * An identified, timestamped order that accepts an OrderVisitor.
 */
package lanlerel.momentum.app.domain.marketplace

import java.util.Date

interface MarketplaceOrder {
    val id: String
    val creationTime: Date
    fun accept(visitor: OrderVisitor)
}
