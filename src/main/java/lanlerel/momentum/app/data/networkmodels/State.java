/*
 * Top-level object that Gson fills from a server reply. It holds a status string read from status
 * or @status, an error text and type, and a Data payload. It can also carry chat, tickets, ticket
 * types, map markers, sessions, a delivery order, a checklist, a rating and a daily amount. Fields
 * absent from a reply stay null, or 0.0 for the two doubles.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.data.delivery.model.OrderDto;
import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkerDto;
import lanlerel.momentum.app.data.networkmodels.sessions.SessionDto;
import lanlerel.momentum.app.domain.chat.model.CheckListEntity;

import java.util.List;

public class State {

    /**
     * Primitive double, so a missing amount_day key reads as 0.0 and cannot be told apart from a
     * real zero; rating behaves the same way.
     */
    @SerializedName("amount_day")
    public double amountDay;

    public String getQrtnx() {
        return qrtnx;
    }

    public void setQrtnx(String qrtnx) {
        this.qrtnx = qrtnx;
    }

    @SerializedName("qrtnx")
    public String qrtnx;

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    @SerializedName("rating")
    public double rating;

    public double getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(double amountDay) {
        this.amountDay = amountDay;
    }

    /**
     * The response key is mapped to map markers here, so a reply whose top-level response is a
     * marker list lands in this field.
     */
    @SerializedName("response")
    public List<MapMarkerDto> mapMarkers;

    @SerializedName("session")
    public List<SessionDto> sessions;

    public OrderDto getOrder() {
        return order;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    @SerializedName("order")
    public OrderDto order;

    @SerializedName("state")
    public String state;

    /**
     * Despite the is prefix, this returns the raw state string, not a boolean.
     */
    public String isState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("checklist")
    public List<CheckListEntity> checkList;

    public List<CheckListEntity> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<CheckListEntity> checkList) {
        this.checkList = checkList;
    }

    @Expose
    @SerializedName(value = "status", alternate = "@status")
    private String status;
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("err")
    private String err;
    /**
     * Only getErrType exists for this field, so it is set only by deserialization.
     */
    @Expose
    @SerializedName("err_type")
    private String err_type;
    @Expose
    @SerializedName("chat")
    private ChatDto chat;
    @Expose
    @SerializedName("tickets")
    private Tickets tickets;
    @Expose
    @SerializedName("types")
    private Types types;

    /**
     * @return The chat
     */
    public ChatDto getChat() {
        return chat;
    }

    /**
     * @param chat The chat
     */
    public void setChat(ChatDto chat) {
        this.chat = chat;
    }

    /**
     * @return The tickets
     */
    public Tickets getTickets() {
        return tickets;
    }

    /**
     * @param tickets The tickets
     */
    public void setTickets(Tickets tickets) {
        this.tickets = tickets;
    }

    public String getErr() {
        return err;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Types getTypes() {
        return types;
    }

    public void setTypes(Types types) {
        this.types = types;
    }

    public String getErrType() {
        return err_type;
    }

}
