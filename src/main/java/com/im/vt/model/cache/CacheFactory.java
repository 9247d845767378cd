/*
 * Gives static access to the three shared in-memory caches, returning each class's single instance
 * so callers such as DataCacheManager can build or clear them together.
 */
package com.im.vt.model.cache;

import com.im.vt.model.cache.contact.ContactCache;
import com.im.vt.model.cache.group.GroupMemberCache;
import com.im.vt.model.cache.session.SessionCache;

/**
 * 数据缓存工厂类
 */
@SuppressWarnings("WeakerAccess")
public class CacheFactory {

    public static ContactCache getContactCache() {
        return ContactCache.getInstance();
    }

    public static GroupMemberCache getGroupMemberCache() {
        return GroupMemberCache.getInstance();
    }

    public static SessionCache getSessionCache() {
        return SessionCache.getInstance();
    }
}
