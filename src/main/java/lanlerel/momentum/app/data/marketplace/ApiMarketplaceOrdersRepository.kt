/*
 * Fetches the marketplace order list through MomentumApi, running the call on the io scheduler and
 * delivering results on the Android main thread. The response container is checked in three ways:
 * a missing state is an error, status "ok" turns each item into an order through toOrder, and any
 * other status becomes an HttpException carrying the server's error text. toOrder picks a
 * refueling or car wash order from typeoforg. An item with a missing required field or an unknown
 * type is dropped from the list instead of failing the whole Single.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.marketplace.MarketplaceOrderDto
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrdersRepository
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.toRefuelingOrderStatus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiMarketplaceOrdersRepository(
        private val api: MomentumApi
): MarketplaceOrdersRepository {

    override fun getOrders(): Single<List<MarketplaceOrder>> =
            api.getMarketplaceOrders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap<List<MarketplaceOrder>> { responseContainer ->
                        val state = responseContainer.response?.state
                        // A null response or null state fails with IllegalArgumentException, which
                        // callers can tell apart from the HttpException used for a server-reported
                        // failure.
                        if (state == null) {
                            Single.error(IllegalArgumentException("unexpected null"))
                        } else if ("ok" == state.status) {
                            val stationOrders = ArrayList<MarketplaceOrder>()
                            // A null body or null items list still succeeds, with an empty list.
                            state.body?.items?.let { items ->
                                // Orders that fail to convert are skipped
                                stationOrders.addAll(items.mapNotNull {
                                    // Catching Throwable covers both the IllegalStateException
                                    // from checkNotNull and the IllegalArgumentException for an
                                    // unknown type. For example, three items where one car wash
                                    // lacks sm_tr emit two orders.
                                    try {
                                        toOrder(it)
                                    } catch (e: Throwable) {
                                        null
                                    }
                                })
                            }
                            Single.just(stationOrders)
                        } else {
                            // A missing err becomes an empty message.
                            Single.error(CallbackErrors.HttpException(state.err ?: ""))
                        }
                    }

    /**
     * Refueling orders require id, status, name, columnid, fuel and dadd, while both costs and
     * amounts may be null. Car wash orders read their own fields, and sm_tr is converted to Float.
     */
    private fun toOrder(dto: MarketplaceOrderDto): MarketplaceOrder =
            when(dto.typeoforg) {
                "yaoil" -> RefuelingOrderInfo(
                        id = checkNotNull(dto.id),
                        status = checkNotNull(dto.status).toRefuelingOrderStatus(dto.description),
                        gasStationName = checkNotNull(dto.name),
                        fuelingDispenserId = checkNotNull(dto.columnid),
                        fuelName = checkNotNull(dto.fuel),
                        initialCost = dto.summ,
                        initialAmount = dto.ordervolume,
                        finalCost = dto.summ_paid,
                        finalAmount = dto.fuel_final,
                        creationTime = checkNotNull(dto.dadd)
                )
                "carwash" -> CarWashOrderInfo(
                        id = checkNotNull(dto.carwashid),
                        name = checkNotNull(dto.carwash_name),
                        serviceName = checkNotNull(dto.carwash_service),
                        cost = checkNotNull(dto.sm_tr).toFloat(),
                        status = Utils.toCarWashOrderStatus(checkNotNull(dto.st)),
                        creationTime = checkNotNull(dto.dadd)
                )
                else -> throw IllegalArgumentException("Unknown merchant type: ${dto.typeoforg}")
            }


}
