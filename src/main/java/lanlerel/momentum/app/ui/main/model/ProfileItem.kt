/*
 * Holds profile balances and daily counters; the counters and availbableGoals are mutable var
 * fields.
 */
package lanlerel.momentum.app.ui.main.model

data class ProfileItem(
    val balance: Double,
    val earnedToday: Double,
    var ridesDailyCount: Int,
    var noticeDailyCount: Int,
    var msgDailyCount: Int,
    var newsDailyCount: Int,
    var availbableGoals: Boolean
)
