/*
 * Ride-info state for a failure, holding only a message string.
 */
package lanlerel.momentum.app.ui.chat.model

class ErrorRideInfo(val msg: String) : RideInfoModel()
