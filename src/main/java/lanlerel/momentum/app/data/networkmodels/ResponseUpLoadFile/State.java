/*
 * Upload status and the stored file's Data. Either one is null when its key is missing from the
 * reply.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
