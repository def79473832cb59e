/*
 * Fetches the gas station for a map marker as one asynchronous result.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.marketplace.MapMarker
import io.reactivex.Single

interface GasStationRepository {
    fun getGasStation(marker: MapMarker): Single<GasStation>
}
