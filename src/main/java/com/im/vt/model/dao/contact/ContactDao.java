/*
 * Contract for stored contacts, adding lookup by key, lookup of one contact by user id, and
 * deletion by user ids.
 */
package com.im.vt.model.dao.contact;

import com.im.vt.model.dao.BaseDao;
import com.im.vt.model.entity.ContactEntity;

import java.util.List;

public interface ContactDao extends BaseDao<ContactEntity> {

    List<ContactEntity> queryByKey(String key);

    ContactEntity queryByUserId(String userId);

    void deleteByUserId(List<String> userIds);

}
