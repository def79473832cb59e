/*
 * One dispenser column with its name and the fuel strings it offers.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class FuelDispenserDto(
    val name: String?,
    val fuels: List<String>?
)
