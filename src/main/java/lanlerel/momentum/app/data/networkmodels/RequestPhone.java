/*
 * Request body with a single phone string keyed by its field name.
 */
package lanlerel.momentum.app.data.networkmodels;

public class RequestPhone {

    public String phone;


}
