/*
 * Wrapper holding one Response field, filled from the response key of a reply.
 */
package lanlerel.momentum.app.data.networkmodels;

public class ResponsePhone {

    public Response response;

}
