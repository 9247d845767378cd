/*
 * Keeps the local Realm table of ContactEntity rows looked up by identifier, recording friend,
 * removed and blacklist state in a numeric status field and filling rows from server responses.
 * Observable methods pass a function to RealmObservable.createObservable, run it on a new thread
 * and deliver on the main thread once subscribed. Synchronous methods open a Realm from DbManager,
 * copy results out and close it, and methods taking a Realm work inside one the caller owns.
 * updateContactBlackList writes 3 for a blacklisted contact and 1 otherwise, and the delete paths
 * write 2; the queries below filter on these values.
 */
package com.im.vt.model;

import android.os.NetworkOnMainThreadException;

import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.DbManager;
import com.im.vt.db.RealmInteger;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.QueryContactData;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Contact;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ContactModel extends AbsModel {

    public ContactModel() {
    }

    /**
     * Only changes userStatus on an existing row found by identifier, and returns false with no
     * write when none exists. The managed object is modified in place, so the caller's Realm must
     * be in a write transaction.
     */
    public Boolean addContactByCreateFriend(Realm realm, String identifier, String userStatus) {
        ContactEntity target = realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
        if (target != null) {
            target.setUserStatus(userStatus);
            return true;
        }
        return false;
    }

    /**
     * Builds a row from the chat user info and the relate value, then upserts it and emits true.
     */
    public Observable<Boolean> addFriendContact(final ChatUserInfo targetChatUserInfo, final int relate) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {

            @Override
            public Boolean apply(Realm realm) throws Exception {
                ContactEntity contactEntity = ContactEntity.toContactEntityByChatUserInfo(targetChatUserInfo,
                        relate);
                realm.insertOrUpdate(contactEntity);
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With a non-empty list, upserts the entities and emits a detached copy of all rows with
     * status 3. With a null or empty list, rows with status 3 are set to status 1 and an empty
     * list is emitted.
     */
    public Observable<List<ContactEntity>> addOrUpdateBlackList(final List<ContactEntity> entities) {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {
            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {
                if (entities != null && entities.size() > 0) {
                    List<ContactEntity> s = new ArrayList<>();
                    for (ContactEntity entity : entities) {
                        s.add(entity);
                    }
                    realm.insertOrUpdate(s);
                    RealmResults<ContactEntity> realmResults
                            = realm.where(ContactEntity.class).equalTo("status", 3).findAll();
                    return realm.copyFromRealm(realmResults);
                } else {
                    RealmResults<ContactEntity> realmResults
                            = realm.where(ContactEntity.class).equalTo("status", 3).findAll();
                    if (realmResults != null && realmResults.size() > 0) {
                        realmResults.setInt("status", 1);
                    }
                    realm.insertOrUpdate(realmResults);
                }
                return new ArrayList<>();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upserts within the caller's Realm and returns the same list it was given; null or empty
     * input is returned unchanged with no write.
     */
    public List<ContactEntity> addSynOrUpdateContacts(Realm realm, List<ContactEntity> contactEntities) {
        if (contactEntities != null && contactEntities.size() > 0) {
            realm.insertOrUpdate(contactEntities);
        }
        return contactEntities;
    }

    /**
     * Opens its own Realm and runs a blocking transaction on the calling thread; null or empty
     * input skips opening the Realm at all.
     */
    public void addSyncContacts(List<ContactEntity> contactEntities) {
        if (contactEntities != null && contactEntities.size() > 0) {
            Realm realm = DbManager.getInstance().getRealm();
            realm.beginTransaction();
            realm.insertOrUpdate(contactEntities);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Looks only at the first row matching the identifier. It emits true only when that row has
     * status 3, and false for an unknown identifier.
     */
    public Observable<Boolean> checkContactIsBlackList(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {

            @Override
            public Boolean apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> realmResults
                        = realm.where(ContactEntity.class).and().equalTo("identifier", identifier).findAll();
                if (realmResults.size() > 0) {
                    ContactEntity contactEntity = realmResults.get(0);
                    if (contactEntity != null && contactEntity.getStatus() == 3) {
                        return true;
                    }
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Soft delete: matching rows stay in the table with status 2 rather than being removed, and
     * true is emitted even when no row matched. The overload taking a Realm also clears the remark
     * and the contact status values.
     */
    public Observable<Boolean> deleteContact(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {

            @Override
            public Boolean apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> realmResults = realm.where(ContactEntity.class).equalTo("identifier", identifier).findAll();
                if (realmResults != null && realmResults.size() > 0) {
                    realmResults.setInt("status", 2);
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: identifiers {a, b, c} with rows stored for a and c gives {b}. Identifiers are read
     * into plain strings before the Realm is closed, because managed results cannot be read after
     * close. absent is a fresh set, so the caller's set is not modified.
     */
    public Set<String> getAbsentContacts(Set<String> identifiers) {
        Set<String> exist = new HashSet<>();
        Set<String> absent = new HashSet<>(identifiers);
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<ContactEntity> realmResults = realm.where(ContactEntity.class).in("identifier", identifiers.toArray(new String[0])).findAll();
        if (realmResults != null) {
            for (ContactEntity contactEntity : realmResults) {
                exist.add(contactEntity.getIdentifier());
            }
        }
        realm.close();
        absent.removeAll(exist);
        return absent;
    }

    /**
     * Emits a detached copy of every row, whatever its status.
     */
    public Observable<List<ContactEntity>> getAllContactInfo() {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {

            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> result = realm.where(ContactEntity.class).findAll();
                return realm.copyFromRealm(result);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ContactEntity>> getBlackList() {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {

            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> results
                        = realm.where(ContactEntity.class).equalTo("status", 3).findAll();
                return realm.copyFromRealm(results);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When no row matches, emits a new empty ContactEntity instead of null, so subscribers must
     * inspect its fields rather than test for null. Rows with status 2 are included.
     */
    public Observable<ContactEntity> getContact(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, ContactEntity>() {

            @Override
            public ContactEntity apply(Realm realm) {
                ContactEntity returnValue = new ContactEntity();
                RealmResults<ContactEntity> contactEntities = realm.where(ContactEntity.class).equalTo("identifier", identifier).findAll();
                if (contactEntities != null && !contactEntities.isEmpty()) {
                    returnValue = realm.copyFromRealm(contactEntities).get(0);
                }
                return returnValue;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A contact with no stored row is treated as allowing screenshots.
     */
    public Observable<Boolean> getContactCanScreenShot(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ContactEntity contactEntity = realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
                if (contactEntity != null) {
                    return contactEntity.isCanScreenShot();
                } else {
                    return true;
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Skips rows with status 2 and, like getContact, returns an empty ContactEntity when nothing
     * matches. The copy is taken before the Realm is closed.
     */
    public ContactEntity getContactEntity(final String identifier) {
        Realm realm = DbManager.getInstance().getRealm();
        ContactEntity contactEntity = realm.where(ContactEntity.class).equalTo("identifier", identifier).and()
                .notEqualTo("status", 2).findFirst();
        ContactEntity returnEntity = new ContactEntity();
        if (contactEntity != null) {
            returnEntity = realm.copyFromRealm(contactEntity);
        }
        realm.close();
        return returnEntity;
    }

    public Observable<List<ContactEntity>> getContactInfo() {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {

            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {

                // Combines a status 1 condition through or() with the follow and followed
                // conditions.
                RealmResults<ContactEntity> contactEntities
                        = realm.where(ContactEntity.class).equalTo("status", 1).or().
                        equalTo("follow", true).equalTo("followed", true).findAll();
                return realm.copyFromRealm(contactEntities);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sorting descending puts the largest lastUpdateTimestamp first; for example, stored
     * timestamps 5, 9 and 7 return 9. An empty table yields 0.
     */
    public Long getContactLastUpdateTimestamp() {
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<ContactEntity> contactEntities = realm.where(ContactEntity.class).findAll();
        List<ContactEntity> entities = realm.copyFromRealm(contactEntities.sort("lastUpdateTimestamp", Sort.DESCENDING));
        long time = 0;
        if (entities != null && entities.size() > 0) {
            ContactEntity entity = entities.get(0);
            time = entity.getLastUpdateTimestamp();
        }
        realm.close();
        return time;
    }

    /**
     * Same query as getContactInfo() with one more or() branch that also accepts status 3.
     */
    public Observable<List<ContactEntity>> getContactWithBlackInfo() {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {
            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> contactEntities
                        = realm.where(ContactEntity.class).equalTo("status", 1).or()
                        .equalTo("status", 3).or().
                        equalTo("follow", true).equalTo("followed", true).findAll();
                return realm.copyFromRealm(contactEntities);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //即使被删除了，也要显示历史聊天
    public ContactEntity getContactWithDel(final String identifier) {
        // Unlike getContactEntity, does not filter out status 2, and returns null rather than an
        // empty entity when no row exists.
        Realm realm = DbManager.getInstance().getRealm();
        ContactEntity contactEntity = realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
        ContactEntity returnEntity = null;
        if (contactEntity != null) {
            returnEntity = realm.copyFromRealm(contactEntity);
        }
        realm.close();
        return returnEntity;
    }

    /**
     * Blocks until the lookups finish, so calling it on the main thread throws. Each success or
     * failure callback counts the latch down once. Failure code 2034 records the identifier in
     * logoffs and any other code records it in fails. The wait is capped at ten seconds and an
     * interrupt is swallowed, so the method then stores and returns whatever contacts had arrived,
     * even if some callbacks are still pending.
     */
    public QueryContactData getRemoteContacts(final Set<String> identifiers) {
        if (UIHandler.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        final QueryContactData result = new QueryContactData(identifiers);
        final List<ContactEntity> contacts = new ArrayList<>();
        // With an empty set the count starts at zero and await returns immediately.
        final CountDownLatch countDownLatch = new CountDownLatch(identifiers.size());
        for (final String identifier : identifiers) {
            getInstance(UserModel.class).getUserInfoById(identifier, new BaseCallback<User.UserInfoRsp>() {
                @Override
                public void onSucc(User.UserInfoRsp rsp) {
                    contacts.add(ContactEntity.toContactEntityByUserInfoRsp(rsp));
                    countDownLatch.countDown();
                }

                @Override
                public void onCodeFailed(int code, String msg) {
                    if (code == 2034) {
                        result.getLogoffs().add(identifier);
                    } else {
                        result.getFails().add(identifier);
                    }
                    LogUtil.e(msg);
                    countDownLatch.countDown();
                }
            });
        }
        try {
            countDownLatch.await(10, TimeUnit.SECONDS);
        } catch (Exception ignore) {}
        // The users that arrived are written to Realm before being returned, so later local
        // lookups find them.
        addSyncContacts(contacts);
        result.setResults(contacts);
        return result;
    }

    /**
     * Opens and closes its own Realm around the Realm-taking overload, which already returns a
     * detached copy.
     */
    public ContactEntity getSynContact(String identifier) {
        Realm realm = DbManager.getInstance().getRealm();
        ContactEntity returnValue = getSynContact(realm, identifier);
        realm.close();
        return returnValue;
    }

    /**
     * Rows with status 2 are left out, and identifiers with no row have no entry, so the result
     * can be shorter than the input array.
     */
    public List<ContactEntity> getSynContactInfo(String[] identifier) {
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<ContactEntity> realmResults =
                realm.where(ContactEntity.class).notEqualTo("status", 2).and().
                        in("identifier", identifier).findAll();
        List<ContactEntity> returnContacts = realm.copyFromRealm(realmResults);
        realm.close();
        return returnContacts;
    }

    /**
     * Only status 1 counts; otherwise an empty ContactEntity is returned, never null.
     */
    public ContactEntity isFriend(final String identifier) {
        Realm realm = DbManager.getInstance().getRealm();
        ContactEntity contactEntity =
                realm.where(ContactEntity.class).equalTo("identifier", identifier).and().
                        equalTo("status", 1).findFirst();
        ContactEntity returnEntity = new ContactEntity();
        if (contactEntity != null) {
            returnEntity = realm.copyFromRealm(contactEntity);
        }
        realm.close();
        return returnEntity;
    }

    /**
     * True for any stored row, whatever its status.
     */
    public boolean isInContact(Realm realm, String identifier) {
        ContactEntity contactEntity =
                realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
        return contactEntity != null;
    }

    /**
     * Emits true when the first row for the identifier has any status other than 2, so status 3
     * also counts; emits false when there is no row.
     */
    public Observable<Boolean> loadContactRelationIsFriend(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {

            @Override
            public Boolean apply(Realm realm) throws Exception {
                RealmResults<ContactEntity> realmResults
                        = realm.where(ContactEntity.class).and().equalTo("identifier", identifier).findAll();
                if (realmResults.size() > 0) {
                    ContactEntity contactEntity = realmResults.get(0);
                    if (contactEntity != null && contactEntity.getStatus() != 2) {
                        return true;
                    }
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same lookup and in-place userStatus change as addContactByCreateFriend; returns true only
     * when the row exists.
     */
    public Boolean upDateSynContactUserStatus(Realm realm, String identifier, String userStatus) {
        ContactEntity target = realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
        if (target != null) {
            target.setUserStatus(userStatus);
            return true;
        }
        return false;
    }

    /**
     * Delegates to updateSycContact with the Realm from createObservable and emits the unmanaged
     * entity it built.
     */
    public Observable<ContactEntity> updateContact(final Contact.GetDetailRsp getDetailRsp) {
        return RealmObservable.createObservable(new Function<Realm, ContactEntity>() {

            @Override
            public ContactEntity apply(Realm realm) throws Exception {
                return updateSycContact(realm, getDetailRsp);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * inBlack true writes status 3 and false writes 1, replacing whatever status was there,
     * including 2. An unknown identifier changes nothing and still emits true.
     */
    public Observable<Boolean> updateContactBlackList(final String identifier, final boolean inBlack) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ContactEntity contactEntity = realm.where(ContactEntity.class)
                        .equalTo("identifier", identifier).findFirst();
                if (contactEntity != null) {
                    if (inBlack) {
                        contactEntity.setStatus(3);
                    } else {
                        contactEntity.setStatus(1);
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the flag read back by getContactCanScreenShot. With no row nothing is written, but true
     * is still emitted.
     */
    public Observable<Boolean> updateContactForScreenShot(final String identifier, final boolean canSS) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ContactEntity contactEntity = realm.where(ContactEntity.class)
                        .equalTo("identifier", identifier).findFirst();
                if (contactEntity != null) {
                    contactEntity.setCanScreenShot(canSS);
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The remark is set on the managed row; true is emitted whether or not the row existed.
     */
    public Observable<Boolean> updateContactRemark(final String identifier, final String remark) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {

            @Override
            public Boolean apply(Realm realm) throws Exception {
                ContactEntity entity = realm.where(ContactEntity.class)
                        .equalTo("identifier", identifier).findFirst();
                if (entity != null) {
                    entity.setRemark(remark);
                    realm.insertOrUpdate(entity);
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the entity directly from the response and upserts it. The returned object is the
     * unmanaged one built here, not a Realm-managed copy.
     */
    public ContactEntity updateSycContact(Realm realm, Contact.GetDetailRsp getDetailRsp) {
        ContactEntity entity = new ContactEntity(getDetailRsp);
        realm.insertOrUpdate(entity);
        return entity;
    }

    /**
     * Defaults to an empty ContactEntity, so a missing row never yields null. The whole match set
     * is copied and only its first element is kept.
     */
    public ContactEntity getSynContact(Realm realm, String identifier) {
        ContactEntity contactEntity = new ContactEntity();
        RealmResults<ContactEntity> contactEntities = realm.where(ContactEntity.class)
                .equalTo("identifier", identifier).findAll();
        if (contactEntities != null && !contactEntities.isEmpty()) {
            contactEntity = realm.copyFromRealm(contactEntities).get(0);
        }
        return contactEntity;
    }

    /**
     * Soft delete inside the caller's Realm: matching rows get status 2 and a null remark, and
     * true is returned even when nothing matched.
     */
    public Boolean deleteContact(Realm realm, String identifier) {
        RealmResults<ContactEntity> realmResults = realm.where(ContactEntity.class).equalTo("identifier", identifier).findAll();
        if (realmResults != null && realmResults.size() > 0) {
            realmResults.setInt("status", 2);
            realmResults.setString("remark", null);
            for (ContactEntity contactEntity : realmResults) {
                RealmList<RealmInteger> contactStatuses = contactEntity.getContactStatus();
                // Each contactStatus value of 1 is replaced by a new RealmInteger holding 2, and
                // other values are kept, so [1, 3, 1] becomes [2, 3, 2]. Null entries are skipped.
                for (int index = 0; index < contactStatuses.size(); index++) {
                    RealmInteger contactStatus = contactStatuses.get(index);
                    if (contactStatus != null) {
                        if (contactStatus.getValue() == 1) {
                            RealmInteger interger = new RealmInteger();
                            interger.setValue(2);
                            contactStatuses.set(index, interger);
                        }
                    }
                }
            }
            realm.insertOrUpdate(realmResults);
        }
        return true;
    }

    /**
     * Includes rows of every status; a missing identifier maps to null rather than to an empty
     * entity.
     */
    public Observable<ContactEntity> getContactInfo(final String identifier) {
        return RealmObservable.createObservable(realm -> {
            ContactEntity contactEntity = realm.where(ContactEntity.class).equalTo("identifier", identifier).findFirst();
            return contactEntity == null ? null : realm.copyFromRealm(contactEntity);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the profile fields from the change message onto an existing row in place, leaving
     * status, remark and other fields untouched. A missing row returns false with no write.
     */
    public Boolean updateContact(Realm realm, ContactChangeMsg contactChangeMsg) {
        ContactEntity target = realm.where(ContactEntity.class)
                .equalTo("identifier", contactChangeMsg.getIdentifier()).findFirst();
        if (target != null) {
            target.setNickName(contactChangeMsg.getNickname());
            target.setPhone(contactChangeMsg.getPhone());
            target.setCountryCode(contactChangeMsg.getCountryCode());
            target.setFirstName(contactChangeMsg.getFirstName());
            target.setLastName(contactChangeMsg.getLastName());
            target.setAvatar(contactChangeMsg.getAvatar());
            target.setAutograph(contactChangeMsg.getAutograph());
            return true;
        }
        return false;
    }


    /**
     * Rows must have status 1 and an identifier in the array, so rows with status 2 or 3 are
     * excluded.
     */
    public Observable<List<ContactEntity>> getContactInfo(final String[] identifiers) {
        return RealmObservable.createObservable(new Function<Realm, List<ContactEntity>>() {

            @Override
            public List<ContactEntity> apply(Realm realm) throws Exception {

                RealmResults<ContactEntity> contactEntities
                        = realm.where(ContactEntity.class).equalTo("status", 1).and().
                        in("identifier", identifiers).findAll();
                return realm.copyFromRealm(contactEntities);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
