/*
 * Holds the shared networkmodels Response for the rides reply. Parsing sets it, and callers only
 * read it.
 */
package lanlerel.momentum.app.data.networkmodels.rides;

import lanlerel.momentum.app.data.networkmodels.Response;

/**
 * Wraps the response to the rides (pays) request.
 */
public class RidesResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
