/*
 * Gson model with two trip counts, "cnt_all" and "cnt_day", both kept as strings rather than
 * numbers.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class TripsStatisticsDto {
    @SerializedName("cnt_all")
    public String cntAll;
    @SerializedName("cnt_day")
    public String cntDay;
}
