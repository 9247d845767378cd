/*
 * Downloads music files over HTTP on one background thread and caches each under a path derived
 * from its URL. addTasker records a task in a URL-keyed map, marks the Music as downloading and
 * queues it. The task streams the response body into a ".temp" file and renames it into place. It
 * then removes the map entry and reports success or failure through the single shared listener.
 * isDownLoading reads that map, while checkIsDownloaded only tests whether the final file exists.
 * setDownLoadListener must run before addTasker, because the callbacks are made without a null
 * check.
 */
package com.im.vt.media.model;

import com.common.util.log.LogUtil;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.model.entity.Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载音乐管理类
 */
public class DownloadManager {


    /**
     * Status values passed to Music.setStatus: 0 untouched, 1 failed, 2 queued or downloading, 3
     * finished.
     */
    public static int STATUS_DEFALUT = 0;
    public static int STATUS_FALID = 1;
    public static int STATUS_DOWLOADING = 2;
    public static int STATUS_SUCCESS = 3;

    private String TAG = "DownloadManager";
    static DownloadManager instance;

    /**
     * With one worker thread, queued downloads run one at a time in the order they were added, and
     * every listener callback from a download runs on that thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Keyed by URL, so two Music objects with the same URL count as one download; an entry lives
     * from addTasker until downloadSuccess or downloadFaild removes it.
     */
    private ConcurrentHashMap<String ,DownloadTask> taskConcurrentHashMap = new ConcurrentHashMap<>();
    private DownLoadListener downLoadListener;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否已经下载过
     *
     * @return bolean
     */
    public boolean checkIsDownloaded(Music music) {
        File file = new File(getSavePath(music));
        return file.exists();
    }


    /**
     * 获取保存路径
     *
     * @return path
     */
    public String getSavePath(Music music) {
        // The file name is the decimal hashCode of the URL string, which may be negative, so a
        // name such as "-1234" is possible; the same path plus ".temp" is used while the download
        // runs.
        return MediaConfig.getCacheDir() + "music/" + music.getUrl().hashCode();
    }

    /**
     * 是否正在下载
     *
     * @return bolean
     */
    public boolean isDownLoading(Music music) {
        return taskConcurrentHashMap.containsKey(music.getUrl());
    }


    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public void addTasker(Music music) {
        // A URL that already has a task is ignored, so repeated calls do not queue the same
        // download twice.
        if (!isDownLoading(music)) {
            music.setStatus(STATUS_DOWLOADING);
            DownloadTask downloadTask = new DownloadTask(music);
            addTasker(music, downloadTask);
            // The listener hears onSuccess here while the status is still STATUS_DOWLOADING, so it
            // can show the item as queued; the later onSuccess comes with STATUS_SUCCESS.
            downLoadListener.onSuccess(music);
            executorService.execute(downloadTask);
        }
    }


    public class DownloadTask implements Runnable {
        public Music music;

        public DownloadTask(Music music) {
            this.music = music;
        }

        @Override
        public void run() {
            try {
                // Network and file errors are caught inside downloadFile and come back as false.
                // The catch below only logs exceptions escaping the success or failure handlers,
                // such as one thrown by a listener callback.
                if (downloadFile(music)) {
                    downloadSuccess(music);
                } else {
                    downloadFaild(music);
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "startDownloadTask 失败 Exception " + e.getMessage());
            }
        }
    }

    private boolean downloadFile(Music music) {
        FileOutputStream fos = null;
        Response response = null;
        try {

            File localFile = new File(getSavePath(music));
            File tempFile = new File(getSavePath(music) + ".temp");
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            // FileOutputStream creates or truncates the file, so either branch leaves an empty
            // temp file to write into.
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            } else {
                tempFile.delete();
            }
            fos = new FileOutputStream(tempFile);
            Request.Builder builder = new Request.Builder().url(music.getUrl()).get();
            // Each download builds its own client, and call.execute blocks the worker thread until
            // the response headers arrive.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
            Call call = okHttpClient.newCall(builder.build());
            response = call.execute();
            // A response outside the 2xx range skips the copy and falls through to return false,
            // which makes run call downloadFaild and delete the temp file.
            if(response.isSuccessful()){
                ResponseBody responseBody = response.body();
                if (responseBody == null) throw new Exception("No response body!");
                InputStream inputStream = responseBody.byteStream();
                byte[] buf = new byte[4096];
                int len, sum = 0;
                while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // contentLength is -1 when the server sends no length, so a listener computing
                    // a percentage must handle that case.
                    downLoadListener.onProgress(music, responseBody.contentLength(), sum);
                    LogUtil.d(TAG, "total : " + responseBody.contentLength() + " , totalRead : " + sum);
                }
                inputStream.close();
                fos.flush();
                fos.close();
                // Writing to ".temp" and renaming only after the full copy means checkIsDownloaded
                // does not report a half-written file as downloaded.
                tempFile.renameTo(localFile);

                LogUtil.d(TAG, "downloadFile success ");
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "downloadFile error " + e.getMessage());
        } finally {
            try {
                // The finally runs on every path, closing the stream a second time after a
                // success, which FileOutputStream allows, and releasing the response.
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            if (response != null) response.close();
        }
        return false;
    }

    private void downloadSuccess(Music music) {
        removeTasker(music);
        music.setStatus(STATUS_SUCCESS);
        downLoadListener.onSuccess(music);
    }

    private void downloadFaild(Music music) {
        // Removing the entry first lets addTasker start the same URL again, and deleting the temp
        // file makes that attempt begin from an empty file.
        removeTasker(music);
        music.setStatus(STATUS_FALID);
        File tempFile = new File(getSavePath(music) + ".temp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        downLoadListener.onFaild(music);
    }

    private void addTasker(Music music,DownloadTask downloadTask) {
        taskConcurrentHashMap.put(music.getUrl(),downloadTask);
    }

    private void removeTasker(Music music) {
        taskConcurrentHashMap.remove(music.getUrl());
    }

    /**
     * Callbacks arrive on the download thread; onStart is never called by this class.
     */
    public interface DownLoadListener {
        void onStart(Music response);

        void onProgress(Music music, long total, long progress);

        void onSuccess(Music music);

        void onFaild(Music music);
    }
}
