/*
 * Gson reads the JSON key "cnt" into the nullable string cntUnread.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics

import com.google.gson.annotations.SerializedName

class NewsStatisticsDto {

    @SerializedName("cnt")
    var cntUnread: String? = null
}
