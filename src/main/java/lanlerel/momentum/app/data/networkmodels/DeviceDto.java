/*
 * Describes the device to the server, with each field a string written under the JSON key given by
 * its annotation. The DeviceInfo constructor copies every value from a DeviceInfo one to one. The
 * object is nested as the device field of RequestSendDeviceInfo and RequestSignup.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.domain.deviceinfo.DeviceInfo;

public class DeviceDto {

    /**
     * Keys mix snake case such as device_id with camel case such as apiLevel; each annotation must
     * match the expected key spelling exactly.
     */
    @SerializedName("os")
    public String os;
    @SerializedName("imei")
    public String imei;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("apiLevel")
    public String apiLevel;
    @SerializedName("brand")
    public String brand;
    @SerializedName("buildNumber")
    public String buildNumber;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("deviceCountry")
    public String deviceCountry;
    @SerializedName("deviceLocale")
    public String deviceLocale;
    @SerializedName("deviceName")
    public String deviceName;
    @SerializedName("freeDiskStorage")
    public String freeDiskStorage;
    @SerializedName("manufacturer")
    public String manufacturer;
    @SerializedName("maxMemory")
    public String maxMemory;
    @SerializedName("model")
    public String model;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("readableVersion")
    public String readableVersion;
    @SerializedName("serialNumber")
    public String serialNumber;
    @SerializedName("systemName")
    public String systemName;
    @SerializedName("systemVersion")
    public String systemVersion;
    @SerializedName("timezone")
    public String timezone;
    @SerializedName("storageSize")
    public String storageSize;
    @SerializedName("totalMemory")
    public String totalMemory;
    @SerializedName("uniqueId")
    public String uniqueId;
    @SerializedName("userAgent")
    public String userAgent;
    @SerializedName("version")
    public String version;
    /**
     * isEmulator and isTablet are strings, not booleans, because the DeviceInfo methods that fill
     * them return strings.
     */
    @SerializedName("isEmulator")
    public String isEmulator;
    @SerializedName("isTablet")
    public String isTablet;
    @SerializedName("appver")
    public String appver;

    /**
     * No-argument constructor leaves every field null; Gson can use it when deserializing, and
     * under Gson's default settings null fields are left out when serializing.
     */
    public DeviceDto () {}

    /**
     * Copies each getter result without checks or conversion, so null values from DeviceInfo stay
     * null here. deviceInfo itself must be non-null, or the first getter call throws.
     */
    public DeviceDto(DeviceInfo deviceInfo) {
        os = deviceInfo.getOs();
        imei = deviceInfo.getImei();
        deviceId = deviceInfo.getDeviceId();
        apiLevel = deviceInfo.getApiLevel();
        brand = deviceInfo.getBrand();
        buildNumber = deviceInfo.getBuildNumber();
        carrier = deviceInfo.getCarrier();
        deviceCountry = deviceInfo.getDeviceCountry();
        deviceLocale = deviceInfo.getDeviceLocale();
        deviceName = deviceInfo.getDeviceName();
        freeDiskStorage = deviceInfo.getFreeDiskStorage();
        manufacturer = deviceInfo.getManufacturer();
        maxMemory = deviceInfo.getMaxMemory();
        model = deviceInfo.getModel();
        phoneNumber = deviceInfo.getPhoneNumber();
        readableVersion = deviceInfo.getReadableVersion();
        serialNumber = deviceInfo.getSerialNumber();
        systemName = deviceInfo.getSystemName();
        systemVersion = deviceInfo.getSystemVersion();
        timezone = deviceInfo.getTimezone();
        storageSize = deviceInfo.getStorageSize();
        totalMemory = deviceInfo.getTotalMemory();
        uniqueId = deviceInfo.getUniqueId();
        userAgent = deviceInfo.getUserAgent();
        version = deviceInfo.getVersion();
        isEmulator = deviceInfo.isEmulator();
        isTablet = deviceInfo.isTablet();
        appver = deviceInfo.getAppver();
    }

}
