/*
 * Holds what one remote device published for starting a session: its address, registration id,
 * one-time pre-key id and key, signed pre-key id, key and signature, and identity key. The
 * constructor stores each value as given and the getters return it unchanged, so nothing is
 * checked, copied or defaulted.
 */
package com.im.vt.crypt;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.ecc.ECPublicKey;

/**
 * What the server handed out for one remote device: the keys a session with it starts from.
 * preKeyPublic is null when the device had no one-time pre-key left.
 */
public class RemoteDeviceKeys {

    private final VtProtocolAddress address;
    private final int registrationId;
    private final int preKeyId;
    private final ECPublicKey preKeyPublic;
    private final int signPreKeyId;
    private final ECPublicKey signedPreKeyPublic;
    /**
     * The array is kept and returned by reference, so a caller that changes the returned bytes
     * changes what this object holds.
     */
    private final byte[] signedPreKeySignature;
    private final IdentityKey identityKey;

    /**
     * Accepts any values, including a null preKeyPublic; what the ids mean when that key is null
     * is left to the caller.
     */
    public RemoteDeviceKeys(VtProtocolAddress address, int registrationId, int preKeyId, ECPublicKey preKeyPublic,
                            int signPreKeyId, ECPublicKey signedPreKeyPublic, byte[] signedPreKeySignature,
                            IdentityKey identityKey) {
        this.address = address;
        this.registrationId = registrationId;
        this.preKeyId = preKeyId;
        this.preKeyPublic = preKeyPublic;
        this.signPreKeyId = signPreKeyId;
        this.signedPreKeyPublic = signedPreKeyPublic;
        this.signedPreKeySignature = signedPreKeySignature;
        this.identityKey = identityKey;
    }

    public VtProtocolAddress getAddress() {
        return address;
    }

    public int getRegistrationId() {
        return registrationId;
    }

    public int getPreKeyId() {
        return preKeyId;
    }

    public ECPublicKey getPreKeyPublic() {
        return preKeyPublic;
    }

    public int getSignPreKeyId() {
        return signPreKeyId;
    }

    public ECPublicKey getSignedPreKeyPublic() {
        return signedPreKeyPublic;
    }

    public byte[] getSignedPreKeySignature() {
        return signedPreKeySignature;
    }

    public IdentityKey getIdentityKey() {
        return identityKey;
    }
}
