/*
 * Request body that asks for station details by object_id.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class GasStationDetailRequest(
    val object_id: String?
)
