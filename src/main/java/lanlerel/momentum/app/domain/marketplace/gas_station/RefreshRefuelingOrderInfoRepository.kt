/*
 * Exposes a stream of string events about refueling order info updates.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import io.reactivex.Observable

interface RefreshRefuelingOrderInfoRepository {
    fun refuelingOrderInfoUpdatedEvent(): Observable<String>
}
