/*
 * Wraps the ticket types under the type key. The list is initialised to an empty ArrayList, so a
 * reply lacking the key still returns a non-null list from getType unless setType stores null.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Types {

    @Expose
    @SerializedName("type")
    private List<TicketTypeDto> type = new ArrayList<TicketTypeDto>();

    /**
     * @return The type
     */
    public List<TicketTypeDto> getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(List<TicketTypeDto> type) {
        this.type = type;
    }

}
