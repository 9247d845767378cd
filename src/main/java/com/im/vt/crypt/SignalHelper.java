/*
 * Wraps a per-user Room key database and the protocol store built on it, and exposes pairwise and
 * group encryption, key-bundle storage and session management to the app. All state is static and
 * shared: init opens the database named after the current user's identifier, then builds one store
 * and a Kryptonium around that store. Every instance method first calls checkSignalDbIsNull, so
 * nothing works until init has opened the database. Pairwise messages go through Kryptonium, while
 * group messages use sender keys held in the store's sender-key part. clear closes the database
 * and drops all state, so the next getInstance reopens it for whichever user is current.
 */
package com.im.vt.crypt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.google.gson.Gson;
import com.im.vt.app.App;
import com.im.vt.crypt.db.CryptoKeysDatabase;
import com.im.vt.crypt.db.LocalSenderKeyStore;
import com.im.vt.crypt.db.LocalSignalProtocolStore;
import com.im.vt.crypt.db.SignalProtocolStoreFactory;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.DuplicateMessageException;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.groups.GroupCipher;
import com.im.vt.lib.groups.GroupSessionBuilder;
import com.im.vt.lib.groups.SenderKeyName;
import com.im.vt.lib.protocol.CiphertextMessage;
import com.im.vt.lib.protocol.PreKeyVtMessage;
import com.im.vt.lib.protocol.SenderKeyDistributionMessage;
import com.im.vt.lib.protocol.SenderKeyMessage;
import com.im.vt.lib.protocol.VtMessage;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.model.entity.SenderKey;
import com.im.vt.utils.VTLog;

import java.util.List;

/**
 * Singleton facade; every field is static, so all callers share one database, store and cipher.
 */
public class SignalHelper {

    /**
     * Null until init succeeds and again after clear; its file name is the current user's
     * identifier, so each user gets a separate key database.
     */
    private static CryptoKeysDatabase db;
    /**
     * Handles pairwise encrypt, decrypt and remote-key storage, and is built on MY_STORE in init.
     */
    private static Kryptonium kryptonium;
    /**
     * Protocol store over db, used for sessions and sender keys.
     */
    private static LocalSignalProtocolStore MY_STORE;
    private static SignalHelper instance;
    /**
     * Guard called first by every instance method; when init has not run or returned early, `throw
     * null` raises a NullPointerException instead of letting the method go further.
     */
    private void checkSignalDbIsNull(){
        if (db==null){
            VTLog.login("checkSignalDbIsNull db=null");
            throw null;
        }
    }

    public boolean checkPrekeyExists(){
        checkSignalDbIsNull();
        VTLog.login("本地已存在PreKey:" + db.getPreKeyDao().countByPreKeyId());
        // Reports true only when at least one pre-key row exists and a local identity has been
        // stored, so a device with pre-keys but no identity still counts as not set up.
        return (db != null) && (db.getPreKeyDao() != null) && (db.getPreKeyDao().countByPreKeyId() > 0) && db.getLocalIdentityDao().query() != null;
    }

    public boolean loadSenderKeyIsEmpty(String groupId, String uid, int deviceId) {
        checkSignalDbIsNull();
        LocalSenderKeyStore senderKeyStore = MY_STORE.getSenderKey();
        VtProtocolAddress user = new VtProtocolAddress(uid, deviceId);
        SenderKeyName name = new SenderKeyName(groupId, user);
        // True when no sender key has been received or created for this group and sender device,
        // meaning group messages from it cannot be decrypted yet.
        return senderKeyStore.loadSenderKey(name).isEmpty();
    }

    public byte[] decryptFrom(PreKeyVtMessage ciphertext, VtProtocolAddress protocolAddress) throws InvalidKeyException, LegacyMessageException, InvalidMessageException, DuplicateMessageException, InvalidKeyIdException, UntrustedIdentityException {
        checkSignalDbIsNull();
        return kryptonium.decryptFrom(ciphertext, protocolAddress);
    }

    public byte[] decryptFrom(VtMessage ciphertext, VtProtocolAddress remoteAddress) throws NoSessionException, DuplicateMessageException, InvalidMessageException, UntrustedIdentityException, LegacyMessageException {
        checkSignalDbIsNull();
        return kryptonium.decryptFrom(ciphertext, remoteAddress);
    }

    /**
     * Decrypts a group message with the sender key stored under group plus sender address, which
     * decryptSenderKey must have saved first for that sender.
     */
    public byte[] decryptFromGroup(String groupId, String uid, int deviceId, byte[] ciphertext) throws LegacyMessageException, InvalidMessageException, DuplicateMessageException, NoSessionException {
        checkSignalDbIsNull();
        VtProtocolAddress from = new VtProtocolAddress(uid, deviceId);
        SenderKeyName senderKeyName = new SenderKeyName(groupId, from);
        GroupCipher groupCipher = new GroupCipher(MY_STORE.getSenderKey(), senderKeyName);

        // Parses the raw bytes as a SenderKeyMessage and passes its serialized form to the cipher.
        SenderKeyMessage senderKeyMessage = new SenderKeyMessage(ciphertext);
        return groupCipher.decrypt(senderKeyMessage.serialize());
    }

