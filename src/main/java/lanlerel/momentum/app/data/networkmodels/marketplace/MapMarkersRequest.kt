/*
 * Map area given by four Float edges, a zoom level and an optional filter.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class MapMarkersRequest(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val zoomLevel: Float,
    val filter: String?
)
