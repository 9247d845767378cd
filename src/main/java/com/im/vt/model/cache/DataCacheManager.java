/*
 * Builds and clears the session, contact and group member caches as one unit. The shared
 * cacheEnabled flag gates building here and gates the save and add methods inside each cache.
 */
package com.im.vt.model.cache;

import com.common.util.log.LogUtil;
import com.im.vt.db.VtUserCache;

/**
 * 内存缓存管理类
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DataCacheManager {

    // Read by each cache's isCacheEnabled. While false, the caches drop new data but still answer
    // lookups and removals.
    public static boolean cacheEnabled;

    // 构建所有缓存
    public static void buildDataCache() {

        // With no logged-in user there is nothing to load, so building is skipped.
        if (VtUserCache.getInstance().getVTUser() == null) {
            return;
        }

        if (!cacheEnabled) {
            return;
        }

        LogUtil.d("构建缓存");

        // 会话缓存
        CacheFactory.getSessionCache().buildCache();

        // 联系人缓存
        CacheFactory.getContactCache().buildCache();

        // 群成员缓存
        CacheFactory.getGroupMemberCache().buildCache();

    }

    public static void clearDataCache() {
        LogUtil.d("清空缓存");
        // 清除会话缓存
        CacheFactory.getSessionCache().clear();
        // 清除联系人缓存
        CacheFactory.getContactCache().clear();
        // 清除群成员缓存
        CacheFactory.getGroupMemberCache().clear();
    }
}
