/*
 * Declares a source that returns a DeviceInfo directly, as a plain value rather than a reactive
 * stream.
 */
package lanlerel.momentum.app.domain.deviceinfo;

public interface DeviceInfoRepository {
    DeviceInfo getDeviceInfo();
}
