/*
 * Adapts an Updater to the rides updates repository. The first page comes from a one-off getRides
 * call, and later page updates come from the Updater's shared rides stream.
 */
package lanlerel.momentum.app.data.rides

import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.domain.rides.RidesPagerListUpdatesRepository
import lanlerel.momentum.app.domain.updates.Updater
import io.reactivex.Observable
import io.reactivex.Single

class UpdaterRidesPagerListUpdatesRepository(private val updater: Updater) :
    RidesPagerListUpdatesRepository {

    // Taken once at construction and shared by every caller
    private val updatedPagerList: Observable<PagerList<Ride>> = updater.ridesObservable

    override fun getUpdatedPagerList(): Observable<PagerList<Ride>> {
        return updatedPagerList
    }

    /**
     * params is not used; the start page is whatever Single updater.getRides returns.
     */
    override fun getPagerListStart(params: Unit?): Single<PagerList<Ride>> {
        return updater.getRides()
    }
}
