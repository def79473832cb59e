/*
 * Log request body for the gps endpoint, with proc fixed by default to log. The sealed Log type
 * restricts the log field to four shapes: a service and permission snapshot, geo availability, or
 * one of two fixed denial messages.
 */
package lanlerel.momentum.app.data.delivery

data class TrackingLogDto(
    val proc: String = "log",
    val log: Log
) {
    sealed class Log {
        data class State(
            val serviceIsRunning: Boolean,
            val locationPermissionIsAvailable: Boolean,
            val geoIsOn: Boolean
        ) : Log()

        data class GeoService(
            val isAvailableGeo: Boolean
        ) : Log()

        data class PermissionDenied(
            val action: String = "Location permission denied"
        ) : Log()

        data class GeoDenied(
            val action: String = "GEO service off"
        ) : Log()
    }
}
