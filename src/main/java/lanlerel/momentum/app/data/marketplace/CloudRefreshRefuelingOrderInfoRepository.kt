/*
 * Exposes a hot stream of refueling-order update events, each carrying a String, backed by a
 * public PublishSubject.
 */
package lanlerel.momentum.app.data.marketplace

import lanlerel.momentum.app.domain.marketplace.gas_station.RefreshRefuelingOrderInfoRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CloudRefreshRefuelingOrderInfoRepository : RefreshRefuelingOrderInfoRepository {

    /**
     * Events are pushed by calling onNext on this public subject. As a PublishSubject it replays
     * nothing, so subscribers get only later events.
     */
    val refuelingOrderInfoUpdatedEventSubject: PublishSubject<String> = PublishSubject.create<String>()

    override fun refuelingOrderInfoUpdatedEvent(): Observable<String> {
        return refuelingOrderInfoUpdatedEventSubject
    }
}
