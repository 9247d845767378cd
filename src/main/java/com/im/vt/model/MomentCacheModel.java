/*
 * Caches moments and per-user moment settings in a local Realm database and reads them back as
 * FriendMomentInfo pages. Each write or query method wraps its Realm work in
 * RealmObservable.createObservable, runs it on a new thread and delivers the result on the Android
 * main thread, so nothing happens until the returned Observable is subscribed. The list fields of
 * a moment (comments, @ contacts, likes, images, sender, geo) are stored as strings from
 * AppUtil.objectToJson and rebuilt with AppUtil.fromJson and Gson TypeTokens. Each row keeps its
 * sender in the identify field, which the expiry and friend-status updates use to change all of
 * one sender's rows at once.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.DateUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.reflect.TypeToken;
import com.im.vt.db.DbManager;
import com.im.vt.db.MomentRealm;
import com.im.vt.db.MomentUserInfoRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MomentCacheModel extends AbsModel {

    public static final int VIEW_TYPE_ALL = 1;
    public static final int VIEW_TYPE_HALF_YEAR = 2;
    public static final int VIEW_TYPE_ONE_MONTH = 3;
    public static final int VIEW_TYPE_THREE_DAY = 4;

    /**
     * Maps each FriendMomentInfo to a new MomentRealm and upserts the whole batch in one
     * insertOrUpdate call. isFriend is applied to every item, so friend and non-friend feeds are
     * written by separate calls. expireAt is not set here; updateMomentsExpireTimeByIdentify fills
     * it in. m.getContactInfo() must be non-null for every item, since its identifier becomes the
     * identify value.
     */
    public Observable<Boolean> addFriendMomentInfoList(final List<FriendMomentInfo> mi, final boolean isFriend) {
        return RealmObservable.createObservable(realm -> {
            List<MomentRealm> rs = new ArrayList<>();
            for (FriendMomentInfo m : mi) {
                MomentRealm mr = new MomentRealm();
                mr.setId(m.getId());
                mr.setContent(m.getContent());
                mr.setLike(m.isLike());
                mr.setTime(m.getPublishTime());
                mr.setFriend(isFriend);
                mr.setVideo(m.isVideo());
                mr.setComments(AppUtil.objectToJson(m.getCommentEntities()));
                mr.setAtList(AppUtil.objectToJson(m.getAt()));
                mr.setLikeList(AppUtil.objectToJson(m.getLikeContact()));
                mr.setImages(AppUtil.objectToJson(m.getImgUrl()));
                mr.setIdentify(m.getContactInfo().getIdentifier());
                mr.setSender(AppUtil.objectToJson(m.getContactInfo()));
                // Geo stays unset when the moment has no location, and getMomentInfoList then
                // skips decoding it because the stored string is empty.
                if (m.getGeo() != null) {
                    mr.setGeo(AppUtil.objectToJson(m.getGeo()));
                }
                rs.add(mr);
            }
            realm.insertOrUpdate(rs);
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * momentUserInfo must be non-null because it is logged before any check. When it has no
     * contact entity, nothing is written and the Observable still emits true.
     */
    public Observable<Boolean> addFriendMomentUserInfo(MomentUserInfo momentUserInfo) {
        LogUtil.d("MomentCacheModel", "addFriendMomentUserInfo : " + momentUserInfo.toString());
        return RealmObservable.createObservable(realm -> {
            MomentUserInfoRealm momentUserInfo1 = new MomentUserInfoRealm();
            if (momentUserInfo.getContactEntity() != null) {
                momentUserInfo1.setIdentify(momentUserInfo.getContactEntity().getIdentifier());
                momentUserInfo1.setImgBg(momentUserInfo.getImgBg());
                momentUserInfo1.setName(momentUserInfo.getName());
                momentUserInfo1.setViewType(momentUserInfo.getShowType());
                realm.insertOrUpdate(momentUserInfo1);
            }
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes every cached moment whose id is in ids; ids not in the cache are ignored. Emits the
     * result of deleteAllFromRealm, which is false when no row matched. MomentModel.deleteMoment
     * calls this after the server confirms a delete.
     */
    public Observable<Boolean> delelteFriendMomentInfoList(final List<Long> ids) {
        return RealmObservable.createObservable(realm -> {

            Long[] objects = ids.toArray(new Long[ids.size()]);
            LogUtil.d("MomentCacheModel", "delelteFriendMomentInfoList : " + ids.toString());
            final RealmResults<MomentRealm> result = realm.where(MomentRealm.class).in("id", objects).findAll();
            LogUtil.d("MomentCacheModel", "delelteFriendMomentInfoList query size : " + result.size());
            boolean ret = result.deleteAllFromRealm();
            return ret;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<FriendMomentInfo>> getMomentInfoList(String identifier, boolean next, long momentId, boolean isFriend, String[] notInclude) {
        return RealmObservable.createObservable(new Function<Realm, List<FriendMomentInfo>>() {
            @Override
            public List<FriendMomentInfo> apply(Realm realm) throws Exception {

                // This only builds a log line. notInclude must be non-null because it is iterated
                // here and below.
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : notInclude) {
                    stringBuffer.append(s).append(",");
                }
                LogUtil.d("MomentCacheModel", "getMomentInfoList notInclude : " + stringBuffer.toString());

                RealmQuery<MomentRealm> query = realm.where(MomentRealm.class);
                // Keeps moments whose expireAt is later than the current time from
                // AppUtil.getTimeForMM, or equals 0, so rows that never received an expiry stay
                // visible.
                query.beginGroup().greaterThan("expireAt", AppUtil.getTimeForMM()).or().equalTo("expireAt", 0).endGroup().findAll().where();
                query.equalTo("isFriend", isFriend);

                // With an identifier, the page shows one sender. If that sender is in notInclude,
                // the method returns an empty list at once without querying. Without an
                // identifier, all senders except those in notInclude are returned.
                if (!TextUtils.isEmpty(identifier)) {
                    for (String i : notInclude) {
                        if (i.equals(identifier)) {
                            return new ArrayList<>();
                        }
                    }
                    query.and().equalTo("identify", identifier);
                } else {
                    query.not().in("identify", notInclude);
                }

                // momentId 0 loads the newest page. Otherwise next picks ids above momentId and
                // false picks ids below it. For example, momentId 50, next false and cached ids 30
                // to 60 give 49 down to 40 after the descending sort and the limit of 10.
                if (momentId != 0) {
                    if (next) {
                        query.greaterThan("id", momentId);
                    } else {
                        query.lessThan("id", momentId);
                    }
                }
                // copyFromRealm detaches the results, so the mapping below reads plain objects. At
                // most ten rows come back, highest id first.
                List<MomentRealm> momentRealms = realm.copyFromRealm(query.sort("id", Sort.DESCENDING).limit(10).findAll());

                List<FriendMomentInfo> fInfoList = new ArrayList<>();
                for (MomentRealm item : momentRealms) {
                    FriendMomentInfo fI = new FriendMomentInfo();
                    fI.setLike(item.isLike());
                    fI.setPublishTime(item.getTime());
                    fI.setId(item.getId());
                    fI.setVideo(item.isVideo());
                    fI.setContent(item.getContent());
                    fI.setContactInfo(AppUtil.fromJson(item.getSender(), ContactEntity.class));
                    // One TypeToken for List<ContactEntity> serves both the like list and the @
                    // list. An empty stored string leaves the matching field unset on
                    // FriendMomentInfo.
                    Type type = new TypeToken<List<ContactEntity>>() {
                    }.getType();
                    String like = item.getLikeList();
                    if (!TextUtils.isEmpty(like)) {
                        fI.setLikeContact((ArrayList<ContactEntity>) AppUtil.fromJson(like, type));
                    }

                    String at = item.getAtList();
                    if (!TextUtils.isEmpty(at)) {
                        fI.setAt((ArrayList<ContactEntity>) AppUtil.fromJson(at, type));
                    }

                    String images = item.getImages();
                    if (!TextUtils.isEmpty(images)) {
                        fI.setImgUrl((ArrayList<FileInfo>) AppUtil.fromJson(images, new TypeToken<List<FileInfo>>() {
                        }.getType()));
                    }

                    String comments = item.getComments();
                    if (!TextUtils.isEmpty(comments)) {
                        fI.setCommentEntities((ArrayList<CommentEntity>) AppUtil.fromJson(comments, new TypeToken<List<CommentEntity>>() {
                        }.getType()));
                    }

                    String geo = item.getGeo();
                    if (!TextUtils.isEmpty(geo)) {
                        fI.setGeo(AppUtil.fromJson(geo, Geo.class));
                    }
                    LogUtil.d("MomentCacheModel", "getMomentInfoList : " + fI.toString());
                    fInfoList.add(fI);
                }
                return fInfoList;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the rest of this class, this runs synchronously on the calling thread. It opens a
     * Realm from DbManager and closes it before returning. Values are copied into a new
     * MomentUserInfo first, because managed Realm objects cannot be read after close. When no row
     * matches identify, the returned object has only its default field values.
     */
    public MomentUserInfo getMomentUserInfo(String identify) {
        LogUtil.d("MomentCacheModel", "getMomentUserInfo : " + identify);
        Realm realm = DbManager.getInstance().getRealm();
        MomentUserInfo userInfo = new MomentUserInfo();
        MomentUserInfoRealm momentUserInfoRealm = realm.where(MomentUserInfoRealm.class).equalTo("identify", identify).findFirst();
        if (momentUserInfoRealm != null) {
            LogUtil.d("MomentCacheModel", "getMomentUserInfo : " + momentUserInfoRealm.toString());
            userInfo.setShowType(momentUserInfoRealm.getViewType());
            userInfo.setImgBg(momentUserInfoRealm.getImgBg());
            userInfo.setName(momentUserInfoRealm.getName());
        }
        realm.close();
        return userInfo;
    }

    /**
     * Recomputes expireAt for every cached moment of one sender from its publish time and viewType
     * through DateUtil.getRecentlyLoadTime. The results are managed objects, so setExpireAt
     * changes the stored row. getMomentInfoList then hides moments whose expireAt has passed.
     */
    public Observable<Boolean> updateMomentsExpireTimeByIdentify(String identify, int viewType) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                RealmQuery<MomentRealm> realmResults = realm.where(MomentRealm.class).equalTo("identify", identify);
                List<MomentRealm> momentRealms = realmResults.findAll();
                for (MomentRealm m : momentRealms) {
                    long time = m.getTime();
                    long expireTime = DateUtil.getRecentlyLoadTime(time, viewType);
                    m.setExpireAt(expireTime);
                    LogUtil.d("MomentCacheModel", "updateMomentsExpireTimeByIdentify time  : " + time + " , expireAt : " + expireTime);
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * setBoolean updates the isFriend column of all matching rows in one call. This moves a
     * sender's moments between the friend and non-friend queries in getMomentInfoList.
     */
    public Observable<Boolean> updateMomentsFriendStatusByIdentify(String identify, boolean isFriend) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<MomentRealm> results = realm.where(MomentRealm.class).equalTo("identify", identify).findAll();
            if (results != null)
                results.setBoolean("isFriend", isFriend);
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
