/*
 * Reads and stores per-user circle visibility settings in Realm, looked up by identifier. Reads
 * come either as an Observable that runs on a new thread and delivers on the main thread, or
 * synchronously with a Realm opened and closed inside the call. Saving serialises the two lists to
 * strings and writes a whole CircleSettingRealm with insertOrUpdate.
 */
package com.im.vt.model;

import com.common.util.GsonUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.CircleSettingRealm;
import com.im.vt.db.DbManager;
import com.im.vt.db.rxRealm.RealmObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

/**
 * 朋友圈设置
 */
public class CircleSettingModel extends AbsModel {
    /**
     * Log tag for getCircleSettingSyn.
     */
    private String TAG = "CircleSettingModel";

    public Observable<CircleSettingRealm> getCircleSetting(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, CircleSettingRealm>() {
            @Override
            public CircleSettingRealm apply(Realm realm) throws Exception {
                // A found record is returned as-is; with no match a new default CircleSettingRealm
                // is emitted instead of null.
                CircleSettingRealm uploadLogQueue = realm.where(CircleSettingRealm.class).equalTo("identifier", identifier).findFirst();
                if (uploadLogQueue == null) {
                    return new CircleSettingRealm();
                }
                return uploadLogQueue;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同步获取设置
     * @param identifier
     * @return
     */
    public CircleSettingRealm getCircleSettingSyn(final String identifier) {
        Realm realm = DbManager.getInstance().getRealm();
        // Fields are copied into this unmanaged object so it stays readable after realm.close
        // below; with no match it comes back with default fields.
        CircleSettingRealm uploadLogQueue = new CircleSettingRealm();
        CircleSettingRealm queue = realm.where(CircleSettingRealm.class)
                .equalTo("identifier", identifier)
                .findFirst();
        if (queue != null) {
            LogUtil.d(TAG, "getCircleSettingSys : "+queue.toString());
            uploadLogQueue.setIdentifier(queue.getIdentifier());
            uploadLogQueue.setiDontSee(queue.getiDontSee());
            uploadLogQueue.setNotAllMeSee(queue.getNotAllMeSee());
        }

        // Closed here because this method obtained the instance itself.
        realm.close();

        return uploadLogQueue;
    }

    public Observable<Boolean> saveCircleSetting(final String identifier, final List<String> notAllMeSee, final List<String> iDontSee){
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                // Null or empty lists are stored as the literal "[]"; non-empty ones are stored as
                // GsonUtil's JSON for the list.
                String notAllMeSeeStr="[]";
                String iDontSeeStr="[]";
                if(notAllMeSee!=null&&notAllMeSee.size()>0) {
                    notAllMeSeeStr = GsonUtil.toJson(notAllMeSee);
                }
                if(iDontSee!=null&&iDontSee.size()>0)
                {
                    iDontSeeStr = GsonUtil.toJson(iDontSee);
                }
                // A new object with all three fields set replaces any stored object with the same
                // primary key, so both lists are overwritten on every save.
                CircleSettingRealm circleSetting = new CircleSettingRealm();
                circleSetting.setIdentifier(identifier);
                circleSetting.setiDontSee(iDontSeeStr);
                circleSetting.setNotAllMeSee(notAllMeSeeStr);
                //插入或者更新
                realm.insertOrUpdate(circleSetting);
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
