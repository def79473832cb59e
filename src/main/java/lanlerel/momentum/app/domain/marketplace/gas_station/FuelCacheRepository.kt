/*
 * Cache of Fuel by id; getFuel's nullable result allows a lookup to find nothing.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

interface FuelCacheRepository {

    fun getFuel(id: String): Fuel?

    fun putFuel(fuel: Fuel)

}
