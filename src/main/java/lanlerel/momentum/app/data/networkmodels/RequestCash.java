/*
 * Single-field request body; Gson writes pid under its own field name.
 */
package lanlerel.momentum.app.data.networkmodels;

public class RequestCash {

    public String pid;

}
