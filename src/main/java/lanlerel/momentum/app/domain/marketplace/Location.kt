/*
 * A latitude and longitude pair stored as doubles, with no range checks.
 */
package lanlerel.momentum.app.domain.marketplace

class Location(
    val latitude: Double,
    val longitude: Double
)
