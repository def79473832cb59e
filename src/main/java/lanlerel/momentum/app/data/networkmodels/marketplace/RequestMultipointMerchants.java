/*
 * Request model carrying a geohash and a filter string for the multipoint merchants call.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

public class RequestMultipointMerchants {
    	public String geohash;
    	public String filter;
}
