/*
 * Contract that submits a new ticket from its type id, subject, message and type, and returns one
 * string as a Single.
 */
package lanlerel.momentum.app.domain.support;

import io.reactivex.Single;

public interface CreateTicketRepository {
    Single<String> createTicket(String ticketTypeId, String subject, String message, String type);
}
