/*
 * Outermost Gson model for the merchant services reply, wrapping its response object.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

public class MerchantServicesRawResponse {
    public MerchantServicesResponse response;
}
