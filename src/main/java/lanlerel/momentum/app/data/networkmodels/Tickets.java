/*
 * Wraps the tickets under the ticket key. The list starts as an empty ArrayList, so a reply
 * without that key yields an empty list, though setTicket or an explicit JSON null can still make
 * it null.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Tickets {

    @SerializedName("ticket")
    @Expose
    private List<TicketDto> ticket = new ArrayList<TicketDto>();

    /**
     * @return The ticket
     */
    public List<TicketDto> getTicket() {
        return ticket;
    }

    /**
     * @param ticket The ticket
     */
    public void setTicket(List<TicketDto> ticket) {
        this.ticket = ticket;
    }

}
