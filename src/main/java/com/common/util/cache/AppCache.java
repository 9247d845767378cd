package com.common.util.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 简单的LRU(Latest Recently Used)缓存机制,其默认的大小为20,当超过大小时，移除最旧的数据
 * */
public class AppCache<K, V> {
	
	/** 缓存的默认大小. */
	private int cacheSize = 20;

	/** Hash表加载因子. */
	private static final float hashTableLoadFactor = 0.75f;

	/** 用于控制页面缓冲的存储结构. */
	private LinkedHashMap<K, V> map;
	
	
	/**
	 * Static accessor that the anonymous map subclass uses to read the limit when deciding on
	 * eviction.
	 */
	public static int getCacheSize(AppCache cache) {
		return cache.cacheSize;
	}
	
	/**
	 * 构造方法.
	 */
	public AppCache(){
		if (map == null) {
			// 根据参数cacheSize、加载因子、true（根据LRU），这里的true参数按访问顺序排序，false为
			// 按新增顺序为排序
			int cacheSize = this.cacheSize;
			// Capacity ceil(20 / 0.75) + 1 = 28, so 20 entries never cause a rehash. Access order
			// true makes get() move an entry to the tail, so eviction drops the least recently
			// used.
			map = new LinkedHashMap<K, V>((int) Math.ceil(cacheSize / hashTableLoadFactor) + 1, hashTableLoadFactor, true) {
				private static final long serialVersionUID = 1L;

				// 移除策略
				@Override
				public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
					// Runs after each insert. With limit 20, the 21st distinct key removes the
					// eldest.
					return size() > getCacheSize(AppCache.this);
				}
			};
		}
	}

	/**
	 * 清除所有缓冲.
	 */
	public synchronized void clear() {
		map.clear();
	}

	/**
	 * 取得一个对象.
	 *
	 * @param key 主键
	 * @return 对应对象
	 */
	public synchronized V get(K key) {
		// Synchronized even for reads, because an access-ordered get reorders the map.
		return map.get(key);
	}

	/**
	 * 取得全部记录.
	 *
	 * @return 记录集合
	 */
	public synchronized Collection<Map.Entry<K, V>> getAll() {
		// Copied under the lock so callers can iterate the list without holding it.
		return new ArrayList<Map.Entry<K, V>>(map.entrySet());
	}

	/**
	 * 存放记录.
	 *
	 * @param key 对应的主键
	 * @param value 对应的数据
	 */
	public synchronized void put(K key, V value) {
		map.put(key, value);
	}

	/**
	 * Delete synchronized.
	 *
	 * @param key the key
	 */
	public synchronized void remove(String key) {
		map.remove(key);
	}

	/**
	 * 返回使用的缓存数量.
	 *
	 * @return 数量
	 */
	public synchronized int usedEntries() {
		return map.size();
	}
}
