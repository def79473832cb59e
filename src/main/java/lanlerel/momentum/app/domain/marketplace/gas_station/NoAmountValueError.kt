/*
 * Exception without message or cause, identified only by its class.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class NoAmountValueError: Exception()
