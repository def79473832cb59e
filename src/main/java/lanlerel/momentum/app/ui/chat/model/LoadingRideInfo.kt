/*
 * Stateless loading marker for ride info; one shared instance, compared by identity.
 */
package lanlerel.momentum.app.ui.chat.model

object LoadingRideInfo : RideInfoModel()
