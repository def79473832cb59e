/*
 * Carries one immutable daily notices count used inside the statistics aggregate.
 */
package lanlerel.momentum.app.domain.statistics

class NoticesStatistics(val dailyCount: Int)
