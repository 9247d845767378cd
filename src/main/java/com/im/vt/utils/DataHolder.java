/*
 * Process-wide holder that keeps one value at a time under a string key, through a weak reference,
 * so the stored object can be collected once no caller holds it. setData first runs clearData,
 * which recycles any Bitmap still reachable, clears every reference and empties the map. getData
 * returns null for an unknown key or for a collected object.
 */
package com.im.vt.utils;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataHolder {

	private Map<String, WeakReference> dataList = new HashMap<>();

	private static volatile DataHolder instance;

	public static DataHolder getInstance() {
		if (instance == null) {
			synchronized (DataHolder.class) {
				if (instance == null) {
					instance = new DataHolder();
				}
			}
		}
		return instance;
	}

	public void clearData() {

		try {

			Iterator<String> keySetIterator = dataList.keySet().iterator();
			while (keySetIterator.hasNext()) {
				String key = keySetIterator.next();

				WeakReference data = dataList.get(key);

				if (data != null) {
					Object o = data.get();

					if (o != null) {

						if (o instanceof Bitmap) {
							Bitmap bitmap = (Bitmap) o;

							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}

					data.clear();

					System.gc();

				}

			}

			dataList.clear();
		} catch (Exception localException) {
		}
	}

	public Object getData(String key) {
		WeakReference data = dataList.get(key);
		if (data != null) {
			return data.get();
		}
		return null;
	}

	public void setData(String key, Object data) {
		// Storing under any key drops and recycles the previous value, so a Bitmap from getData
		// must not be used after a later setData.
		clearData();
		WeakReference weakData = new WeakReference(data);
		dataList.put(key, weakData);
	}
}
