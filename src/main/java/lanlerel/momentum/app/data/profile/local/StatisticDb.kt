/*
 * Holds a daily and a total count for one string key, with totalCount defaulting to zero.
 */
package lanlerel.momentum.app.data.profile.local

data class StatisticDb(
    val key: String,
    val dailyCount: Int,
    val totalCount: Int = 0
)

const val MESSAGE = "MESSAGE"

const val TRIPS = "TRIPS"

const val NEWS = "NEWS"

const val NOTICE = "NOTICE"
