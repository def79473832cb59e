/*
 * One fuel entry with id, name, marka and a Float cost.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class FuelDto(
    val id: String?,
    val name: String?,
    val marka: String?,
    val cost: Float?
)
