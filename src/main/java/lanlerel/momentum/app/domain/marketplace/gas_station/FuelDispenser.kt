/*
 * A named dispenser; creating one with an empty fuel list throws IllegalArgumentException.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class FuelDispenser(val name: String, val fuels: List<Fuel>) {

    init {
        require(fuels.isNotEmpty()) { "No fuels" }
    }

}
