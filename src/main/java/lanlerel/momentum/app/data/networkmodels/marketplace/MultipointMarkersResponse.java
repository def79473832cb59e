/*
 * Public field, so callers read state directly without a getter.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

/**
 * Wrapper holding the state of the multipoint markers reply.
 */
public class MultipointMarkersResponse {
    public MultipointMarkersState state;
}
