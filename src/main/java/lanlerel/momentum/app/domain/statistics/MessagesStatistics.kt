/*
 * Holds one immutable count of unread messages for statistics.
 */
package lanlerel.momentum.app.domain.statistics

class MessagesStatistics(val unreadCount: Int)
