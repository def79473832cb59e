/*
 * Caches the support tickets in preferences through PrefUtils, with getTickets reading the stored
 * list back.
 */
package lanlerel.momentum.app.data.support;

import android.content.Context;

import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.domain.support.TicketsCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

import java.util.List;

public class PrefsTicketsCacheRepository implements TicketsCacheRepository {

    private final Context context;

    public PrefsTicketsCacheRepository(Context context) {
        this.context = context;
    }

    @Override
    public List<Ticket> getTickets() {
        return PrefUtils.readTickets(context);
    }

    @Override
    public void putTickets(List<Ticket> tickets) {
        // Clearing runs before saving; the reverse order would wipe the list just written.
        PrefUtils.clearTickets(context);
        PrefUtils.saveTickets(context, tickets);
    }

}
