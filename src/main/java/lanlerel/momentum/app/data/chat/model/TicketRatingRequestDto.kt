/*
 * Rating request for a ticket; only ticketId is renamed, to JSON key tkid.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

class TicketRatingRequestDto(
    @SerializedName("tkid")
    val ticketId: String,
    val like: Int,
    val comment: String? = null,
    val checklist: CheckList? = null
)
