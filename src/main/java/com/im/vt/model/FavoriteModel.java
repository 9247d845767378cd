/*
 * Stores favorited chat items in a Realm table keyed by id and reads them back as FavoriteItem
 * objects with a parsed attachment. Each operation runs in a function passed to
 * RealmObservable.createObservable, on a background scheduler, with results delivered on the
 * Android main thread. The add, paged-read and update methods return an Observable the caller must
 * subscribe to, while both delete overloads subscribe themselves and return the Disposable.
 * itemToRealm and realmToFavoriteItem convert between the two forms, and realmToFavoriteItem
 * relies on realmToAttachMsg to turn the JSON content into a typed attachment.
 */
package com.im.vt.model;

import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.FavoriteRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FavoriteModel extends AbsModel {
    private String TAG = "FavoriteModel";
    public FavoriteModel() {

    }

    /**
     * Copies the five persisted fields, storing attach status and type as their int values, so
     * both must be non-null or getValue() throws.
     */
    private void itemToRealm(FavoriteItem message, FavoriteRealm messageRealm) {
        messageRealm.setId(message.getId());
        messageRealm.setContent(message.getContent());
        messageRealm.setAttachStatus(message.getAttachStatus().getValue());
        messageRealm.setTimestamp(message.getTimestamp());
        messageRealm.setType(message.getType().getValue());
    }


    /**
     * Chooses the attachment class from the stored type and parses the JSON content into it.
     * Image, audio and video read the item's content, while card, file and location read the
     * row's; these hold the same string when called from realmToFavoriteItem. Any other type, such
     * as note, gets a null attachment. A parse failure is logged and swallowed, leaving the
     * attachment unset.
     */
    private void realmToAttachMsg(FavoriteItem messageMap, FavoriteRealm messageRealmProxy) {
        try {
            LogUtil.d(TAG,"realmToAttachMsg id:"+messageMap.getId());
            messageMap.setMsgAttachment(FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.image
                    ? AppUtil.fromJson(messageMap.getContent(), ImageAttachment.class)
                    : FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.audio
                    ? AppUtil.fromJson(messageMap.getContent(), AudioAttachment.class)
                    : FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.video
                    ? AppUtil.fromJson(messageMap.getContent(), VideoAttachment.class)
                    : FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.card
                    ? AppUtil.fromJson(messageRealmProxy.getContent(), CardAttachment.class)
                    : FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.file
                    ? AppUtil.fromJson(messageRealmProxy.getContent(), FileAttachment.class)
                    : FavoriteType.directionOfValue(messageRealmProxy.getType()) == FavoriteType.location
                    ? AppUtil.fromJson(messageRealmProxy.getContent(), LocationAttachment.class) : null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "realmToAttachMsg " + "Exception : " + e.getMessage());
        }
    }

    /**
     * The emitted list has one entry per input, in input order: the input itself when it was
     * written, otherwise the stored version.
     */
    public Observable<List<FavoriteItem>> addFavoriteItems(List<FavoriteItem> messages) {
        return RealmObservable.createObservable(realm -> {
            List<FavoriteItem> messageMaps = new ArrayList<>();
            for (FavoriteItem message : messages) {
                FavoriteRealm messageRealmProxy = realm.where(FavoriteRealm.class).equalTo("id", message.getId()).findFirst();
                // An id with no row is inserted as given.
                if(messageRealmProxy==null) {
                    FavoriteRealm messageRealm = new FavoriteRealm();
                    itemToRealm(message, messageRealm);
                    realm.insertOrUpdate(messageRealm);
                    messageMaps.add(message);
                } else {
                    // An existing note row is overwritten with the incoming item. Any other
                    // existing type is left untouched and its stored copy is returned instead, so
                    // favoriting an image twice keeps the first record.
                    if(messageRealmProxy.getType()==FavoriteType.note.getValue()){
                        FavoriteRealm messageRealm = new FavoriteRealm();
                        itemToRealm(message, messageRealm);
                        realm.insertOrUpdate(messageRealm);
                        messageMaps.add(message);
                    } else {
                        messageMaps.add(realmToFavoriteItem(messageRealmProxy));
                    }

                }
            }
            return messageMaps;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes immediately, so the delete runs without the caller subscribing. An id with no row
     * is a no-op and still emits true.
     */
    public Disposable deleteFavoriteItem(FavoriteItem map) {
        return RealmObservable.createObservable(realm -> {
            FavoriteRealm MessageRealmProxy = realm.where(FavoriteRealm.class).equalTo("id", map.getId()).findFirst();
            if (MessageRealmProxy != null)
                MessageRealmProxy.deleteFromRealm();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Pages favorites newest-first by id, 10 at a time. A null typeList matches every type. An id
     * of -1 means the first page; otherwise id is an exclusive upper bound, e.g. id 50 returns up
     * to 10 rows with ids below 50, highest first. Passing the smallest id of the previous page
     * fetches the next page.
     */
    public Observable<List<FavoriteItem>> getFavoriteList(List<Integer> typeList, long id) {
        return RealmObservable.createObservable(new Function<Realm, List<FavoriteItem>>() {
            @Override
            public List<FavoriteItem> apply(Realm realm) throws Exception {
                long now = System.currentTimeMillis();
                // Searching
                RealmQuery<FavoriteRealm> query =  realm.where(FavoriteRealm.class);
                if(typeList!=null) {
                    Integer[] arr = new Integer[typeList.size()];
                    typeList.toArray(arr);
                    query.in("type",arr);
                }
                if(id!=-1){
                    query.lessThan("id",id);
                }

                // copyFromRealm returns unmanaged copies, so the rows can be read without the
                // Realm instance or its thread.
                List<FavoriteRealm> lstTemp=    realm.copyFromRealm(  query .sort("id", Sort.DESCENDING)
                        .limit(10L).findAll().sort("id",  Sort.DESCENDING));
                LogUtil.d(TAG, "take time : " + ( System.currentTimeMillis()- now));
                List<FavoriteItem> lst = new ArrayList<>();
                for(FavoriteRealm realmProxy :lstTemp){
                    FavoriteItem map = realmToFavoriteItem(realmProxy);
                    lst.add(map);
                }
                return lst;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null row gives null. Content is set before realmToAttachMsg runs, so the attachment parse
     * sees the stored JSON.
     */
    public FavoriteItem realmToFavoriteItem(FavoriteRealm messageRealmProxy){
        FavoriteItem item = null;
        if(messageRealmProxy!=null) {
            item = new FavoriteItem();
            item.setType(FavoriteType.directionOfValue(messageRealmProxy.getType()));
            item.setTimestamp(messageRealmProxy.getTimestamp());
            item.setAttachStatus(AttachStatus.statusOfValue(messageRealmProxy.getAttachStatus()));
            item.setContent(messageRealmProxy.getContent());
            item.setId(messageRealmProxy.getId());
            realmToAttachMsg(item, messageRealmProxy);
        }
        return item;
    }

    /**
     * An existing row gets only its attach status and content changed, keeping its type and
     * timestamp. A missing row is inserted in full via itemToRealm. Both cases emit true.
     */
    public Observable<Boolean> updateFavoriteItem(FavoriteItem messageMap) {
        return RealmObservable.createObservable(realm -> {
            FavoriteRealm messageRealmProxy = realm.where(FavoriteRealm.class).equalTo("id", messageMap.getId()).findFirst();
            if(messageRealmProxy != null) {
                messageRealmProxy.setAttachStatus(messageMap.getAttachStatus().getValue());
                messageRealmProxy.setContent(messageMap.getContent());
                realm.insertOrUpdate(messageRealmProxy);
            } else {
                FavoriteRealm messageRealm = new FavoriteRealm();
                itemToRealm(messageMap,messageRealm);
                realm.insertOrUpdate(messageRealm);
            }
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the item overload, but looks the row up by a raw id.
     */
    public Disposable deleteFavoriteItem(long id) {
        return RealmObservable.createObservable(realm -> {
            FavoriteRealm MessageRealmProxy = realm.where(FavoriteRealm.class).equalTo("id", id).findFirst();
            if (MessageRealmProxy != null)
                MessageRealmProxy.deleteFromRealm();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

}
