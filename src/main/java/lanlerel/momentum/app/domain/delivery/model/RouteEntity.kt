/*
 * Holds one route as an encoded overview path, a time limit, a point-to-point map and polyline
 * strings, all Serializable.
 */
package lanlerel.momentum.app.domain.delivery.model

import java.io.Serializable

data class RouteEntity(
    val overviewPolyline: OverviewPolyline,
    val maxTime: Int,
    val route: Map<LocationPoint, LocationPoint>,
    val polyline: List<String>
) : Serializable {
    data class OverviewPolyline(val points: String) : Serializable
    /**
     * Data-class equality lets equal coordinates match as keys in the route map.
     */
    data class LocationPoint(val lat: Double, val lng: Double) : Serializable
}
