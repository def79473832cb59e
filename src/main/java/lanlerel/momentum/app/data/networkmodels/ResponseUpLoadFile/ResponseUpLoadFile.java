/*
 * Top-level upload reply. Callers go from getResponse to getState to getData to reach the stored
 * file.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the response to a file upload.
 */
public class ResponseUpLoadFile {
    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }
}
