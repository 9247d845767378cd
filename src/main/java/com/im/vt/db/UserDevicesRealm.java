/*
 * Realm-stored record keyed uniquely by an identifier string, holding one boolean flag that is
 * read through isUpdate and written through setUpdate.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserDevicesRealm extends RealmObject {
    @PrimaryKey
    public String identifier;
    public boolean isUpdate;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
