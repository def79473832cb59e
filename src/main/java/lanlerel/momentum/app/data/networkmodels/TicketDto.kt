/*
 * Carries a support ticket as Gson decodes it, with every field nullable, and converts it into a
 * domain Ticket.
 */
package lanlerel.momentum.app.data.networkmodels

import com.google.gson.annotations.SerializedName

import lanlerel.momentum.app.domain.chat.model.FeedbackStatus
import lanlerel.momentum.app.domain.support.Ticket

class TicketDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("dadd")
    var dadd: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("last_msg")
    var lastMsg: String? = null,
    @SerializedName("last_fileid")
    var lastFileId: String? = null,
    @SerializedName("last_upd")
    var lastUpd: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("cnt_unread")
    var cntUnread: String? = null,
    @SerializedName("num")
    var num: String? = null,
    @SerializedName("like")
    var feedbackStatus: String? = null
) {
    /**
     * Kotlin's checkNotNull throws IllegalStateException when id, dadd, type, lastUpd, status,
     * cntUnread or num is null, while lastMsg, lastFileId and username may stay null.
     */
    fun toTicket(): Ticket {
        // The like value is parsed as an int, and when it is absent or not numeric, the value of
        // FeedbackStatus.NOT_FEEDBACK goes to getByStatus instead; for example, "x" parses to
        // null, so the fallback applies.
        return Ticket(
            id = checkNotNull(id),
            dadd = checkNotNull(dadd),
            type = checkNotNull(type),
            lastMsg = lastMsg,
            lastFileId = lastFileId,
            lastUpd = checkNotNull(lastUpd),
            username = username,
            status = checkNotNull(status),
            cntUnread = checkNotNull(cntUnread),
            num = checkNotNull(num),
            feedbackStatus = FeedbackStatus.getByStatus(feedbackStatus?.toIntOrNull() ?: FeedbackStatus.NOT_FEEDBACK.value)
        )
    }
}
