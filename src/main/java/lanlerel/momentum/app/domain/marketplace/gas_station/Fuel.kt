/*
 * A fuel option with its unit price; AmountSelectionForm multiplies or divides by this price to
 * convert.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class Fuel(
    val id: String,
    val name: String,
    val modificationName: String?,
    val price: Float
)
