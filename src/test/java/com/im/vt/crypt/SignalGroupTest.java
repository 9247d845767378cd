package com.im.vt.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.protocol.SenderKeyMessage;
import com.im.vt.model.entity.SenderKey;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group (sender key) round trip through SignalHelper between two local identities, each with its
 * own key database: the sender hands out its key as the JSON a SENDER_KEY message carries, the
 * receiver stores it and decrypts the sender's group message. (The 1:1 round trip is KryptoniumTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignalGroupTest {

    private static final String GROUP = "g-1";

    @After
    public void close() {
        SignalHelper.clear();
    }

    @Test
    public void groupMessageDecryptsWithTheSendersDistributedKey() throws Exception {
        SignalHelper alice = as("alice");
        SenderKey key = alice.getSendKey(GROUP, "alice", 1);
        SenderKeyMessage sent = alice.encrypteFrom(GROUP, "alice", 1, "hello room");
        String keyJson = new Gson().toJson(key);

        SignalHelper bob = as("bob");
        assertTrue(bob.loadSenderKeyIsEmpty(GROUP, "alice", 1));
        bob.decryptSenderKey(keyJson, "alice", 1);
        assertFalse(bob.loadSenderKeyIsEmpty(GROUP, "alice", 1));
        byte[] plain = bob.decryptFromGroup(GROUP, "alice", 1, sent.serialize());
        assertArrayEquals("hello room".getBytes(StandardCharsets.UTF_8), plain);
    }

    /** The key database SignalHelper opens for the cached user. */
    private static SignalHelper as(String identifier) {
        SignalHelper.clear();
        VtUserCache.getInstance().refreshIdentifier(identifier);
        return SignalHelper.getInstance();
    }
}
