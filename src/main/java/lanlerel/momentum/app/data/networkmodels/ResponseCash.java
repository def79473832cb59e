/*
 * Top-level wrapper: Gson puts the value of the response key into its single Response field.
 */
package lanlerel.momentum.app.data.networkmodels;

public class ResponseCash {

    public Response response;

}
