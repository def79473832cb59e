/*
 * Loads one page of rides by page number and size, as a Single.
 */
package lanlerel.momentum.app.domain.rides

import io.reactivex.Single

interface RidesRepository {
    fun getRides(page: Int, pageSize: Int): Single<List<Ride>>
}
