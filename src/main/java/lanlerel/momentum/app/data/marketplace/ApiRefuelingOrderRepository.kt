/*
 * Creates a refueling order through the API and turns the reply into a RefuelingOrderInfo
 * delivered as a Single. The request is built from the domain arguments, sent on the IO scheduler,
 * and observed on the Android main thread. The reply is then checked in flatMap: only a present
 * state with status "ok" and a body whose required fields are all non-null yields a result, and
 * every other shape fails the Single.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.marketplace.CreateRefuelingOrderRequest
import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderRepository
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.kotlin.toRefuelingOrderStatus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiRefuelingOrderRepository(
    private val api: MomentumApi
) : RefuelingOrderRepository {

    /**
     * The dispenser's name is sent as columnid and localPaymentId as pay_request_id. Nothing is
     * checked before sending, so an invalid amount or id reaches the server unchanged.
     */
    override fun createOrder(
        account: AccountEntity,
        localPaymentId: String,
        gasStationId: String,
        fuelDispenser: FuelDispenser,
        amount: Amount,
        latitude: Double,
        longitude: Double
    ): Single<RefuelingOrderInfo> {
        // Because subscribeOn is set to Schedulers.io() and observeOn to the main thread, the
        // network call runs off the main thread. The flatMap that validates and maps the reply
        // runs on the main thread, so subscribers get results there.
        return api.createRefuelingOrder(
            CreateRefuelingOrderRequest(
                ordertype = when (amount.type) {
                    // A COST amount is sent as Money and a VOLUME amount as Liters, and
                    // amount.amount is sent as ordervolume whatever the type.
                    Amount.Type.COST -> CreateRefuelingOrderRequest.OrderType.Money
                    Amount.Type.VOLUME -> CreateRefuelingOrderRequest.OrderType.Liters
                },
                fuelid = amount.fuel.id,
                stationid = gasStationId,
                lat = latitude,
                lon = longitude,
                columnid = fuelDispenser.name,
                ordervolume = amount.amount,
                acc_id = account.id,
                pay_request_id = localPaymentId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                when (val state = response.response?.state) {
                    // A null response or state fails with IllegalArgumentException. Any status
                    // other than "ok" fails with CallbackErrors.HttpException carrying state.err,
                    // or an empty message when err is null.
                    null -> Single.error(IllegalArgumentException("unexpected null"))
                    else -> when (state.status) {
                        "ok" -> {
                            // Even with status "ok", a missing body fails the Single rather than
                            // yielding a partly filled order.
                            val body = state.body
                                ?: return@flatMap Single.error(IllegalArgumentException("body is null"))
                            // Each required field goes through checkNotNull, so a null field
                            // throws IllegalStateException inside flatMap and the Single fails.
                            // The final cost and amount are never filled here.
                            Single.just(
                                RefuelingOrderInfo(
                                    id = checkNotNull(body.order_id),
                                    status = checkNotNull(body.status).toRefuelingOrderStatus(body.description),
                                    gasStationName = checkNotNull(body.station_name),
                                    fuelingDispenserId = checkNotNull(body.columnid),
                                    fuelName = checkNotNull(body.name),
                                    initialCost = checkNotNull(body.summ),
                                    initialAmount = checkNotNull(body.ordervolume),
                                    finalCost = null,
                                    finalAmount = null,
                                    creationTime = checkNotNull(body.dadd)
                                )
                            )
                        }
                        else -> Single.error(CallbackErrors.HttpException(state.err ?: ""))
                    }
                }
            }
    }
}
