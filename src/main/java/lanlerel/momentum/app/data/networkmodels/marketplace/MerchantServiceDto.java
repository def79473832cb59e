/*
 * Gson model for one merchant service. Price is a boxed Float, so a missing value stays null,
 * while a missing "commission_rate" reads as 0.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import com.google.gson.annotations.SerializedName;

public class MerchantServiceDto {
    public String desc;
    public String id;
    public Float price;
    public String name;
    public String servicecode;
    @SerializedName("commission_rate")
    public float commissionRate;
}
