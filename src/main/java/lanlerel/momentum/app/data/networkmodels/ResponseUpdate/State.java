/*
 * Gson model for the update reply state: a response date string from "dr", a description, a status
 * string and the DataUpdate payload.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("dr")
    public String responseDateString;
    @SerializedName("desc")
    public String desc;
    @SerializedName("data")
    public DataUpdate data;
    @SerializedName("status")
    public String status;
}
