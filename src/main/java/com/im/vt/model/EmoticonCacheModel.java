/*
 * Keeps a local Realm cache of emoticon packages and their emoticons, and converts keyboard
 * EmoticonEntity objects into MediaEmoticonEntity objects. Packages are stored as
 * EmoticonPackageRealm rows with an id. Emoticons are stored as EmoticonRealm rows whose key joins
 * the emoticon id and the package id, so one emoticon id can appear in several packages. Custom
 * emoticons use the package id CUSTOM_ID and are written without a package row, and
 * getEmoticonPackages puts a package for them first. The Observable methods run their Realm work
 * through RealmObservable on a new thread and emit on the main thread, while the syc methods work
 * on a Realm the caller passes in.
 */
package com.im.vt.model;

import com.common.component.glide.GlideManager;
import com.common.util.FileUtils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.DbManager;
import com.im.vt.db.EmoticonPackageRealm;
import com.im.vt.db.EmoticonRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.model.entity.EmoticonPackage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;

public class EmoticonCacheModel extends AbsModel {
    /**
     * Used both as the packageId of custom emoticon rows and as the uuid of the custom package
     * built in getEmoticonPackages.
     */
    public static long CUSTOM_ID = -100;

    /**
     * Copies each field one by one. The gif flag comes from GlideManager.isGif, which is given
     * only the extension of the gif URL, so the file's contents play no part in it.
     */
    public static MediaEmoticonEntity toMediaEmoticonEntity(EmoticonEntity emoticonEntity) {
        MediaEmoticonEntity mediaEmoticonEntity = new MediaEmoticonEntity();
        String extension = FileUtils.getExtensionName(emoticonEntity.getGifUrl());
        mediaEmoticonEntity.setEventType(emoticonEntity.getEventType());
        mediaEmoticonEntity.setIconUri(emoticonEntity.getIconUri());
        mediaEmoticonEntity.setContent(emoticonEntity.getContent());
        mediaEmoticonEntity.setGifUrl(emoticonEntity.getGifUrl());
        mediaEmoticonEntity.setName(emoticonEntity.getName());
        mediaEmoticonEntity.setWidth(emoticonEntity.getWidth());
        mediaEmoticonEntity.setHeight(emoticonEntity.getHeight());
        mediaEmoticonEntity.setId(emoticonEntity.getId());
        mediaEmoticonEntity.setPackageId(emoticonEntity.getPackageId());
        mediaEmoticonEntity.setGif(GlideManager.isGif(extension));
        return mediaEmoticonEntity;
    }

    /**
     * A null or empty input gives a new empty list, never null, and the input order is kept.
     */
    public static List<MediaEmoticonEntity> toMediaEmoticonEntitys(List<EmoticonEntity> emoticonEntitys) {
        List<MediaEmoticonEntity> list = new ArrayList<>();
        if (emoticonEntitys != null && emoticonEntitys.size() > 0) {
            for (EmoticonEntity emoticonEntity : emoticonEntitys) {
                list.add(toMediaEmoticonEntity(emoticonEntity));
            }
        }
        return list;
    }

