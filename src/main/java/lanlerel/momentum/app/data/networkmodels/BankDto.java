/*
 * Holds one bank entry from a JSON list, mapping the id, name_ru and bic keys onto its fields.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

public class BankDto {

    @SerializedName("id")
    public String bankid;

    @SerializedName("name_ru")
    public String nameru;

    @SerializedName("bic")
    public String bic;

}
