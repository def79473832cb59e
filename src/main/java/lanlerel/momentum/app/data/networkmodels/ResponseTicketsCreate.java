/*
 * Holds the creation reply's Response, which is read-only after parsing.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to ticket creation.
 */
public class ResponseTicketsCreate {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
