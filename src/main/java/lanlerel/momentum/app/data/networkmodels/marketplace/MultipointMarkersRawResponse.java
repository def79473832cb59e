/*
 * Outermost Gson model for the multipoint markers reply, wrapping its response object.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

public class MultipointMarkersRawResponse {
    public MultipointMarkersResponse response;
}
