/*
 * Gson model carrying a notice count from key "cnt_day", kept as a string.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class NoticeStatisticsDto {
    @SerializedName("cnt_day")
    public String cntDay;
}
