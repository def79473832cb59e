/*
 * Loads details for one gas station picked on the map. It requests them by marker id on an IO
 * thread, delivers the result on the Android main thread, and turns an "ok" reply into a
 * GasStation with dispensers and a post-pay flag. Fuel and dispenser entries that fail to convert
 * are logged and skipped. A missing response, fuel list or dispenser list, or a status other than
 * "ok", ends the Single with an error.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.marketplace.FuelDispenserDto
import lanlerel.momentum.app.data.networkmodels.marketplace.FuelDto
import lanlerel.momentum.app.data.networkmodels.marketplace.GasStationDetailRequest
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.domain.marketplace.gas_station.Fuel
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStation
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStationRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiGasStationRepository(private val api: MomentumApi) :
    GasStationRepository {

    @Suppress("CascadeIf", "IfThenToElvis")
    override fun getGasStation(marker: MapMarker): Single<GasStation> {
        val request = GasStationDetailRequest(marker.id)
        // A marker without a name fails at once, before any request is made.
        val station = marker.name
            ?: return Single.error(IllegalArgumentException("No Gas Station name"))

        return api.getGasStationDetail(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                val state = response.response?.state
                    ?: return@flatMap Single.error(IllegalArgumentException("unexpected null"))
                if (state.status == "ok") {
                    val dispensers = ArrayList<FuelDispenser>()
                    var postPay = false
                    // If the body is null, the station is still emitted with no dispensers and
                    // postPay false.
                    state.body?.let { body ->
                        val fuels = body.fuels?.mapNotNull {
                            // Fuels are keyed by id so dispensers can look them up. A fuel whose
                            // conversion throws is left out, and if two fuels share an id, toMap
                            // keeps the later one.
                            try {
                                val fuel = toFuel(it)
                                fuel.id to fuel
                            } catch (e: Throwable) {
                                L.e(Constants.LOG_TAG, "Error parsing fuels", e)
                                null
                            }
                        }?.toMap() ?: return@flatMap Single.error(
                            IllegalArgumentException("No fuels")
                        )
                        // A dispenser whose conversion throws, for example because its name is
                        // null, is skipped. A null columns list fails the whole result.
                        dispensers.addAll(body.columns?.mapNotNull {
                            try {
                                toFuelDispenser(it, fuels)
                            } catch (e: Throwable) {
                                L.e(Constants.LOG_TAG, "Error parsing dispensers", e)
                                null
                            }
                        } ?: return@flatMap Single.error(
                            IllegalArgumentException("No fuel dispensers")
                        ))
                        // Only the exact string "true" turns post-pay on, so null or any other
                        // value means false.
                        postPay = body.postPay == "true"
                    }
                    return@flatMap Single.just(
                        GasStation(marker.id, station, dispensers, postPay)
                    )
                } else {
                    // A null err gives an HttpException with an empty message.
                    return@flatMap Single.error(CallbackErrors.HttpException(state.err ?: ""))
                }
            }
    }

    /**
     * checkNotNull throws IllegalStateException when id, marka or cost is null. name may stay
     * null.
     */
    private fun toFuel(fuelDto: FuelDto) = Fuel(
        checkNotNull(fuelDto.id),
        checkNotNull(fuelDto.marka),
        fuelDto.name,
        checkNotNull(fuelDto.cost).toFloat()
    )

    /**
     * Each fuel id the dispenser lists is looked up in the station's fuel map. Unknown ids are
     * logged and dropped, so a dispenser can end up with fewer fuels than it lists.
     */
    private fun toFuelDispenser(
        fuelDispenserDto: FuelDispenserDto, fuels: Map<String, Fuel>
    ) = FuelDispenser(
        checkNotNull(fuelDispenserDto.name),
        fuelDispenserDto.fuels?.mapNotNull {
            val res = fuels[it]
            if (res == null) {
                L.e(Constants.LOG_TAG, "No fuel $it found")
            }
            res
        } ?: throw IllegalArgumentException("No fuels")
    )
}
