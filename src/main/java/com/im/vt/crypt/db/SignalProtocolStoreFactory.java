/*
 * Builds a LocalSignalProtocolStore from one CryptoKeysDatabase by wrapping each DAO in its
 * matching store, so all five stores share that database; the identity store alone takes two DAOs.
 */
package com.im.vt.crypt.db;

import androidx.annotation.NonNull;

public class SignalProtocolStoreFactory {

    public static LocalSignalProtocolStore createLocalSignalProtocolStore(@NonNull CryptoKeysDatabase database) {
        LocalIdentityKeyStore identityKeyStore = new LocalIdentityKeyStore(database.getTrustedKeyDao(), database.getLocalIdentityDao());
        LocalPreKeyStore preKeyStore = new LocalPreKeyStore(database.getPreKeyDao());
        LocalSignedPreKeyStore signedPreKeyStore = new LocalSignedPreKeyStore(database.getSignedPreKeyDao());
        LocalSessionStore sessionStore = new LocalSessionStore(database.getSessionDao());
        LocalSenderKeyStore senderStore = new LocalSenderKeyStore(database.getSenderDao());
        // Argument order must match the constructor: identity, pre-key, signed pre-key, session,
        // then sender key.
        return new LocalSignalProtocolStore(identityKeyStore,preKeyStore,signedPreKeyStore,sessionStore,senderStore);
    }
}
