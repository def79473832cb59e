/*
 * Carries one snapshot of device and app details as an immutable value. The constructor fills all
 * 29 final fields once, and the class then exposes them only through getters, with no setters or
 * logic. Every value except versionCode is kept as text, including disk and memory sizes and the
 * emulator and tablet flags, so any parsing or unit handling is left to whoever reads them.
 * Nothing is checked or defaulted, so any field may be null.
 */
package lanlerel.momentum.app.domain.deviceinfo;

public class DeviceInfo {

    private final String os;
    private final String imei;
    private final String deviceId;
    private final String apiLevel;
    private final String brand;
    private final String buildNumber;
    private final String carrier;
    private final String deviceCountry;
    private final String deviceLocale;
    private final String deviceName;
    /**
     * Sizes are stored as strings like the other numeric fields, so neither a unit nor a numeric
     * form is enforced here; a reader comparing two sizes has to parse them first.
     */
    private final String freeDiskStorage;
    private final String manufacturer;
    private final String maxMemory;
    private final String model;
    private final String phoneNumber;
    private final String readableVersion;
    private final String serialNumber;
    private final String systemName;
    private final String systemVersion;
    private final String timezone;
    private final String storageSize;
    private final String totalMemory;
    private final String uniqueId;
    private final String userAgent;
    private final String version;
    /**
     * These two flags are Strings, not booleans, so callers get whatever text the builder passed
     * and must compare strings rather than test a condition.
     */
    private final String isEmulator;
    private final String isTablet;
    private final String appver;
    /**
     * This is the only non-String field, and it is boxed, so it can hold null; unboxing it into an
     * int would then throw a NullPointerException.
     */
    private final Integer versionCode;

    /**
     * There are 28 String parameters in a row, followed by the Integer. Because they are
     * positional, swapping two String arguments still compiles and silently stores values in the
     * wrong fields, so the call order must follow this parameter list exactly.
     */
    public DeviceInfo(final String os, final String imei, final String deviceId, final String apiLevel,
                      final String brand, final String buildNumber, final String carrier,
                      final String deviceCountry, final String deviceLocale, final String deviceName,
                      final String freeDiskStorage, final String manufacturer, final String maxMemory,
                      final String model, final String phoneNumber, final String readableVersion,
                      final String serialNumber, final String systemName, final String systemVersion,
                      final String timezone, final String storageSize, final String totalMemory,
                      final String uniqueId, final String userAgent, final String version,
                      final String isEmulator, final String isTablet, final String appver, final Integer versionCode) {
        // Each argument is stored as given, with no validation, trimming or defaulting, so a null
        // passed in comes straight back out of the matching getter.
        this.os = os;
        this.imei = imei;
        this.deviceId = deviceId;
        this.apiLevel = apiLevel;
        this.brand = brand;
        this.buildNumber = buildNumber;
        this.carrier = carrier;
        this.deviceCountry = deviceCountry;
        this.deviceLocale = deviceLocale;
        this.deviceName = deviceName;
        this.freeDiskStorage = freeDiskStorage;
        this.manufacturer = manufacturer;
        this.maxMemory = maxMemory;
        this.model = model;
        this.phoneNumber = phoneNumber;
        this.readableVersion = readableVersion;
        this.serialNumber = serialNumber;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.timezone = timezone;
        this.storageSize = storageSize;
        this.totalMemory = totalMemory;
        this.uniqueId = uniqueId;
        this.userAgent = userAgent;
        this.version = version;
        this.isEmulator = isEmulator;
        this.isTablet = isTablet;
        this.appver = appver;
        this.versionCode = versionCode;
    }

    public String getOs() {
        return os;
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFreeDiskStorage() {
        return freeDiskStorage;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMaxMemory() {
        return maxMemory;
    }

    public String getModel() {
        return model;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReadableVersion() {
        return readableVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getStorageSize() {
        return storageSize;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Despite the is-prefix this returns the stored text unchanged; for example,
     * Boolean.parseBoolean on a null result yields false.
     */
    public String isEmulator() {
        return isEmulator;
    }

    public String isTablet() {
        return isTablet;
    }

    public String getAppver() {
        return appver;
    }

    /**
     * May return null, as noted on the field, so callers should check before unboxing.
     */
    public Integer getVersionCode() {
        return versionCode;
    }
}
