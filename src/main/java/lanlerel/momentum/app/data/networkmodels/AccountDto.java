/*
 * Carries one account record as Gson reads it from JSON and turns it into an AccountEntity through
 * toAccount. Most numeric and flag values arrive as strings and are parsed only during that
 * conversion.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.utils.Utils;

import java.io.Serializable;

public class AccountDto implements Serializable {

    @SerializedName("oferta")
    public String oferta;
    @SerializedName("refill_oferta")
    public String refillOferta;
    @SerializedName("refill_commission")
    public String refillCommission;


    @SerializedName("accid")
    public String accid;
    @SerializedName("num")
    public String num;
    @SerializedName("balance")
    public String balance;
    @SerializedName("pname")
    public String pname;
    @SerializedName("ps")
    public String ps;
    @SerializedName("amount_day")
    public String amountDay;
    @SerializedName("refill")
    public String refill;

    @SerializedName("limit")
    public Double limitValue;
    @SerializedName("limit_description")
    public String limitDescription;

    /**
     * Ids and names go through Utils.checkNotNull, while balance and amountDay are parsed with
     * Double.valueOf, so a null or non-numeric string throws here. The oferta and refill flags are
     * true only for the integer 1: "1" gives true, "0" or null gives false, and a non-numeric
     * string throws NumberFormatException. A missing limit becomes 0.0 and a missing description
     * an empty string.
     */
    public AccountEntity toAccount() {
        return new AccountEntity(
                Utils.checkNotNull(accid),
                Utils.checkNotNull(num),
                Double.valueOf(balance),
                Utils.checkNotNull(pname),
                Utils.checkNotNull(ps),
                Double.valueOf(amountDay),
                oferta != null && Integer.valueOf(oferta) == 1,
                limitValue != null ? limitValue : 0.0,
                limitDescription == null ? "" : limitDescription,
                refill != null && Integer.valueOf(refill) == 1,
                refillOferta,
                refillCommission);
    }
}
