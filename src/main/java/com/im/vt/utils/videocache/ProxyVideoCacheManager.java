/*
 * One CacheProxy, created by the first getProxy call, owns the cache folder, an HTTP client, a
 * two-thread download pool and a map of downloads that are queued or running, keyed by URL. A
 * video is stored under the MD5 of its URL. Its bytes go first to a '.part' file, which is renamed
 * only after the whole body has been read, so a file under the plain name always holds a complete
 * download. Cancelling interrupts the download thread, and the partial file is deleted.
 */
package com.im.vt.utils.videocache;

import android.content.Context;
import android.text.TextUtils;

import com.im.vt.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Disk cache for vlog videos. A video is downloaded whole into the app's cache folder
 * ("video-cache") in the background; once complete, its local path is played instead of the URL.
 */
public class ProxyVideoCacheManager {

    private static CacheProxy proxy;

    public static synchronized CacheProxy getProxy(Context context) {
        if (proxy == null) {
            // The application context is used so that the singleton does not hold on to an
            // activity.
            proxy = new CacheProxy(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
        return proxy;
    }

    public static class CacheProxy {
        private final File dir;
        private final OkHttpClient client = new OkHttpClient();
        /**
         * At most two videos download at once; further tasks wait in the pool's queue while
         * already listed in tasks.
         */
        private final ExecutorService executor = Executors.newFixedThreadPool(2);
        private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

        CacheProxy(File dir) {
            this.dir = dir;
            dir.mkdirs();
        }

        private File cacheFile(String url) {
            return new File(dir, MD5Util.getMD5String(url));
        }

        public boolean isCached(String url) {
            // Only the renamed final file counts as cached; a '.part' file still in progress never
            // does.
            return !TextUtils.isEmpty(url) && cacheFile(url).isFile();
        }

        /** The cached file's path when the video is cached, else the URL (and caching starts). */
        public String getProxyUrl(String url) {
            // Anything that does not start with 'http' (http and https both do), such as a local
            // path, is returned as given.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                return url;
            }
            if (isCached(url)) {
                return cacheFile(url).getAbsolutePath();
            }
            cache(url);
            return url;
        }

        /** Starts downloading the video unless it is cached or already downloading. */
        public void cache(String url) {
            // The tasks check keeps a URL that is already queued or running from being downloaded
            // a second time.
            if (TextUtils.isEmpty(url) || !url.startsWith("http") || isCached(url) || tasks.containsKey(url)) {
                return;
            }
            FutureTask<Void> task = new FutureTask<>(() -> {
                try {
                    download(url);
                } finally {
                    // Removing the entry in finally lets the URL be cached again later, whether
                    // the download finished, failed or was interrupted.
                    tasks.remove(url);
                }
            }, null);
            tasks.put(url, task);
            executor.execute(task);
        }

        public void cancel(String url) {
            if (url == null) {
                return;
            }
            // The entry is also removed here, because a task cancelled while still queued never
            // runs and so never reaches its own finally.
            Future<?> task = tasks.remove(url);
            if (task != null) {
                // true interrupts a running download, which the read loop then notices.
                task.cancel(true);
            }
        }

        public void cancelAll() {
            // The key set of a ConcurrentHashMap tolerates cancel removing entries during this
            // loop.
            for (String url : tasks.keySet()) {
                cancel(url);
            }
        }

        private void download(String url) {
            File part = new File(dir, MD5Util.getMD5String(url) + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A failed response writes nothing and leaves the URL uncached.
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // Throwing here sends an interrupted download to the catch below, which
                        // deletes the partial file.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buf, 0, n);
                    }
                }
                // When the rename fails the part file is dropped, so the next cache call downloads
                // the video again.
                if (!part.renameTo(cacheFile(url))) {
                    part.delete();
                }
            } catch (IOException | RuntimeException e) {
                part.delete();
            }
        }
    }
}
