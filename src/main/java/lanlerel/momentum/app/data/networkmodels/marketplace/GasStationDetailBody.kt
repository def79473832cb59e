/*
 * Station detail payload: fuels, dispenser columns and a postPay string.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class GasStationDetailBody(
    val fuels: List<FuelDto>?,
    val columns: List<FuelDispenserDto>?,
    val postPay: String?
)
