/*
 * Gathers device, OS, locale, memory and app-version details into one DeviceInfo value. The
 * sources are Android system services, Build constants and JVM system properties. Each call reads
 * everything afresh and caches nothing. Values that cannot be read fall back to null or a
 * placeholder instead of throwing.
 */
package lanlerel.momentum.app.data.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfo;
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoRepository;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

import java.util.Locale;
import java.util.TimeZone;

public class LocalDeviceInfoRepository implements DeviceInfoRepository {
    private final Context context;

    public LocalDeviceInfoRepository(Context context) {
        this.context = context;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        // A missing package entry is only logged; appVersion and versionCode then stay null, and
        // the int versionCode is boxed only when info exists.
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.e(Constants.LOG_TAG, e);
        }
        String appVersion = info != null ? info.versionName : null;
        Integer versionCode = info != null ? info.versionCode : null;

        // Build.getSerial can throw SecurityException on Android O and later when the app lacks
        // phone-state permission. Any exception leaves the "unknown" placeholder in place.
        String serialNumber = "unknown";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNumber = Build.getSerial();
            } else {
                serialNumber = Build.SERIAL;
            }
        } catch (Exception e) {

        }
        // Arguments are positional, so their order must match the DeviceInfo constructor.
        // Build.MANUFACTURER, Build.MODEL and the os.version property each appear twice. A null
        // TelephonyManager gives a null operator name and "false" for the no-phone flag. The
        // emulator flag is "true" only when the model contains "Emulator" with exactly that case.
        return new DeviceInfo(
                "android",
                Utils.getAndroidId(context),
                PrefUtils.getTokenDeviceId(MyApp.getContext()),
                String.valueOf(Build.VERSION.SDK_INT),
                Build.MANUFACTURER,
                Build.VERSION.RELEASE,
                tm != null ? tm.getSimOperatorName() : null,
                context.getResources().getConfiguration().locale.getCountry(),
                Locale.getDefault().getDisplayLanguage(),
                Build.MODEL,
                MyApp.getAvailableExternalMemorySize(),
                Build.MANUFACTURER,
                String.valueOf(Runtime.getRuntime().maxMemory()),
                Build.MODEL,
                null,
                Build.VERSION.INCREMENTAL,
                serialNumber,
                System.getProperty("os.name"),
                System.getProperty("os.version"),
                TimeZone.getDefault().getID(),
                MyApp.getTotalExternalMemorySize(),
                MyApp.getTotalInternalMemorySize(),
                Utils.getUniqueIMEIId(context),
                System.getProperty("http.agent"),
                System.getProperty("os.version"),
                String.valueOf(Build.MODEL.contains("Emulator")),
                String.valueOf(tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE),
                appVersion,
                versionCode);
    }
}
