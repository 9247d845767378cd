/*
 * Runs database work inside one Realm write transaction and closes the Realm afterwards, whether
 * the work succeeded or not.
 */
package com.im.vt.model.dao;

import com.im.vt.db.DbManager;

import android.util.Log;

import io.realm.Realm;

/**
 * 数据库帮助类
 */
public final class RealmHelper {

    // 在事务中执行回调，异常时回滚并返回null
    public static <T> T execute(RealmCallback<T> callback) {
        Realm realm = DbManager.getInstance().getRealm();
        try {
            realm.beginTransaction();
            // The callback's result is returned only after the commit succeeds, so callers never
            // receive data from an uncommitted write.
            T t = callback.onSuccess(realm);
            realm.commitTransaction();
            return t;
        } catch (Exception e) {
            Log.e("RealmHelper", "Realm transaction failed", e);
            realm.cancelTransaction();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return null;
    }
}
