/*
 * Holds one feedback ticket, whose comment and checklist fields default to null.
 */
package lanlerel.momentum.app.domain.cards.model

data class FeedbackTicketEntity(
    val ticketId: String,
    val isPending: Boolean,
    val like: Int,
    val comment: String? = null,
    val checkListCategory: String? = null,
    val checkListValue: String? = null
)
