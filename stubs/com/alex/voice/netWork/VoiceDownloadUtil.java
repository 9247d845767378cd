// Stand-in for alex-voice (com.alex.voice, not served here): only the members this app calls.
package com.alex.voice.netWork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alex.voice.SPlayer;
import com.alex.voice.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads voice files with OkHttp into cacheDir/voice/, named by the url's MD5, so a url is
 * fetched once; a cached file is reported at once. Callbacks run on the main thread.
 */
public class VoiceDownloadUtil {
    private static final VoiceDownloadUtil INSTANCE = new VoiceDownloadUtil();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static VoiceDownloadUtil instance() {
        return INSTANCE;
    }

    public void download(String url, OnDownloadListener listener) {
        Context context = SPlayer.getContext();
        if (context == null) {
            main.post(() -> listener.onDownloadFailed(new IllegalStateException("SPlayer.init was not called")));
            return;
        }
        File dir = new File(context.getCacheDir(), "voice");
        File target = new File(dir, md5(url));
        if (target.isFile() && target.length() > 0) {
            main.post(() -> listener.onDownloadSuccess(target));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onDownloadFailed(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(dir, target.getName() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + url);
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                main.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    if (!part.renameTo(target)) throw new IOException("cannot move " + part + " to " + target);
                    main.post(() -> listener.onDownloadSuccess(target));
                } catch (IOException e) {
                    part.delete();
                    main.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
