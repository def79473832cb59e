/*
 * Carries one immutable count of unread news items for statistics.
 */
package lanlerel.momentum.app.domain.statistics

class NewsStatistics(val unreadCount: Int)
