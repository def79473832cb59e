/*
 * Contract for reading and replacing the locally cached list of tickets.
 */
package lanlerel.momentum.app.domain.support;

import java.util.List;

public interface TicketsCacheRepository {
    List<Ticket> getTickets();
    void putTickets(List<Ticket> tickets);
}
