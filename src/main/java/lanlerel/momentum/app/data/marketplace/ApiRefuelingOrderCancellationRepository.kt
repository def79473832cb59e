/*
 * Cancels a refueling order by sending its id in a CancelCreateRefuelingOrderRequest, with the
 * call on the io scheduler and delivery on the main thread. The response passes through
 * unitOrError, and ignoreElement discards the value, so callers see only completion or an error.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.marketplace.CancelCreateRefuelingOrderRequest
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderCancellationRepository
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.utils.kotlin.unitOrError

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiRefuelingOrderCancellationRepository(
        private val api: MomentumApi
) : RefuelingOrderCancellationRepository {
    override fun cancelOrder(order: RefuelingOrderInfo): Completable =
            api.cancelRefuelingOrder(CancelCreateRefuelingOrderRequest(order.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(unitOrError())
                    .ignoreElement()
}
