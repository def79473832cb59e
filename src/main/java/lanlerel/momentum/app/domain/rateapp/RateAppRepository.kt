/*
 * Reads and stores whether the app was rated; getRate may return null.
 */
package lanlerel.momentum.app.domain.rateapp

interface RateAppRepository {
    fun getRate(): Boolean?
    fun putRate(rated: Boolean)
}
