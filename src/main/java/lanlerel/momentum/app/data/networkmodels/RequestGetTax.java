package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the tax query: a sum as a string plus the account id.
 */
public class RequestGetTax {


    @SerializedName("tsum")
    @Expose
    private String tsum;

    @SerializedName("accid")
    @Expose
    private String accid;



    /**
     * @return The tsum
     */
    public String getTsum() {
        return tsum;
    }

    /**
     * @param tsum The tsum
     */
    public void setTsum(String tsum) {
        this.tsum = tsum;
    }

    /**
     * @return The accid
     */
    public String getAccid() {
        return accid;
    }

    /**
     * @param accid The accid
     */
    public void setAccid(String accid) {
        this.accid = accid;
    }
}
