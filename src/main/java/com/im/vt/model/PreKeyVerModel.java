package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.DbManager;
import com.im.vt.db.PreKeyVerRealm;

import io.realm.Realm;

/**
 * Pre-key versions per conversation and own device: the version of the keys last distributed
 * (or received), used to decide whether sessions must be rebuilt. Calls run synchronously.
 */
public class PreKeyVerModel extends AbsModel {

    private static String keyOf(String conversationId, String identifier, long deviceId) {
        return conversationId + "_" + identifier + "_" + deviceId;
    }

    /**
     * 0 when no version is stored.
     */
    public long getPrekeyVer(String conversationId, String identifier, long deviceId) {
        Realm realm = DbManager.getInstance().getRealm();
        try {
            PreKeyVerRealm row = realm.where(PreKeyVerRealm.class)
                    .equalTo("key", keyOf(conversationId, identifier, deviceId)).findFirst();
            return row != null ? row.getVer() : 0;
        } finally {
            realm.close();
        }
    }

    public void insertPreKeyVer(String conversationId, String identifier, long deviceId, long version) {
        PreKeyVerRealm row = new PreKeyVerRealm();
        row.setKey(keyOf(conversationId, identifier, deviceId));
        row.setConversationId(conversationId);
        row.setIdentifier(identifier);
        row.setDeviceId(deviceId);
        row.setVer(version);
        Realm realm = DbManager.getInstance().getRealm();
        try {
            // Joins a write transaction already open on this thread.
            if (realm.isInTransaction()) {
                realm.insertOrUpdate(row);
            } else {
                realm.executeTransaction(r -> r.insertOrUpdate(row));
            }
        } finally {
            realm.close();
        }
    }
}