    /**
     * 添加自定义表情
     *
     * @param emoticonEntity
     * @return
     */
    public Observable<Boolean> addCustomEmoticon(final EmoticonEntity emoticonEntity) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                EmoticonRealm emoticonRealm = new EmoticonRealm();
                emoticonRealm.setPackageId(CUSTOM_ID);
                emoticonRealm.setId(emoticonEntity.getId());
                // The key is the id and the package id, as text joined by "_". For example, id 42
                // with CUSTOM_ID gives "42_-100".
                emoticonRealm.setKey(String.valueOf(emoticonEntity.getId()) + "_" + CUSTOM_ID);
                emoticonRealm.setIconUrl(emoticonEntity.getGifUrl());
                emoticonRealm.setWidth(emoticonEntity.getWidth());
                emoticonRealm.setHeight(emoticonEntity.getHeight());
                realm.insertOrUpdate(emoticonRealm);
                return true;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加表情包
     *
     * @param emoticonPackage
     * @return
     */
    public Observable<Boolean> addEmoticonPackage(final EmoticonPackage emoticonPackage) {
        // The package row is written first, then its emoticons, both inside one createObservable
        // callback. getList must not be null, because sycAddEmoticon loops over it without a
        // check.
        return RealmObservable.createObservable(realm -> {
            sycAddEmoticonPackage(realm, emoticonPackage);
            sycAddEmoticon(realm, emoticonPackage.getUuid(), emoticonPackage.getList());
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加表情包列表
     *
     * @param emoticonPackages
     * @return
     */
    public Observable<Boolean> addEmoticonPackageList(final List<EmoticonPackage> emoticonPackages) {
        return RealmObservable.createObservable(realm -> {
            // An empty list writes nothing and still emits true. A null list throws inside the
            // callback.
            for (EmoticonPackage emoticonPackage : emoticonPackages) {
                sycAddEmoticonPackage(realm, emoticonPackage);
                sycAddEmoticon(realm, emoticonPackage.getUuid(), emoticonPackage.getList());
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有表情包
     *
     * @return
     */
    public Observable<List<EmoticonPackage>> getEmoticonPackages() {
        return RealmObservable.createObservable(new Function<Realm, List<EmoticonPackage>>() {
            @Override
            public List<EmoticonPackage> apply(Realm realm) throws Exception {
                List<EmoticonPackage> list = new ArrayList<>();
                // copyFromRealm detaches the rows so they stay readable after the Realm is closed.
                // The notEqualTo filter drops any package row stored under CUSTOM_ID, so the
                // custom package is not listed twice.
                List<EmoticonPackageRealm> emoticonPackageRealms = realm.copyFromRealm(realm.where(EmoticonPackageRealm.class).notEqualTo("id", CUSTOM_ID).findAll());
                EmoticonPackage customPackage = new EmoticonPackage();
                customPackage.setUuid(CUSTOM_ID);
                // The custom package gets only a uuid and its emoticons, with name and URL left
                // unset. It is added even when it has no emoticons.
                customPackage.setList(sycGetEmoticons(realm, CUSTOM_ID));
                list.add(customPackage);

                for (EmoticonPackageRealm emoticonPackageRealm : emoticonPackageRealms) {
                    EmoticonPackage emoticonPackage = new EmoticonPackage();
                    emoticonPackage.setName(emoticonPackageRealm.getName());
                    emoticonPackage.setUrl(emoticonPackageRealm.getIconUrl());
                    emoticonPackage.setUuid(emoticonPackageRealm.getId());
                    // Runs one emoticon query per package, using the stored package id.
                    emoticonPackage.setList(sycGetEmoticons(realm, emoticonPackage.getUuid()));
                    list.add(emoticonPackage);
                }
                return list;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs synchronously on the calling thread, unlike the other read. The result stays valid
     * after realm.close() because sycGetEmoticons returns copies detached from the Realm.
     */
    public List<EmoticonEntity> getMyEmoticonPackages() {
        Realm realm = DbManager.getInstance().getRealm();
        List<EmoticonEntity> emoticonEntitys = sycGetEmoticons(realm, CUSTOM_ID);
        realm.close();
        return emoticonEntitys;
    }

    /**
     * 移除自定义表情
     *
     * @param ids
     * @return
     */
    public Observable<Boolean> removeCustomEmoticon(final List<Long> ids) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                // Realm's in() takes an array, so the ids are copied from the list into a Long
                // array first.
                Long[] idsArr = new Long[ids.size()];
                ids.toArray(idsArr);
                // The packageId filter limits deletion to custom emoticons. A downloaded emoticon
                // with the same id is kept because it sits under a different package id.
                RealmResults<EmoticonRealm> realmResults = realm.where(EmoticonRealm.class).equalTo("packageId", CUSTOM_ID).and().in("id", idsArr).findAll();
                if (null != realmResults)
                    realmResults.deleteAllFromRealm();
                return true;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 移除表情套餐
     *
     * @param packageId
     * @return
     */
    public Observable<Boolean> removeEmoticonPackage(final long packageId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                // Deletes the package row and then every emoticon with that packageId. The
                // emoticons are removed even when no package row exists. For example, passing
                // CUSTOM_ID removes all custom emoticons.
                EmoticonPackageRealm emoticonPackageRealm = realm.where(EmoticonPackageRealm.class).equalTo("id", packageId).findFirst();
                if (null != emoticonPackageRealm)
                    emoticonPackageRealm.deleteFromRealm();
                RealmResults<EmoticonRealm> emoticonRealmRealmResults = realm.where(EmoticonRealm.class).equalTo("packageId", packageId).findAll();
                if (null != emoticonRealmRealmResults)
                    emoticonRealmRealmResults.deleteAllFromRealm();
                return true;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 同步表情添加
     *
     * @param realm
     * @param packageId
     * @param list
     */
    public void sycAddEmoticon(Realm realm, long packageId, List<EmoticonEntity> list) {
        // Builds every row first and then writes them in a single insertOrUpdate call. For
        // example, emoticon 7 in package 12 gets the key "7_12".
        List<EmoticonRealm> emoticonRealmList = new ArrayList<>();
        for (EmoticonEntity entity : list) {
            EmoticonRealm emoticonRealm = new EmoticonRealm();
            emoticonRealm.setKey(String.valueOf(entity.getId()) + "_" + packageId);
            emoticonRealm.setPackageId(packageId);
            emoticonRealm.setName(entity.getName());
            emoticonRealm.setId(entity.getId());
            emoticonRealm.setIconUrl(entity.getGifUrl());
            emoticonRealm.setWidth(entity.getWidth());
            emoticonRealm.setHeight(entity.getHeight());
            emoticonRealmList.add(emoticonRealm);
        }
        // Realm's insertOrUpdate needs an open write transaction. This method does not open one,
        // so the caller's Realm must already be inside one.
        realm.insertOrUpdate(emoticonRealmList);
    }

    /**
     * 表情包插入
     *
     * @param realm
     * @param emoticonPackage
     */
    public void sycAddEmoticonPackage(Realm realm, EmoticonPackage emoticonPackage) {
        // Writes only the package row and leaves its emoticons untouched. Like sycAddEmoticon, it
        // needs the caller's write transaction.
        EmoticonPackageRealm emoticonPackageRealm = new EmoticonPackageRealm();
        emoticonPackageRealm.setIconUrl(emoticonPackage.getUrl());
        emoticonPackageRealm.setId(emoticonPackage.getUuid());
        emoticonPackageRealm.setName(emoticonPackage.getName());
        realm.insertOrUpdate(emoticonPackageRealm);
    }

    /**
     * 获取指定包下的表情列表
     *
     * @param realm
     * @param packageId
     * @return
     */
    public List<EmoticonEntity> sycGetEmoticons(Realm realm, long packageId) {
        List<EmoticonRealm> emoticonRealms = realm.copyFromRealm(realm.where(EmoticonRealm.class).equalTo("packageId", packageId).findAll());
        List<EmoticonEntity> list = new ArrayList<>();
        for (EmoticonRealm emoticonRealm : emoticonRealms) {
            // Each row stores a single URL, which the add methods fill from gifUrl, so that stored
            // URL is passed as both of the first two constructor arguments.
            list.add(new EmoticonEntity(emoticonRealm.getIconUrl(), emoticonRealm.getIconUrl(), emoticonRealm.getId(), packageId, emoticonRealm.getName(), emoticonRealm.getWidth(), emoticonRealm.getHeight()));
        }
        return list;
    }
}
