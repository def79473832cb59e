/*
 * Request model with a single string field, mid, for the merchant services call.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

public class MerchantServicesRequest {
    public String mid;
}
