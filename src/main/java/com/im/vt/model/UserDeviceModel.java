/*
 * Keeps a per-user flag in Realm that marks whose device list must be fetched again:
 * updateUserDeviceStatus writes the flag for a batch of identifiers off the main thread, and
 * getNeedUpdateIdentifiers reads back the flagged identifiers synchronously on the calling thread.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.DbManager;
import com.im.vt.db.UserDevicesRealm;
import com.im.vt.db.rxRealm.RealmObservable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Marks users whose device list (and so their Signal sessions) must be fetched again before the
 * next encrypted send.
 */
public class UserDeviceModel extends AbsModel {

    /**
     * Writes one row per identifier with the given flag on a new thread and emits true on the main
     * thread; passing false clears the mark for those users.
     */
    public Observable<Boolean> updateUserDeviceStatus(List<String> identifiers, boolean isUpdate) {
        return RealmObservable.createObservable(realm -> {
            List<UserDevicesRealm> rows = new ArrayList<>();
            for (String identifier : identifiers) {
                UserDevicesRealm row = new UserDevicesRealm();
                row.setIdentifier(identifier);
                row.setUpdate(isUpdate);
                rows.add(row);
            }
            // Rows are built unmanaged and written in one insertOrUpdate call; an empty list
            // writes nothing and still emits true.
            realm.insertOrUpdate(rows);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The users still marked for a device update (read synchronously).
     */
    public List<String> getNeedUpdateIdentifiers() {
        List<String> identifiers = new ArrayList<>();
        // Opens its own Realm instance and closes it in finally, so it is released even if the
        // query throws; identifiers are copied into a plain list first, because managed results
        // cannot be read after close.
        Realm realm = DbManager.getInstance().getRealm();
        try {
            RealmResults<UserDevicesRealm> rows = realm.where(UserDevicesRealm.class).equalTo("isUpdate", true).findAll();
            for (UserDevicesRealm row : rows) {
                identifiers.add(row.getIdentifier());
            }
        } finally {
            realm.close();
        }
        return identifiers;
    }
}