    /**
     * Takes a JSON SenderKey, as produced by getSendKey and delivered over a pairwise channel, and
     * installs the sender's group key under the sender's uid and device.
     */
    public void decryptSenderKey(String decryptMsg, String uid, int deviceId) throws LegacyMessageException, InvalidMessageException {
        checkSignalDbIsNull();
        SenderKey sendKey = (new Gson()).fromJson(decryptMsg, SenderKey.class);
        VtProtocolAddress user = new VtProtocolAddress(uid, deviceId);
        SenderKeyName senderKeyName = new SenderKeyName(sendKey.getGroupId(), user);

        LocalSenderKeyStore senderKeyStore = MY_STORE.getSenderKey();
        GroupSessionBuilder groupSessionBuilder = new GroupSessionBuilder(senderKeyStore);
        // skip the two hex digits of the message type prefix
        SenderKeyDistributionMessage sentAliceDistributionMessage = new SenderKeyDistributionMessage(PBUtil.getInstance().hexStringToByteArray(sendKey.getDmHex().substring(2)));
        // Stores the distribution state, after which decryptFromGroup can read this sender's
        // messages.
        groupSessionBuilder.process(senderKeyName, sentAliceDistributionMessage);
    }

    public void deleteAllSessions(String uid) {
        checkSignalDbIsNull();
        MY_STORE.deleteAllSessions(uid);
    }

    /**
     * Removes one sender's key for a group; later messages from that device fail until a new
     * distribution message is processed.
     */
    public void deleteSenderKey(String groupId, String uid, int deviceId) {
        checkSignalDbIsNull();
        LocalSenderKeyStore senderKeyStore = MY_STORE.getSenderKey();
        senderKeyStore.deleteSenderKey(groupId, uid, deviceId);
    }

    public void deleteSession(String uid, int deviceId) {
        checkSignalDbIsNull();
        VtProtocolAddress address = new VtProtocolAddress(uid, deviceId);
        MY_STORE.deleteSession(address);
    }

    public CiphertextMessage encryptFor(byte[] msg, VtProtocolAddress remoteAddress) throws UntrustedIdentityException {
        checkSignalDbIsNull();
        return kryptonium.encryptFor(msg, remoteAddress);
    }

    /**
     * Encrypts an outgoing group message with this device's own sender key; getSendKey must have
     * created that key for the same group and address first.
     */
    public SenderKeyMessage encrypteFrom(String groupId, String uId, int deviceId, String msg) throws NoSessionException, LegacyMessageException, InvalidMessageException {
        checkSignalDbIsNull();
        LocalSenderKeyStore senderKeyStore = MY_STORE.getSenderKey();
        VtProtocolAddress self = new VtProtocolAddress(uId, deviceId);
        SenderKeyName senderKeyName = new SenderKeyName(groupId, self);
        GroupCipher senderCipher = new GroupCipher(senderKeyStore, senderKeyName);

        // The string becomes bytes in the platform default charset, so receivers must decode with
        // the same charset.
        byte[] cipher = senderCipher.encrypt(msg.getBytes());
        return new SenderKeyMessage(cipher);
    }

    public DeviceKeyBundle getPreKeyBundle(String uid, int deviceId, int signedPrekeyId, int count) throws InvalidKeyException {
        checkSignalDbIsNull();
        return DeviceKeyBundleUtils.generateDeviceKeyBundle(uid, deviceId, signedPrekeyId, count);
    }

    public int getPreKeyIdCount() {
        checkSignalDbIsNull();
        return db.getPreKeyDao().countByPreKeyId();
    }

    /**
     * Creates this device's distribution message for the group and packs it as hex: two lowercase
     * hex digits of the message type, then the serialized bytes. For example, a type of 4 with
     * bytes 0A FF gives "040aff", and decryptSenderKey strips the first two characters again.
     */
    public SenderKey getSendKey(String groupId, String uid, int deviceId) {
        checkSignalDbIsNull();
        VtProtocolAddress user = new VtProtocolAddress(uid, deviceId);
        SenderKeyName senderKeyName = new SenderKeyName(groupId, user);
        LocalSenderKeyStore senderKeyStore = MY_STORE.getSenderKey();
        GroupSessionBuilder senderGroupSessionBuilder = new GroupSessionBuilder(senderKeyStore);

        SenderKeyDistributionMessage senderDistributionMessage = senderGroupSessionBuilder.create(senderKeyName);
        return new SenderKey(groupId, String.format("%02x", senderDistributionMessage.getType()) + PBUtil.getInstance().bytesToHexString(senderDistributionMessage.serialize()));
    }

    public List<Integer> getSubDeviceSessions(String uid) {
        checkSignalDbIsNull();
        return MY_STORE.getSubDeviceSessions(uid);
    }

