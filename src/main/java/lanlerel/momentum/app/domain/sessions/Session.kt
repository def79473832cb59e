/*
 * One login session; brand, device name, carrier and time zone may be null.
 */
package lanlerel.momentum.app.domain.sessions

import java.util.Date

class Session(
    var id: String,
    var creationDate: Date,
    var isCurrent: Boolean,
    var deviceType: DeviceType,
    var brand: String?,
    var deviceName: String?,
    var carrier: String?,
    var timeZone: String?
)
