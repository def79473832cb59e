/*
 * Contract returning the tickets from their source as one Single.
 */
package lanlerel.momentum.app.domain.support;

import io.reactivex.Single;

import java.util.List;

public interface TicketsRepository {
    Single<List<Ticket>> getTickets();
}
