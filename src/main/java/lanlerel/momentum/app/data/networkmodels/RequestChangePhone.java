/*
 * Request body pairing a sid with a codent value, both keyed by field name.
 */
package lanlerel.momentum.app.data.networkmodels;

public class RequestChangePhone {

    public String sid;
    public String codent;
}
