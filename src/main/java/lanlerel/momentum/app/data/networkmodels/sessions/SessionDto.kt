package lanlerel.momentum.app.data.networkmodels.sessions

import java.util.Date

/**
 * One signed-in device; current is "Y" for the session making the request.
 */
class SessionDto(
    val id: String?,
    val dadd: Date?,
    val current: String?,
    val device: String?,
    val brand: String?,
    val deviceName: String?,
    val carrier: String?,
    val timezone: String?
)
