/*
 * Declares how a refueling order is created from an account, payment id, station, dispenser,
 * amount and coordinates, emitting the created order.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.model.AccountEntity

import io.reactivex.Single

interface RefuelingOrderRepository {
    fun createOrder(
        account: AccountEntity,
        localPaymentId: String,
        gasStationId: String,
        fuelDispenser: FuelDispenser,
        amount: Amount,
        latitude: Double,
        longitude: Double
    ): Single<RefuelingOrderInfo>
}
