/*
 * Upload reply body, holding the state parsed from the "state" key.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("state")
    private State state;

    public State getState() {
        return state;
    }
}
