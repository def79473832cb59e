/*
 * State of the multipoint reply: a status, an error from "err", and the marker list sent under the
 * key "response".
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipointMarkersState {
    public String status;
    @SerializedName("err")
    public String error;
    @SerializedName("response")
    public List<MultipointMarkerDto> markers;
}
