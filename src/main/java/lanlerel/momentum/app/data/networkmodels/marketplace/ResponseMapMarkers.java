/*
 * Reply body for map markers, wrapping the shared networkmodels Response type.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import lanlerel.momentum.app.data.networkmodels.Response;

public class ResponseMapMarkers {
    public Response response;
}
