/*
 * A gas station with an optional id, its dispensers and a postpayment flag.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class GasStation(val id: String?, val name: String, val dispensers: List<FuelDispenser>, val isPostpayment: Boolean)
