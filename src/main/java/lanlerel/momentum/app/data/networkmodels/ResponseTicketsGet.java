/*
 * Gson sets response from the reply, and callers only read it.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to the tickets list request.
 */
public class ResponseTicketsGet {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
