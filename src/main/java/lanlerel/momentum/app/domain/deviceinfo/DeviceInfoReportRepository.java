/*
 * Declares sending a DeviceInfo snapshot as a Completable, which signals only success or an error.
 */
package lanlerel.momentum.app.domain.deviceinfo;

import io.reactivex.Completable;

public interface DeviceInfoReportRepository {
    Completable sendDeviceInfo(DeviceInfo deviceInfo);
}
