package com.im.vt.crypt;

import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.state.PreKeyRecord;
import com.im.vt.lib.state.SignedPreKeyRecord;

import java.util.List;

/**
 * The keys this device made to publish: registration id, address, identity, one-time pre-keys and
 * the signed pre-key. Before login only the pre-keys are set and the rest is 0 or null.
 */
public class DeviceKeyBundle {

    private final int registrationId;
    private final VtProtocolAddress address;
    private final IdentityKeyPair identityKeyPair;
    private final List<PreKeyRecord> preKeys;
    private final SignedPreKeyRecord signedPreKey;

    public DeviceKeyBundle(int registrationId, VtProtocolAddress address, IdentityKeyPair identityKeyPair,
                           List<PreKeyRecord> preKeys, SignedPreKeyRecord signedPreKey) {
        this.registrationId = registrationId;
        this.address = address;
        this.identityKeyPair = identityKeyPair;
        this.preKeys = preKeys;
        this.signedPreKey = signedPreKey;
    }

    public int getRegistrationId() {
        return registrationId;
    }

    public VtProtocolAddress getAddress() {
        return address;
    }

    public IdentityKeyPair getIdentityKeyPair() {
        return identityKeyPair;
    }

    public List<PreKeyRecord> getPreKeys() {
        return preKeys;
    }

    public SignedPreKeyRecord getSignedPreKey() {
        return signedPreKey;
    }
}
