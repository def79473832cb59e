/*
 * States that the location permission resolver moves through and publishes.
 */
package lanlerel.momentum.app.domain.marketplace

enum class LocationPermission {

    UNKNOWN,
    REQUESTING,
    GRANTED,
    DENIED
}
