/*
 * Realm-persisted record tying a long device ID to an identifier string and a message text.
 * Extending RealmObject lets Realm store the three private fields. The class adds only plain
 * accessors, which store values without checks.
 */
package com.im.vt.model.entity;

import io.realm.RealmObject;

public class Content extends RealmObject {

    private long deviceId;

    private String identifier;

    private String message;

    public long getDeviceId() {
        return deviceId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        return message;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
