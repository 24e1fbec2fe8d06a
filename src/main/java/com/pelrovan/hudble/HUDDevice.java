/*
 * Describes one HUD device, found by a BLE scan, with the device name, serial, version fields and
 * the underlying BleDevice. Identity rests only on the MAC address: equals and hashCode ignore
 * every other field, so two objects with the same MAC count as the same device in sets and maps.
 */
package com.pelrovan.hudble;

import com.ble.core.data.BleDevice;

public class HUDDevice {
    private BleDevice bleDevice;
    private String deviceVersion;
    private String mac;
    private String name;
    private String sn;
    private int softType;
    private String version;
    private int versionId;

    public HUDDevice(String mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object other) {
        boolean isDevice = other instanceof HUDDevice;
        boolean differs = false;
        if (!isDevice) {
            return false;
        } else {
            if (!((HUDDevice)other).mac.equals(this.mac)) {
                differs = true;
            }

            return differs ^ true;
        }
    }

    @Override
    public int hashCode() {
        // A null mac hashes to 0, matching objects whose macs are both null in the sense of
        // equals.
        return this.mac == null ? 0 : this.mac.hashCode();
    }

    public BleDevice getBleDevice() {
        return this.bleDevice;
    }

    public String getDeviceVersion() {
        return this.deviceVersion;
    }

    public String getMac() {
        return this.mac;
    }

    public String getName() {
        return this.name;
    }

    public String getSn() {
        return this.sn;
    }

    public int getSoftType() {
        return this.softType;
    }

    public String getVersion() {
        return this.version;
    }

    public int getVersionId() {
        return this.versionId;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * Changing the MAC changes equality and the hash code, so a device already stored in a
     * hash-based set or map will no longer be found under its new value.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
