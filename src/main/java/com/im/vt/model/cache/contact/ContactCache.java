/*
 * Holds contacts in memory, keyed by user identifier, as one shared instance backed by a
 * ConcurrentHashMap. Writes are dropped while DataCacheManager.cacheEnabled is false, while reads,
 * removal and clearing work regardless. Filling the cache is delegated to ContactRepository
 * through buildCache.
 */
package com.im.vt.model.cache.contact;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.im.vt.model.cache.DataCacheManager;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.repository.ContactRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactCache {

    /**
     * 静态单例
     */
    private static final ContactCache instance = new ContactCache();

    public static ContactCache getInstance() {
        return instance;
    }

    /**
     * 缓存容器
     */
    private final Map<String, ContactEntity> cache;

    /**
     * 私有化构造方法
     */
    private ContactCache() {
        // A concurrent map lets lookups and saves from different threads run without extra
        // locking.
        cache = new ConcurrentHashMap<>();
    }

    public void buildCache() {
        ContactRepository.getInstance().buildCache();
    }

    /**
     * 清空联系人缓存
     */
    public void clear() {
        cache.clear();
    }

    /**
     * 联系人是否存在
     */
    public boolean contains(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            return cache.containsKey(userId);
        }
        return false;
    }

    /**
     * 根据用户id查询联系人
     */
    public ContactEntity getData(@NonNull String userId) {
        // An empty id returns null, the same answer as an unknown contact.
        if (!TextUtils.isEmpty(userId)) {
            return cache.get(userId);
        }
        return null;
    }

    /**
     * 缓存是否启用
     */
    public boolean isCacheEnabled() {
        return DataCacheManager.cacheEnabled;
    }

    /**
     * 缓存是否为空
     */
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    /**
     * 移除指定联系人
     */
    public void remove(@NonNull String userId) {
        if (!TextUtils.isEmpty(userId)) {
            cache.remove(userId);
        }
    }

    /**
     * 缓存单个联系人
     */
    public void save(@NonNull ContactEntity contact) {
        // Contacts without an identifier cannot be keyed and are skipped. A contact whose
        // identifier is already present replaces the stored one.
        if (isCacheEnabled() && contact != null
                && !TextUtils.isEmpty(contact.getIdentifier())) {
            cache.put(contact.getIdentifier(), contact);
        }
    }

    public List<ContactEntity> getData() {
        // Returns a copy, so callers can change the list without touching the cache.
        return new ArrayList<>(cache.values());
    }

    /**
     * 缓存联系人List
     */
    public void save(@NonNull List<ContactEntity> contacts) {
        // Each item goes through save, so entries lacking an identifier are skipped one by one.
        if (isCacheEnabled() && contacts != null) {
            for (ContactEntity contact : contacts) {
                save(contact);
            }
        }
    }

}
