/*
 * Loads the current state of a single refueling order by id, running the call on the io scheduler
 * and delivering on the main thread. It handles the response the same three ways as the order
 * list: a null state gives IllegalArgumentException, "ok" builds a RefuelingOrderInfo, and any
 * other status gives an HttpException.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.marketplace.GetRefuelingOrderStatusRequest
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfoRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.kotlin.toRefuelingOrderStatus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiRefuelingOrderInfoRepository(private val api: MomentumApi): RefuelingOrderInfoRepository {
    override fun getOrderStatus(orderId: String): Single<RefuelingOrderInfo> {
        return api.getRefuelingOrderStatus(GetRefuelingOrderStatusRequest(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap<RefuelingOrderInfo> {
                    val state = it.response?.state
                    if (state == null) {
                        Single.error(IllegalArgumentException("unexpected null"))
                    } else if ("ok" == state.status) {
                        // Unlike the order list, a null body here is an error. Every field except
                        // finalCost and finalAmount is required, including initialCost and
                        // initialAmount. A missing one makes checkNotNull throw
                        // IllegalStateException inside flatMap, which RxJava delivers as the
                        // Single's error. The fuel name comes from payload.name.
                        val payload = state.body
                        if (payload != null)
                            Single.just(
                                    RefuelingOrderInfo(
                                            id = checkNotNull(payload.order_id),
                                            status = checkNotNull(payload.status).toRefuelingOrderStatus(payload.description),
                                            gasStationName = checkNotNull(payload.station_name),
                                            fuelingDispenserId = checkNotNull(payload.columnid),
                                            fuelName = checkNotNull(payload.name),
                                            initialCost = checkNotNull(payload.summ),
                                            initialAmount = checkNotNull(payload.ordervolume),
                                            finalCost = payload.summ_paid,
                                            finalAmount = payload.fuel_final,
                                            creationTime = checkNotNull(payload.dadd)
                                    )
                            )
                        else
                            Single.error(IllegalArgumentException("body is null"))
                    } else {
                        // If err is absent, the HttpException carries an empty message.
                        Single.error(CallbackErrors.HttpException(state.err.orEmpty()))
                    }
                }
    }
}
