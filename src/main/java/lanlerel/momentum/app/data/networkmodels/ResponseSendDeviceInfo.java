/*
 * Wrapper with a single Response field, mapped from the reply's response key.
 */
package lanlerel.momentum.app.data.networkmodels;

public class ResponseSendDeviceInfo {

    public Response response;

}
