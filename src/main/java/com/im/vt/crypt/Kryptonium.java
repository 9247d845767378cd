/*
 * Wraps a BmProtocolStore for pairwise encryption. Every method makes a new SessionCipher or
 * SessionBuilder for the remote address, so all key and session state stays in the shared store
 * and none is kept here. storeRemoteDeviceKeys builds a session from a remote device's published
 * keys, and encryptFor and the decryptFrom overloads then use what the store holds for that
 * address. The CiphertextMessage overload sends incoming data to the pre-key or regular path based
 * on its type code.
 */
package com.im.vt.crypt;

import androidx.annotation.NonNull;

import com.im.vt.lib.DuplicateMessageException;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.SessionBuilder;
import com.im.vt.lib.SessionCipher;
import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.protocol.CiphertextMessage;
import com.im.vt.lib.protocol.PreKeyVtMessage;
import com.im.vt.lib.protocol.VtMessage;
import com.im.vt.lib.state.BmProtocolStore;
import com.im.vt.lib.state.PreKeyBundle;

/**
 * 加密工具类
 */
public class Kryptonium {

    /**
     * This is the single store shared by every cipher and builder made here; to keep sessions
     * after a restart, the store passed in has to keep them.
     */
    private final BmProtocolStore mSignalProtocolStore;

    public Kryptonium(@NonNull BmProtocolStore mSignalProtocolStore) {
        this.mSignalProtocolStore = mSignalProtocolStore;
    }

    /**
     * ------------------------------------------解密/加密----------------------------------------------------
     */

    public byte[] decryptFrom(PreKeyVtMessage data, VtProtocolAddress remoteAddress) throws InvalidKeyException, LegacyMessageException, InvalidMessageException, DuplicateMessageException, InvalidKeyIdException, UntrustedIdentityException {
        // The pre-key path can also fail on key IDs and keys, so it declares more exceptions than
        // the regular path.
        SessionCipher sessionCipher = new SessionCipher(mSignalProtocolStore, remoteAddress);
        return sessionCipher.decrypt(data);
    }

    public CiphertextMessage encryptFor(byte[] message, VtProtocolAddress remoteAddress) throws UntrustedIdentityException {
        SessionCipher sessionCipher = new SessionCipher(mSignalProtocolStore, remoteAddress);
        // The type of the returned message decides which decryptFrom overload the receiver needs.
        return sessionCipher.encrypt(message);
    }

    public void storeRemoteDeviceKeys(RemoteDeviceKeys remoteDeviceKeys) throws UntrustedIdentityException, InvalidKeyException {
        SessionBuilder sessionBuilder = new SessionBuilder(mSignalProtocolStore, remoteDeviceKeys.getAddress());
        // Puts the remote keys into a PreKeyBundle, taking the device ID from the remote address
        // instead of a separate field.
        PreKeyBundle preKeyBundle = new PreKeyBundle(remoteDeviceKeys.getRegistrationId(),
                remoteDeviceKeys.getAddress().getDeviceId(),
                remoteDeviceKeys.getPreKeyId(),
                remoteDeviceKeys.getPreKeyPublic(),
                remoteDeviceKeys.getSignPreKeyId(),
                remoteDeviceKeys.getSignedPreKeyPublic(),
                remoteDeviceKeys.getSignedPreKeySignature(),
                remoteDeviceKeys.getIdentityKey());
        // The builder writes the resulting session into the shared store, so nothing needs to be
        // returned here.
        sessionBuilder.process(preKeyBundle);
    }

    public byte[] decryptFrom(VtMessage data, VtProtocolAddress remoteAddress) throws NoSessionException, DuplicateMessageException, InvalidMessageException, UntrustedIdentityException, LegacyMessageException {
        // Used for type-2 messages; this path declares NoSessionException, unlike the pre-key
        // path.
        SessionCipher sessionCipher = new SessionCipher(mSignalProtocolStore, remoteAddress);
        return sessionCipher.decrypt(data);
    }

    /**
     * ---------------------------------------方便的解密 方法-------------------------------------------------
     */

    public byte[] decryptFrom(CiphertextMessage data, VtProtocolAddress remoteAddress) throws DuplicateMessageException, InvalidMessageException, UntrustedIdentityException, LegacyMessageException, InvalidKeyException, InvalidKeyIdException, NoSessionException {
        // 3: pre-key message, 2: regular message
        if (data.getType() == 3) {
            // Type 3 is cast to PreKeyVtMessage; an object with that type code but of another
            // class would throw ClassCastException.
            return decryptFrom((PreKeyVtMessage) data, remoteAddress);
        } else if (data.getType() == 2) {
            // Type 2 is cast to VtMessage and decrypted on the regular path.
            return decryptFrom((VtMessage) data, remoteAddress);
        }
        // Any other type code returns null rather than throwing, so callers have to check the
        // result for null.
        return null;
    }
}
