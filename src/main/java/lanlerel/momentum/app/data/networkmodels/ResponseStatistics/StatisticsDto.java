/*
 * Groups the sections of the statistics "data" object (notice, trips, msg and news), each in its
 * own Gson model. A key absent from the JSON leaves its field null.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class StatisticsDto {
    @SerializedName("notice")
    public NoticeStatisticsDto notice;
    @SerializedName("trips")
    public TripsStatisticsDto trips;
    @SerializedName("msg")
    public MsgStatistics msg;
    @SerializedName("news")
    public NewsStatisticsDto news;
}
