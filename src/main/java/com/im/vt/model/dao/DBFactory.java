/*
 * Gives static access to the contact, group member and session data access objects. Each method
 * returns the implementation's shared instance behind its interface type, so callers depend only
 * on the interfaces.
 */
package com.im.vt.model.dao;

import com.im.vt.model.dao.contact.ContactDao;
import com.im.vt.model.dao.contact.ContactDaoImpl;
import com.im.vt.model.dao.member.GroupMemberDao;
import com.im.vt.model.dao.member.GroupMemberDaoImpl;
import com.im.vt.model.dao.session.SessionDao;
import com.im.vt.model.dao.session.SessionDaoImpl;

/**
 * 数据操作工厂类
 */
public class DBFactory {

    public static ContactDao getContactDao() {
        return ContactDaoImpl.getInstance();
    }

    public static GroupMemberDao getGroupMemberDao() {
        return GroupMemberDaoImpl.getInstance();
    }

    public static SessionDao getSessionDao() {
        return SessionDaoImpl.getInstance();
    }
}
