/*
 * Loaded ride-info state pairing one Ride with a list of Cash values.
 */
package lanlerel.momentum.app.ui.chat.model

import lanlerel.momentum.app.domain.rides.Cash
import lanlerel.momentum.app.domain.rides.Ride

class SuccessRideInfo(val ride: Ride, val cash: List<Cash>) : RideInfoModel()
