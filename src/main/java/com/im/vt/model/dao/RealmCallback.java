/*
 * Work that RealmHelper.execute runs against an open Realm inside one write transaction.
 */
package com.im.vt.model.dao;

import io.realm.Realm;

/**
 * 数据库操作接口定义
 */
public interface RealmCallback<T> {

    T onSuccess(Realm realm);
}
