/*
 * Sets up two devices, each with a fresh in-memory Room key database filled from its own generated
 * key bundle, and checks that Kryptonium carries messages both ways between them. Alice stores
 * only what the server would publish for Bob, so her first message must start a session from his
 * pre-keys. Bob sets up his side by decrypting it, and Alice then decrypts his reply.
 */
package com.im.vt.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.im.vt.crypt.db.CryptoKeysDatabase;
import com.im.vt.crypt.db.LocalSignalProtocolStore;
import com.im.vt.crypt.db.SignalProtocolStoreFactory;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.protocol.CiphertextMessage;
import com.im.vt.lib.state.PreKeyRecord;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** End-to-end encryption between two users' devices, each with its own key database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KryptoniumTest {

    /** A device as SignalHelper sets it up: a key bundle stored in its Room database. */
    private static class Device {
        final DeviceKeyBundle bundle;
        final Kryptonium kryptonium;

        Device(String uid, int deviceId) throws Exception {
            // The database is in-memory and built per device, so the two devices share no keys and
            // each test starts empty. Main-thread queries are allowed because the store is used on
            // the test's own thread.
            CryptoKeysDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CryptoKeysDatabase.class)
                    .allowMainThreadQueries().build();
            LocalSignalProtocolStore store = SignalProtocolStoreFactory.createLocalSignalProtocolStore(db);
            bundle = DeviceKeyBundleUtils.generateDeviceKeyBundle(uid, deviceId, 1, 5);
            store.setLocalIdentity(bundle.getIdentityKeyPair(), bundle.getRegistrationId());
            // The store gets the identity, every pre-key and the signed pre-key before Kryptonium
            // is built on it, so it holds the keys a session starting from them needs.
            for (PreKeyRecord preKey : bundle.getPreKeys()) store.storePreKey(preKey.getId(), preKey);
            store.storeSignedPreKey(bundle.getSignedPreKey().getId(), bundle.getSignedPreKey());
            kryptonium = new Kryptonium(store);
        }

        /** What the server hands out for this device. */
        RemoteDeviceKeys published() {
            // Only the first of the generated pre-keys is published; the store keeps them all.
            PreKeyRecord preKey = bundle.getPreKeys().get(0);
            return new RemoteDeviceKeys(bundle.getAddress(), bundle.getRegistrationId(), preKey.getId(),
                    preKey.getKeyPair().getPublicKey(), bundle.getSignedPreKey().getId(),
                    bundle.getSignedPreKey().getKeyPair().getPublicKey(), bundle.getSignedPreKey().getSignature(),
                    bundle.getIdentityKeyPair().getPublicKey());
        }
    }

    @Test
    public void messagesDecryptBothWaysAfterAPreKeySession() throws Exception {
        Device alice = new Device("alice", 1);
        Device bob = new Device("bob", 1);
        VtProtocolAddress aliceAddress = new VtProtocolAddress("alice", 1);
        VtProtocolAddress bobAddress = new VtProtocolAddress("bob", 1);

        alice.kryptonium.storeRemoteDeviceKeys(bob.published());
        CiphertextMessage first = alice.kryptonium.encryptFor(bytes("hello bob"), bobAddress);
        // Type 3 is expected for the opening message, sent before Alice has a session; Bob's reply
        // below is expected as type 2, once both sides share one.
        assertEquals(3, first.getType());
        assertArrayEquals(bytes("hello bob"), bob.kryptonium.decryptFrom(first, aliceAddress));

        CiphertextMessage reply = bob.kryptonium.encryptFor(bytes("hi alice"), aliceAddress);
        assertEquals(2, reply.getType());
        assertArrayEquals(bytes("hi alice"), alice.kryptonium.decryptFrom(reply, bobAddress));
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
