/*
 * Gson model for the statistics reply state: error text from "err", a status string, and the
 * StatisticsDto payload under "data".
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("err")
    public String err;
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public StatisticsDto data;
}
