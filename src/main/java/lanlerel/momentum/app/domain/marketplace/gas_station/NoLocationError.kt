/*
 * Raised by RefuelingOrderCreator when the last known location is empty.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class NoLocationError: Exception()
