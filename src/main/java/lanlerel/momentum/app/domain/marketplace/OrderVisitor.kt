/*
 * Lets callers handle car wash and refueling order info separately through the overloaded visit
 * methods.
 */
package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo

interface OrderVisitor {
    fun visit(order: CarWashOrderInfo)
    fun visit(order: RefuelingOrderInfo)
}
