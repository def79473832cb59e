/*
 * Gson model holding the unread message count from JSON key "cnt_unread", kept as a string.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class MsgStatistics {
    @SerializedName("cnt_unread")
    public String cntUnread;
}
