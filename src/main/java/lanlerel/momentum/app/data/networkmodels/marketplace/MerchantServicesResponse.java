/*
 * Middle layer of the merchant services reply, holding its state object.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

public class MerchantServicesResponse {
    public MerchantServicesState state;
}
