/*
 * Keeps group sender-key records in a HashMap for the life of this instance. Loads hand back
 * copies, and stores replace the entry for the name.
 */
package com.im.vt.crypt;

import com.im.vt.lib.groups.SenderKeyName;
import com.im.vt.lib.groups.state.SenderKeyRecord;
import com.im.vt.lib.groups.state.SenderKeyStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class InMemorySenderKeyStore implements SenderKeyStore {

    /**
     * Held only in memory, so every record is gone once this instance is dropped.
     */
    private final Map<SenderKeyName, SenderKeyRecord> store = new HashMap<>();

    public InMemorySenderKeyStore() {
    }

    @Override
    public SenderKeyRecord loadSenderKey(SenderKeyName senderKeyName) {
        try {
            SenderKeyRecord senderKeyRecord = store.get(senderKeyName);

            if (senderKeyRecord == null) {
                // An unknown name gets a fresh, empty record that is not put in the map until
                // storeSenderKey is called.
                return new SenderKeyRecord();
            } else {
                // Returns a copy made by a serialize and parse round trip, so changes a caller
                // makes reach the map only through storeSenderKey.
                return new SenderKeyRecord(senderKeyRecord.serialize());
            }

        } catch (IOException e) {
            // The bytes come straight from serialize, so a parse failure is treated as a broken
            // invariant, not a recoverable error.
            throw new AssertionError(e);
        }
    }

    @Override
    public void storeSenderKey(SenderKeyName senderKeyName, SenderKeyRecord record) {
        // The record is kept by reference, and it replaces any earlier record for the same name.
        this.store.put(senderKeyName, record);
    }
}
