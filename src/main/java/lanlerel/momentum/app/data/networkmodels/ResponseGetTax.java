/*
 * Gson sets response from the reply, and callers only read it.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to the tax request.
 */
public class ResponseGetTax {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
