/*
 * Top-level Gson model for the statistics reply, which nests response, then state, then data.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class ResponseStatistics {

    @SerializedName("response")
    public Response response;

}
