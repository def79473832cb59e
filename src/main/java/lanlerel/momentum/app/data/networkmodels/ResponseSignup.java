/*
 * Wrapper whose one Response field Gson fills from the response key.
 */
package lanlerel.momentum.app.data.networkmodels;

public class ResponseSignup {

    public Response response;

}
