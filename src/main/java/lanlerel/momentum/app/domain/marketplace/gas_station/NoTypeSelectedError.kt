/*
 * Exception with no message or cause, so only its type distinguishes it.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class NoTypeSelectedError: Exception()
