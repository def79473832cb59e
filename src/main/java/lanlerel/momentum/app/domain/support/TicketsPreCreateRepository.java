/*
 * Contract returning, as one Single, the ticket types available before a ticket is created.
 */
package lanlerel.momentum.app.domain.support;

import io.reactivex.Single;

import java.util.List;

public interface TicketsPreCreateRepository {
    Single<List<TicketType>> getTicketTypes();
}
