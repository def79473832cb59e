/*
 * Gson fills response by reflection, and it stays null when absent.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to the notice request.
 */
public class ResponseNotice {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
