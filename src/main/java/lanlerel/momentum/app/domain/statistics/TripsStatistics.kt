/*
 * Holds a total trips count together with a separate daily trips count.
 */
package lanlerel.momentum.app.domain.statistics

class TripsStatistics(
    val totalCount: Int,
    val dailyCount: Int
)
