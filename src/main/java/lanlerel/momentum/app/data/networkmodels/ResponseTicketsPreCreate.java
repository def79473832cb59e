/*
 * Holds the reply's Response, set only by parsing since no setter exists.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response listing ticket types.
 */
public class ResponseTicketsPreCreate {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
