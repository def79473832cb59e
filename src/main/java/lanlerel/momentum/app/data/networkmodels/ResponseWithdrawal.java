/*
 * Gson fills response by reflection, and it stays null when absent.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to a withdrawal request.
 */
public class ResponseWithdrawal {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
