/*
 * Holds a ticket type's id, type and descr strings, with no behaviour.
 */
package lanlerel.momentum.app.domain.support

class TicketType(
    val id: String,
    val type: String,
    val descr: String
)
