/*
 * Serializable holder for one identifier's key bundle. It keeps a device id, a registration id, an
 * identity key, a pre-key id with its public key, and a signed pre-key id with its public key and
 * signature. Key values are held as strings and ids as ints, and the class only stores them, with
 * no checking or conversion.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class PreKeyBundle implements Serializable{
    private String identifier;
    private int deviceId;
    private String identityKey;
    private int preKeyId;
    private String preKeyPublic;
    private int registrationId;
    private int signedPreKeyId;
    /**
     * The signed key and its signature are kept as separate strings; nothing here checks that the
     * signature matches the key.
     */
    private String signedPreKeyPublic;
    private String signedPreKeySignature;

    /**
     * Each getter returns the stored value unchanged, so an unset string field reads as null and
     * an unset int reads as 0.
     */
    public int getDeviceId() {
        return deviceId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public int getPreKeyId() {
        return preKeyId;
    }

    public String getPreKeyPublic() {
        return preKeyPublic;
    }

    public int getRegistrationId() {
        return registrationId;
    }

    public int getSignedPreKeyId() {
        return signedPreKeyId;
    }

    public String getSignedPreKeyPublic() {
        return signedPreKeyPublic;
    }

    public String getSignedPreKeySignature() {
        return signedPreKeySignature;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public void setPreKeyId(int preKeyId) {
        this.preKeyId = preKeyId;
    }

    public void setPreKeyPublic(String preKeyPublic) {
        this.preKeyPublic = preKeyPublic;
    }

    public void setRegistrationId(int registrationId) {
        this.registrationId = registrationId;
    }

    public void setSignedPreKeyId(int signedPreKeyId) {
        this.signedPreKeyId = signedPreKeyId;
    }

    public void setSignedPreKeyPublic(String signedPreKeyPublic) {
        this.signedPreKeyPublic = signedPreKeyPublic;
    }

    public void setSignedPreKeySignature(String signedPreKeySignature) {
        this.signedPreKeySignature = signedPreKeySignature;
    }
}
