/*
 * Error reported when an entered fuel amount parses to zero or less.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

class AmountZeroOrNegativeError : Exception()
