/*
 * Keeps chat sessions in memory keyed by conversation id, as one shared instance backed by a
 * ConcurrentHashMap. Saves are ignored while DataCacheManager.cacheEnabled is false, while
 * lookups, removals and clearing still work. Per-type filtering and unread totals scan every
 * cached session on each call and match types through SessionType's numeric code.
 */
package com.im.vt.model.cache.session;

import androidx.annotation.NonNull;

import com.common.util.EmptyUtil;
import com.im.vt.model.cache.DataCacheManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.repository.SessionRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话对象缓存类
 */
@SuppressWarnings("ALL")
public class SessionCache {

    /**
     * 静态单例
     */
    private static final SessionCache instance = new SessionCache();

    public static SessionCache getInstance() {
        return instance;
    }

    /**
     * 缓存容器
     */
    private final Map<String, ChatInfo> cache;

    /**
     * 私有化构造方法
     */
    private SessionCache() {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * 构建缓存
     */
    public void buildCache() {
        SessionRepository.getInstance().buildCache();
    }

    /**
     * 清空会话
     */
    public void clear() {
        cache.clear();
    }

    /**
     * 会话信息是否存在
     */
    public boolean contains(String sessionId) {
        if (EmptyUtil.isNotEmpty(sessionId)) {
            return cache.containsKey(sessionId);
        }
        return false;
    }

    /**
     * 查询所有会话信息
     */
    public List<ChatInfo> getAllSession() {
        // Builds a new list on each call, in the map's iteration order, so callers that need an
        // order must sort it themselves.
        return new ArrayList<>(cache.values());
    }

    /**
     * 根据会话id查询会话信息
     */
    public ChatInfo getSession(@NonNull String sessionId) {
        if (EmptyUtil.isNotEmpty(sessionId)) {
            return cache.get(sessionId);
        }
        return null;
    }

    public List<ChatInfo> getSessionsByType(SessionType type) {
        List<ChatInfo> infoList = new ArrayList<>();
        for (ChatInfo info : cache.values()) {
            // Compares the stored numeric type with the enum's code; for example, a session of
            // code 2 matches SessionType.Group.
            if (info.getType() == type.type) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 缓存是否启用
     */
    public boolean isCacheEnabled() {
        return DataCacheManager.cacheEnabled;
    }

    /**
     * 判断会话列表是否为空
     */
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    /**
     * 查询会话的消息未读数
     */
    public int queryUnReadCountById(@NonNull String sessionId) {
        if (EmptyUtil.isNotEmpty(sessionId)) {
            ChatInfo info = cache.get(sessionId);
            if (info != null) {
                // An unknown or empty id yields 0, so callers cannot tell a missing session from
                // one with nothing unread.
                return (int) info.getUnreadCount();
            }
        }
        return 0;
    }

    /**
     * 根据会话类型统计会话的消息未读数
     */
    public int queryUnReadCountByType(SessionType type) {
        int count = 0;
        for (ChatInfo info : cache.values()) {
            if (info.getType() == type.type) {
                // Example: group sessions with 3 and 5 unread plus a P2P session with 2 give 8 for
                // SessionType.Group.
                count += info.getUnreadCount();
            }
        }
        return count;
    }

    /**
     * 移除指定会话id
     */
    public void remove(@NonNull String sessionId) {
        if (EmptyUtil.isNotEmpty(sessionId)) {
            cache.remove(sessionId);
        }
    }

    /**
     * 缓存单个会话
     */
    public void save(@NonNull ChatInfo session) {
        // Sessions are keyed by getConversionId, and one without it is skipped. Saving an id
        // already present replaces the older session.
        if (isCacheEnabled() && session != null && EmptyUtil.isNotEmpty(session.getConversionId())) {
            cache.put(session.getConversionId(), session);
        }
    }

    /**
     * 缓存会话List
     */
    public void save(@NonNull List<ChatInfo> sessions) {
        if (isCacheEnabled() && EmptyUtil.isNotEmpty(sessions)) {
            for (ChatInfo session : sessions) {
                save(session);
            }
        }
    }
}
