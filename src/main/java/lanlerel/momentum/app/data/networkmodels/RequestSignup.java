/*
 * Request body combining a DeviceDto with sid and codent strings, each keyed by field name.
 */
package lanlerel.momentum.app.data.networkmodels;

public class RequestSignup {

    public DeviceDto device;
    public String sid;
    public String codent;
    
}
