/*
 * A fuel quantity tied to its fuel, counted either as a money cost or as a volume.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class Amount(val fuel: Fuel, val amount: Int, val type: Type) {

    enum class Type {
        COST, VOLUME
    }

}
