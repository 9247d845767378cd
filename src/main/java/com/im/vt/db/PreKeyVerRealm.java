/*
 * Records a key version number for a peer device within a conversation as a Realm object, found
 * again by its string key.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 密钥版本
 */
public class PreKeyVerRealm extends RealmObject {
    /**
     * 会话ID
     */
    private String conversationId;

    /**
     * 对方ID
     */
    private String identifier;

    /**
     * 对方deviceId
     */
    private long deviceId;

    /**
     * 密钥版本
     */
    private long ver;
    /**
     * key
     */
    @PrimaryKey
    private String key;


    /**
     * Realm needs this public no-argument constructor to build instances from stored rows.
     */
    public PreKeyVerRealm() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * key is the only unique field, and conversationId, identifier and deviceId are not
     * constrained. The caller must therefore build key the same way each time to find the row
     * again.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