    public List<Integer> getValidSubDeviceSessions(String uid) {
        checkSignalDbIsNull();
        return MY_STORE.getValidSubDeviceSessions(uid);
    }

    public SessionRecord loadSession(String uid, int deviceId) {
        checkSignalDbIsNull();
        VtProtocolAddress user = new VtProtocolAddress(uid, deviceId);
        return MY_STORE.loadSession(user);
    }

    /**
     * Writes a full local key set: identity key pair with registration id, every pre-key, then the
     * signed pre-key. It goes through a separately built store on the same database rather than
     * MY_STORE.
     */
    public void storePrekeyBundle(DeviceKeyBundle myDeviceKeyBundle) {
        checkSignalDbIsNull();
        LocalSignalProtocolStore store = SignalProtocolStoreFactory.createLocalSignalProtocolStore(db);
        store.setLocalIdentity(myDeviceKeyBundle.getIdentityKeyPair(), myDeviceKeyBundle.getRegistrationId());
        for (int i = 0; i < myDeviceKeyBundle.getPreKeys().size(); i++)
            store.storePreKey(myDeviceKeyBundle.getPreKeys().get(i).getId(), myDeviceKeyBundle.getPreKeys().get(i));
        store.storeSignedPreKey(myDeviceKeyBundle.getSignedPreKey().getId(), myDeviceKeyBundle.getSignedPreKey());
    }

    public void storeRemoteDeviceKeys(RemoteDeviceKeys remoteDeviceKeys) throws UntrustedIdentityException, InvalidKeyException {
        checkSignalDbIsNull();
        kryptonium.storeRemoteDeviceKeys(remoteDeviceKeys);
    }

    public void storeSession(VtProtocolAddress remoteAddress, SessionRecord record) {
        checkSignalDbIsNull();
        MY_STORE.storeSession(remoteAddress, record);
    }

    /**
     * Adds or replaces only the one-time pre-keys and leaves the identity and signed pre-key as
     * stored.
     */
    public void updatePrekey(DeviceKeyBundle myDeviceKeyBundle) {
        checkSignalDbIsNull();
        LocalSignalProtocolStore store = SignalProtocolStoreFactory.createLocalSignalProtocolStore(db);
        for (int i = 0; i < myDeviceKeyBundle.getPreKeys().size(); i++)
            store.storePreKey(myDeviceKeyBundle.getPreKeys().get(i).getId(), myDeviceKeyBundle.getPreKeys().get(i));
    }

    public boolean containsSession(String uid, int deviceId) {
        checkSignalDbIsNull();
        VtProtocolAddress user = new VtProtocolAddress(uid, deviceId);
        return MY_STORE.containsSession(user);
    }

    public void deleteSession(String uid, List<Integer> deviceIds) {
        checkSignalDbIsNull();
        MY_STORE.deleteSession(uid,deviceIds);
    }

    /**
     * Synchronized with getInstance and init so a reset cannot interleave with opening the
     * database; nulling instance and the store lets the next getInstance start again for the
     * current user.
     */
    public static synchronized void clear(){
        RoomDatabase database = db;
        if(database != null){
            database.close();
            db = null;
        }
        MY_STORE = null;
        kryptonium = null;
        instance = null;
    }

    /**
     * Empties every table but keeps the database open, unlike clear.
     */
    public static void deleteAllTables(){
        RoomDatabase database = db;
        if(database != null){
            database.clearAllTables();
            LogUtil.d("deleteAllTables");
        }
    }

    /**
     * Reopens the database whenever db is null, for example after clear. If the user identifier is
     * empty, init opens nothing and the returned instance throws on use.
     */
    public static synchronized SignalHelper getInstance() {
        if (instance == null) {
            instance = new SignalHelper();
        }
        if(null == db){
            init();
        }
        return instance;
    }

    public static synchronized void init(){
        // Without an identifier there is no database name, so every field stays as it was.
        if(TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())){
            return;
        }
        // Room is allowed to run queries on the main thread, since the instance methods here run
        // synchronous DAO calls.
        db = Room.databaseBuilder(
                App.mContext
                , CryptoKeysDatabase.class
                , VtUserCache.getInstance().getIdentifier())
                .allowMainThreadQueries()
                .addMigrations(new Migration(1,2) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                        LogUtil.d("migrate -->  1>2");
                        // Existing session rows get invalid = 0 from the default, so sessions kept
                        // through the upgrade start as not invalid.
                        database.execSQL("ALTER TABLE sessions ADD COLUMN `invalid` INTEGER NOT NULL DEFAULT 0");
                    }
                })
                .build();
        MY_STORE
                = SignalProtocolStoreFactory.createLocalSignalProtocolStore(db);
        // Kryptonium shares MY_STORE, so sessions it creates are visible to loadSession and
        // containsSession.
        kryptonium = new Kryptonium(MY_STORE);

    }

}
