/*
 * Specializes the generic pager list-updates repository to Ride items with Unit parameters.
 */
package lanlerel.momentum.app.domain.rides

import lanlerel.momentum.app.domain.pager.PagerListUpdatesRepository

interface RidesPagerListUpdatesRepository : PagerListUpdatesRepository<Ride, Unit>
