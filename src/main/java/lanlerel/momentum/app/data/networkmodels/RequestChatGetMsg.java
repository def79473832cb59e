/*
 * Request body holding one tkid string, written under the tkid key and reached only through its
 * getter and setter.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestChatGetMsg {
    @SerializedName("tkid")
    @Expose
    private String tkid;


    /**
     * @return The tkid
     */
    public String getTkid() {
        return tkid;
    }

    /**
     * @param tkid The tkid
     */
    public void setTkid(String tkid) {
        this.tkid = tkid;
    }
}
