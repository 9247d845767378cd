/*
 * Holds an int status type, given at construction and changeable later, and a device count that
 * stays 0 until set.
 */
package com.im.vt.model.entity;

public class UserStatus {
    int type;
    int deviceCount;

    public UserStatus(int type){
        this.type=type;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getType() {
        return type;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
