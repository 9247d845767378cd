/*
 * Realm-backed contact store offered as one eagerly created instance. Reads take the Realm
 * supplied by DbManager and return detached copies. Writes run inside RealmHelper.execute
 * callbacks that make one Realm call and return true. Contacts are matched on their identifier
 * field.
 */
package com.im.vt.model.dao.contact;

import com.common.util.EmptyUtil;
import com.im.vt.db.DbManager;
import com.im.vt.model.dao.RealmHelper;
import com.im.vt.model.entity.ContactEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class ContactDaoImpl implements ContactDao {

    private static final ContactDaoImpl instance = new ContactDaoImpl();

    private ContactDaoImpl(){}

    public static ContactDaoImpl getInstance(){
        return instance;
    }

    @Override
    public List<ContactEntity> queryAll() {
        Realm realm = DbManager.getInstance().getRealm();
        // copyFromRealm returns unmanaged copies, so the list stays usable apart from the live
        // Realm.
        return realm.copyFromRealm(realm.where(ContactEntity.class).findAll());
    }

    @Override
    public List<ContactEntity> queryByKey(String key) {
        return null;
    }

    @Override
    public ContactEntity queryByUserId(String userId){
        Realm realm = DbManager.getInstance().getRealm();
        ContactEntity result = realm.where(ContactEntity.class)
                .equalTo("identifier",userId)
                .findFirst();
        // findFirst yields null when no contact has this identifier, and null is returned then; a
        // match is copied out of Realm.
        if(result != null) return realm.copyFromRealm(result);
        return null;
    }

    @Override
    public void insert(ContactEntity contactEntity) {
        RealmHelper.execute(realm -> {
            realm.insert(contactEntity);
            return true;
        });
    }

    @Override
    public void insertOrUpdate(ContactEntity contactEntity) {
        RealmHelper.execute(realm -> {
            realm.insertOrUpdate(contactEntity);
            return true;
        });
    }

    @Override
    public void insertOrUpdate(List<ContactEntity> contactEntities) {
        RealmHelper.execute(realm -> {
            realm.insertOrUpdate(contactEntities);
            return true;
        });
    }

    @Override
    public void delete(List<ContactEntity> contactEntities) {
        // A null or empty list returns before any Realm work.
        if(EmptyUtil.isEmpty(contactEntities))return;
        RealmHelper.execute(realm -> {
            // Gathers each contact's identifier, then removes every stored contact whose
            // identifier is in that set with one query; duplicates in the input match the same
            // row.
            String[] ids = new String[contactEntities.size()];
            int i = 0;
            for(ContactEntity contactEntity : contactEntities){
                ids[i] =  contactEntity.getIdentifier();
                i++;
            }

            RealmResults<ContactEntity> results = realm.where(ContactEntity.class).in("identifier", ids).findAll();
            if (results != null) {
                results.deleteAllFromRealm();
            }
            return true;
        });
    }

    @Override
    public void deleteByUserId(List<String> userIds) {
    }
}
