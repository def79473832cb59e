/*
 * Request body nesting a DeviceDto under the device key.
 */
package lanlerel.momentum.app.data.networkmodels;

public class RequestSendDeviceInfo {

    public DeviceDto device;
    
}
