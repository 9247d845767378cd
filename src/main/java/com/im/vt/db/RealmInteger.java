/*
 * Wraps a single int in a Realm object, for example as an element of a RealmList.
 */
package com.im.vt.db;

import io.realm.RealmObject;

import java.io.Serializable;

public class RealmInteger extends RealmObject implements Serializable {
    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
