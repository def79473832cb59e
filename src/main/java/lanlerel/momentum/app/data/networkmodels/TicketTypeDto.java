/*
 * Holds one ticket type entry with string id, type and descr fields read from matching keys.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

public class TicketTypeDto {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("descr")
    public String descr;

}
