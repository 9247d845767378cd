/*
 * Reads and writes two per-company boolean flags, address-list watermark and screenshot
 * notification, stored as one CompanyAddressListSettingsRealm row per companyId. The Observable
 * methods do their Realm work on a new thread and deliver on the main thread;
 * isAddressListWaterMark instead reads synchronously on the calling thread with its own Realm
 * instance. A missing row reads as false for both flags. Each setter creates the row on demand
 * before saving it with insertOrUpdate, so readers and writers share that false default.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.CompanyAddressListSettingsRealm;
import com.im.vt.db.DbManager;
import com.im.vt.db.rxRealm.RealmObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public class CompanyAddressListSettingsModel extends AbsModel{
    private String TAG = "CompanyAddressListSettingsModel";

    /**
     * Emits the stored watermark flag for companyId, or false when the company has no row.
     */
    public Observable<Boolean> addressListWaterMark(final int companyId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
                if (companyAddressListSettings != null) {
                    return companyAddressListSettings.getAddressListWaterMark();
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous counterpart of addressListWaterMark; the value is copied to a primitive before
     * realm.close, so nothing reads the closed instance afterwards.
     */
    public boolean isAddressListWaterMark(int companyId){
        Realm realm = DbManager.getInstance().getRealm();
        CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
        boolean result = false;
        if (companyAddressListSettings != null) {
            result = companyAddressListSettings.getAddressListWaterMark();
        }
        realm.close();
        return result;
    }

    /**
     * Emits the stored screenshot-notification flag, or false when companyId has no row.
     */
    public Observable<Boolean> screenshotNotification(final int companyId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
                if (companyAddressListSettings != null) {
                    return companyAddressListSettings.getScreenshotNotification();
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> setAddressListSetting(final int companyId, boolean addressListWaterMark, boolean screenshotNotification){
        // Anonymous classes may capture only final or effectively final locals; these copies make
        // that explicit for the Function below.
        final boolean _addressListWaterMark = addressListWaterMark;
        final boolean _screenshotNotification = screenshotNotification;
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                // Writes both flags at once; an existing row has both overwritten, and a missing
                // one is first created for companyId.
                CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
                //当指定公司的设置不存在,则创建一个
                if (companyAddressListSettings == null) {
                    companyAddressListSettings = new CompanyAddressListSettingsRealm();
                    companyAddressListSettings.setCompanyId(companyId);
                }
                // Example: setAddressListSetting(7, true, false) with no row saves companyId 7,
                // watermark true, notification false.
                companyAddressListSettings.setScreenshotNotification(_screenshotNotification);
                companyAddressListSettings.setAddressListWaterMark(_addressListWaterMark);
                // 插入或更新实时对象
                realm.insertOrUpdate(companyAddressListSettings);
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes only the watermark flag; an existing row keeps its screenshot flag.
     */
    public Observable<Boolean> setAddressListWaterMark(final int companyId, boolean addressListWaterMark){
        final boolean _addressListWaterMark = addressListWaterMark;
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
                //当指定公司的设置不存在,则创建一个
                if (companyAddressListSettings == null) {
                    companyAddressListSettings = new CompanyAddressListSettingsRealm();
                    // A new row gets screenshot notification false explicitly, which matches what
                    // screenshotNotification reports for a missing row.
                    companyAddressListSettings.setScreenshotNotification(false);
                    companyAddressListSettings.setCompanyId(companyId);
                }
                companyAddressListSettings.setAddressListWaterMark(_addressListWaterMark);
                // 插入或更新实时对象
                realm.insertOrUpdate(companyAddressListSettings);
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirror of setAddressListWaterMark for the screenshot flag; an existing row keeps its stored
     * watermark value.
     */
    public Observable<Boolean> setScreenshotNotification(final int companyId, boolean screenshotNotification){
        final boolean _screenshotNotification = screenshotNotification;
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                CompanyAddressListSettingsRealm companyAddressListSettings = realm.where(CompanyAddressListSettingsRealm.class).equalTo("companyId", companyId).findFirst();
                //当指定公司的设置不存在,则创建一个
                if (companyAddressListSettings == null) {
                    companyAddressListSettings = new CompanyAddressListSettingsRealm();
                    // Example: setScreenshotNotification(5, true) with no row for 5 saves
                    // companyId 5, watermark false, notification true.
                    companyAddressListSettings.setAddressListWaterMark(false);
                    companyAddressListSettings.setCompanyId(companyId);
                }
                companyAddressListSettings.setScreenshotNotification(_screenshotNotification);
                // 插入或更新实时对象
                realm.insertOrUpdate(companyAddressListSettings);
                // The result is true whenever apply finishes; no path returns false.
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
