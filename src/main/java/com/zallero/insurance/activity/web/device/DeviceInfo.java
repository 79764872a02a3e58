/*
 * Holds five text descriptors of a device as a mutable bean, with no validation or conversion.
 * Callers either fill every field at once through the five-argument constructor, or start empty
 * and set fields one by one, then read them back through the getters.
 */
package com.zallero.insurance.activity.web.device;

public class DeviceInfo {
    /**
     * Each field keeps whatever string it was given, including null or empty.
     */
    private String deviceModel;
    private String systemVersion;
    private String resolution;
    private String networkType;
    private String signalStrength;

    /**
     * Leaves every field null until its setter runs, so any getter may return null.
     */
    public DeviceInfo() {
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Arguments go in the order model, system version, resolution, network type, signal strength;
     * since all five are strings, swapping two still compiles.
     */
    public DeviceInfo(String deviceModel, String systemVersion, String resolution, String networkType, String signalStrength) {
        this.deviceModel = deviceModel;
        this.systemVersion = systemVersion;
        this.resolution = resolution;
        this.networkType = networkType;
        this.signalStrength = signalStrength;
    }
}
