/*
 * Paging snapshot of RideDto items; every field, even the completion flag, is nullable.
 */
package lanlerel.momentum.app.data.networkmodels.rides

import lanlerel.momentum.app.data.networkmodels.RideDto

class RidesPagerListDto(
    val items: List<RideDto>?,
    val lastLoadedPage: Int?,
    val pageSize: Int?,
    val isFullyLoaded: Boolean?
)
