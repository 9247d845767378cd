// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served here): only the members this app calls.
package com.othershe.combinebitmap.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.Builder;
import com.othershe.combinebitmap.utils.MakeRandomAvatarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Builds combined avatars on one background thread, with a memory cache and a file cache. */
public class CombineHelper {
    private static volatile CombineHelper instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static CombineHelper init() {
        if (instance == null) {
            synchronized (CombineHelper.class) {
                if (instance == null) instance = new CombineHelper();
            }
        }
        return instance;
    }

    /** Drops the cached combination (memory and file) so the next build makes it again. */
    public void release(String cacheDir, String cacheKey) {
        String path = cacheDir + cacheKey;
        memory.remove(path);
        File file = new File(path);
        if (file.exists() && !file.delete()) Log.w("CombineHelper", "cannot delete " + path);
    }

    public void load(Builder b) {
        String path = TextUtils.isEmpty(b.cacheKey) || b.cacheDir == null ? null : b.cacheDir + b.cacheKey;
        Bitmap cached = path == null ? null : memory.get(path);
        if (cached != null) {
            show(b, cached);
            return;
        }
        if (b.imageView != null && b.placeholder != 0) b.imageView.setImageResource(b.placeholder);
        executor.execute(() -> {
            int n = Math.max(b.urls.length, b.names != null ? b.names.length : 0);
            int per = b.perSize();
            Bitmap[] tiles = new Bitmap[n];
            // Tiles here come only from the urls or from the avatar drawn from name and id; the
            // library's own builder also takes ready bitmaps and resource ids, which this stub has
            // no fields for.
            for (int i = 0; i < n; i++) tiles[i] = tile(b, i, per);
            Bitmap result = b.layoutManager.combineBitmap(b.size, per, b.gap, b.gapColor, tiles);
            if (path != null) {
                memory.put(path, result);
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    result.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    Log.w("CombineHelper", "cannot save " + path, e);
                }
            }
            main.post(() -> show(b, result));
        });
    }

    private Bitmap tile(Builder b, int i, int per) {
        String url = i < b.urls.length ? b.urls[i] : null;
        if (!TextUtils.isEmpty(url)) {
            try {
                return Glide.with(b.context).asBitmap().load(url).centerCrop().submit(per, per).get(15, TimeUnit.SECONDS);
            } catch (Exception e) {
                Log.w("CombineHelper", "cannot load " + url, e);
            }
        }
        String name = b.names != null && i < b.names.length ? b.names[i] : null;
        String id = b.ids != null && i < b.ids.length ? b.ids[i] : null;
        return MakeRandomAvatarUtils.getTempInstance().makeRandomPhotoBp(name, id);
    }

    /** Sets the bitmap unless the view has since been given another key as its tag. */
    private static void show(Builder b, Bitmap bitmap) {
        ImageView view = b.imageView;
        if (view == null) return;
        Object tag = view.getTag();
        if (tag instanceof String && b.cacheKey != null && !tag.equals(b.cacheKey)) return;
        view.setImageBitmap(bitmap);
    }
}
