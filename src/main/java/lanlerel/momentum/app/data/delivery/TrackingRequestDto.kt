/*
 * Holds the data for one tracking request: a latitude and longitude, an optional state, and a
 * nested block of extra fix details.
 */
package lanlerel.momentum.app.data.delivery

/**
 * The field proc is "create" unless the caller passes another value; state may be null.
 */
data class TrackingRequestDto(
    val proc: String = "create",
    val lat: Double,
    val lon: Double,
    val state: String?,
    val additional: AdditionalDto
) {
    /**
     * Every non-nullable field must be supplied, while nullable fields may be null; most measured
     * values come with a matching has flag.
     */
    data class AdditionalDto(
        val signalRStatus: String?,
        val bearing: Float?,
        val bearingAccuracyDegrees: Float?,
        val altitude: Double,
        val accuracy: Float,
        val elapsedRealtimeNanos: Long?,
        val elapsedRealtimeUncertaintyNanos: Double?,
        val isFromMockProvider: Boolean?,
        val provider: String,
        val speed: Float,
        val speedAccuracyMetersPerSecond: Float?,
        val time: Long,
        val verticalAccuracyMeters: Float?,
        val hasAccuracy: Boolean,
        val hasAltitude: Boolean,
        val hasBearing: Boolean,
        val hasBearingAccuracy: Boolean?,
        val hasElapsedRealtimeUncertaintyNanos: Boolean?,
        val hasSpeedAccuracy: Boolean?,
        val hasSpeed: Boolean,
        val hasVerticalAccuracy: Boolean?
    )
}
