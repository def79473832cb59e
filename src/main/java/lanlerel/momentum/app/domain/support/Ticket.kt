/*
 * Immutable support ticket record; most fields are plain strings, including the unread count and
 * number, and three may be null.
 */
package lanlerel.momentum.app.domain.support

import lanlerel.momentum.app.domain.chat.model.FeedbackStatus

class Ticket(
    val id:String,
    val dadd: String,
    val type: String,
    val lastMsg: String?,
    val lastFileId: String?,
    val lastUpd: String,
    val username: String?,
    val status: String,
    val cntUnread: String,
    val num: String,
val feedbackStatus: FeedbackStatus
)
