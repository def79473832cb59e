/*
 * Adapts RidesRepository to the generic Pager for Ride items, and passes the two list repositories
 * only to the Pager base.
 */
package lanlerel.momentum.app.domain.rides

import lanlerel.momentum.app.domain.pager.Pager
import io.reactivex.Single

class RidesPager(
    private val ridesRepository: RidesRepository,
    firstPageRepository: RidesPagerListUpdatesRepository,
    cacheRepository: RidesPagerListCacheRepository
) : Pager<Ride, Unit>(
    firstPageRepository, cacheRepository
) {

    /**
     * The params argument is ignored, and the page number and size go to getRides unchanged.
     */
    override fun getItems(params: Unit?, pageToLoad: Int, pageSize: Int): Single<List<Ride>> {
        return ridesRepository.getRides(pageToLoad, pageSize)
    }

}
