/*
 * Outermost wrapper of the station-detail reply, holding the response object.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class GasStationDetailResponseContainer(
    val response: GasStationDetailResponse?
)
