package lanlerel.momentum.app.data.sessions

import lanlerel.momentum.app.data.networkmodels.sessions.SessionDto
import lanlerel.momentum.app.domain.sessions.DeviceType
import lanlerel.momentum.app.domain.sessions.Session
import lanlerel.momentum.app.utils.Utils

/**
 * Throws on a missing id or dadd, or on any device other than "android"; "Y" alone marks the
 * current session.
 */
internal fun SessionDto.toSession(): Session = Session(
    Utils.checkNotNull<String>(id),
    Utils.checkNotNull<java.util.Date>(dadd),
    "Y" == current,
    when (device) {
        "android" -> DeviceType.ANDROID
        else -> throw IllegalArgumentException("Unknown device type: $device")
    },
    brand,
    deviceName,
    carrier,
    timezone,
)

/**
 * Inverse of the device mapping in toSession.
 */
internal fun DeviceType.toDeviceTypeString(): String = when (this) {
    DeviceType.ANDROID -> "android"
}
