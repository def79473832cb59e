/*
 * Generic wrapper whose only field is the Response read from the response key.
 */
package lanlerel.momentum.app.data.networkmodels;

public class ResponseContainer {

    public Response response;

}
