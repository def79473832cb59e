/*
 * State of the merchant services reply: a status, error text from "err", and the service list,
 * which the server sends under the key "response" inside state.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantServicesState {
    public String status;
    @SerializedName("err")
    public String error;
    @SerializedName("response")
    public List<MerchantServiceDto> services;
}
