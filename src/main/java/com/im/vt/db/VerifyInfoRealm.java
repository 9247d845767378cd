/*
 * Stores a verification record in Realm, keyed by identifier, that holds a conversation id, a
 * code, a scannable string and a nullable verified flag, each read and written through plain
 * accessors.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VerifyInfoRealm extends RealmObject {
    /**
     * As primary key, the identifier allows only one record per value, so an update by key
     * overwrites it.
     */
    @PrimaryKey
    private String identifier;
    private String conversationId;
    private String verifyCode;
    private String scannable;
    private Boolean isVerify;                    // 是否认证过

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getScannable() {
        return scannable;
    }

    public void setScannable(String scannable) {
        this.scannable = scannable;
    }

    /**
     * Returns null when the flag was never set, so unboxing needs a null check.
     */
    public Boolean getVerify() {
        return isVerify;
    }

    public void setVerify(Boolean verify) {
        isVerify = verify;
    }
}
