/*
 * Groups four optional statistic sections; any section may be null when that data is absent.
 */
package lanlerel.momentum.app.domain.statistics

class Statistics(
    val noticesStatistics: NoticesStatistics?,
    val tripsStatistics: TripsStatistics?,
    val messagesStatistics: MessagesStatistics?,
    val newsStatistics: NewsStatistics?
)
