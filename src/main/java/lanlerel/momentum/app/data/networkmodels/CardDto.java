/*
 * Holds one payment-method entry that Gson reads from the method list. Every value, including
 * active, stays a raw string, and the label key fills the name field.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

public class CardDto {

    @SerializedName(value = "id")
    public String cardid;

    @SerializedName(value = "active")
    public String active;

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "pun")
    public String pun;

    @SerializedName(value = "label")
    public String name;

    @SerializedName(value = "ru_type")
    public String ru_type;


}
