/*
 * Gson wrapper whose one field maps the JSON "state" object onto State.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseStatistics;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("state")
    public State state;
}
