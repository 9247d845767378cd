/*
 * Detects screenshots by watching the internal and external image tables of the media store
 * between startListen and stopListen. On each change the newest row is read, and check reports its
 * path once per listening session if it was added recently and no earlier than listening began,
 * and if its path or name holds a keyword. Observers run on the main looper, so the checks and the
 * listener call happen on the main thread.
 */
package com.im.vt.screenShot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.common.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Watches the media store while listening and reports each new image that looks like a screenshot
 * (its path or name holds a screenshot keyword and it was added after listening started).
 */
public class ScreenShotListenManager {

    private static final String TAG = "ScreenShotListenManager";
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED};
    /** A shot is new when it was added at most this long before it is seen. */
    private static final long MAX_AGE_MS = 10_000L;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> reported = new ArrayList<>();
    private OnScreenShotListener listener;
    private long startTime;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    private ScreenShotListenManager(Context context) {
        // Keeps the application context when there is one, so the manager does not hold on to the
        // component it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * externalObserver doubles as the listening flag, so a second call while listening changes
     * nothing.
     */
    public void startListen() {
        if (externalObserver != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Clearing reported starts a new session in which each path can be reported again.
        reported.clear();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        startTime = 0;
        reported.clear();
    }

    /**
     * Only the first row, the one with the latest DATE_ADDED, is looked at. A RuntimeException
     * from the query or from a missing column is logged and that change is ignored.
     */
    private void handleChange(Uri contentUri) {
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            // DATE_ADDED is in seconds, so it is scaled to milliseconds to compare with
            // currentTimeMillis.
            long addedMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000L;
            // When the file path is empty, the display name is used as the path.
            check(TextUtils.isEmpty(path) ? name : path, name, addedMs);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "query screenshot failed: " + e.getMessage());
        }
    }

    private void check(String path, String name, long addedMs) {
        long now = System.currentTimeMillis();
        // The one second of slack covers DATE_ADDED dropping its fraction of a second. Example:
        // listening starts at 12,345,678 ms and the image's DATE_ADDED is 12,345 s, so addedMs is
        // 12,345,000, which is not below 12,344,678 and passes; it is still skipped if more than
        // 10,000 ms have gone by since then.
        if (path == null || addedMs < startTime - 1000L || now - addedMs > MAX_AGE_MS) {
            return;
        }
        // Path and name are joined and lower-cased so one search covers both and ignores case.
        String text = (path + " " + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
        boolean shot = false;
        for (String keyword : KEYWORDS) {
            if (text.contains(keyword)) {
                shot = true;
                break;
            }
        }
        // The media store fires several changes for one file; each file is reported once.
        if (!shot || reported.contains(path)) {
            return;
        }
        reported.add(path);
        LogUtil.d(TAG, "screenshot: " + path);
        if (listener != null) {
            listener.onShot(path);
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }
}
