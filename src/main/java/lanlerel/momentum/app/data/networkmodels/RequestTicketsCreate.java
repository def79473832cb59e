/*
 * Gson body that opens a ticket, with ticketTypeid sent as ticket_typeid and the other fields
 * under their own names. Fields set only through setters stay null until set, and default Gson
 * omits null fields from the JSON.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a new ticket: its type id, first message, that message's type and an optional file id.
 */
public class RequestTicketsCreate {
    @SerializedName("ticket_typeid")
    @Expose
    private String ticketTypeid;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("fileid")
    @Expose
    private String fileid;
    @SerializedName("type")
    @Expose
    private String type;

    public void setTicketTypeid(String ticketTypeid) {
        this.ticketTypeid = ticketTypeid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
