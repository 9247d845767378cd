/*
 * Plain holder for one device's state: an online flag, a name, country and province, the last
 * online time, a system string and an int device ID. The fields are package-private and have no
 * checks.
 */
package com.im.vt.model.entity;

public class DeviceInfo {

    /**
     * Because the field itself is named isOnline, the getter is isOnline() and the setter is
     * setOnline(boolean), the usual bean pair for a property called online.
     */
    boolean isOnline;
    String name;
    String country;
    String province;
    long lastOnlineTime;
    String system;
    /**
     * Kept as an int, whereas Content stores its device ID as a long.
     */
    int deviceId;


    public String getCountry() {
        return country;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getSystem() {
        return system;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
