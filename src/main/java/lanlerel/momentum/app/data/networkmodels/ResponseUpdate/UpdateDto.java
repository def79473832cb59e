/*
 * One update entry from the reply: an oid, a type string and a logout message from key
 * "logout_message".
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate;

import com.google.gson.annotations.SerializedName;

public class UpdateDto {
    @SerializedName("oid")
    public String oid;

    @SerializedName("type")
    public String type;

    @SerializedName("logout_message")
    public String logoutMessage;
}
