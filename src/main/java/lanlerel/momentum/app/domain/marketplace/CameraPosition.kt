/*
 * Holds a map camera's coordinates, azimuth, tilt and zoom as plain values.
 */
package lanlerel.momentum.app.domain.marketplace

class CameraPosition(
    val latitude: Double,
    val longitude: Double,
    val azimuth: Float,
    val tilt: Float,
    val zoom: Float
)
