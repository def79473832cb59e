/*
 * Cancels a refueling order, reporting only completion or an error.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import io.reactivex.Completable

interface RefuelingOrderCancellationRepository {

    fun cancelOrder(order: RefuelingOrderInfo): Completable
}
