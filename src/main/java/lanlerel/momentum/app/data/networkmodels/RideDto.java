/*
 * Carries one ride or payment record from the pay list and turns it into a domain Ride via toRide.
 * Amounts arrive as Float objects, while dadd stays a string from which toRide also derives the
 * time and weekday.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.utils.Utils;

public class RideDto {

    @SerializedName("pid")
    public String pid;
    @SerializedName("dadd")
    public String dadd;
    @SerializedName("nt_event_time")
    public String ntEventTime;
    @SerializedName("type")
    public String type;
    @SerializedName("num")
    public String num;
    @SerializedName("status")
    public String status;
    @SerializedName("total_sum")
    public Float totalSum;
    @SerializedName("cs_partner")
    public Float csPartner;
    @SerializedName("cs_agregator")
    public String csAgregator;
    @SerializedName("cash")
    public Float cash;
    @SerializedName("cl_sum")
    public Float clSum;
    @SerializedName("aggregator")
    public String aggregator;
    @SerializedName("payment_id")
    public String paymentId;
    @SerializedName("desc")
    public String desc;

    @SerializedName("order")
    public String order;

    /**
     * Every field except desc and order goes through Utils.checkNotNull, while desc and order are
     * passed as they are and may be null. dadd is checked three times because it feeds three
     * arguments: the raw date string, Utils.getTime and Utils.getWeekDay, in that order. The Float
     * amounts are checked the same way, so a null cash or clSum goes through the same check as the
     * strings.
     */
    public Ride toRide() {
        return new Ride(Utils.checkNotNull(pid),
                Utils.checkNotNull(dadd),
                Utils.checkNotNull(ntEventTime),
                Utils.checkNotNull(type),
                Utils.checkNotNull(num),
                Utils.checkNotNull(status),
                Utils.checkNotNull(totalSum),
                Utils.checkNotNull(csPartner),
                Utils.checkNotNull(csAgregator),
                Utils.checkNotNull(cash),
                Utils.checkNotNull(clSum),
                Utils.checkNotNull(aggregator),
                Utils.checkNotNull(paymentId),
                Utils.getTime(Utils.checkNotNull(dadd)),
                Utils.getWeekDay(Utils.checkNotNull(dadd)),
                desc,
                order);
    }
}
