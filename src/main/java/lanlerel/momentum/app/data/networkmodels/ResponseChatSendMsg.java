/*
 * Holds the reply's Response, set only by parsing since no setter exists.
 */
package lanlerel.momentum.app.data.networkmodels;

/**
 * Wraps the response to sending a chat message.
 */
public class ResponseChatSendMsg {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
