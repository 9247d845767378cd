/*
 * Describes who performed an action: an identifier, first and last names, a group nickname, a
 * device id and a time value. It is Serializable so it can travel inside the Serializable notice
 * messages that embed it. Every field is public and also has a getter and setter, and nothing is
 * validated. Names may therefore be null, and deviceId and time default to 0.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class OperatorInfo implements Serializable {
    public String identifier;
    public String firstName;
    public String lastName;
    public String groupNickname;
    public int deviceId;
    public long time;

    public int getDeviceId() {
        return deviceId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }

    public long getTime() {
        return time;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
