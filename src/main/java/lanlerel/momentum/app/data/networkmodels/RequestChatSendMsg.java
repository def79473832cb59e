/*
 * Gson body for sending a chat message, written only through setters and serialized under its
 * SerializedName keys. A field that is never set stays null, and default Gson leaves it out of the
 * JSON. @Expose matters only to a Gson instance that filters on it.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for sending a chat message of a type ("msg", "trip") to the ticket tkid, with an optional file id.
 */
public class RequestChatSendMsg {
    @SerializedName("tkid")
    @Expose
    private String tkid;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("fileid")
    @Expose
    private String fileid;
    @SerializedName("type")
    @Expose
    private String type;

    public void setTkid(String tkid) {
        this.tkid = tkid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
