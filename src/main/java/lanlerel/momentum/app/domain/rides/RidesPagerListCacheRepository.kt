/*
 * Specializes the generic pager cache repository to Ride items with Unit parameters.
 */
package lanlerel.momentum.app.domain.rides

import lanlerel.momentum.app.domain.pager.PagerListCacheRepository

interface RidesPagerListCacheRepository : PagerListCacheRepository<Ride, Unit>
