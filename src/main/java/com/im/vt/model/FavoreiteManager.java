/*
 * Downloads favorite-item attachments on a fixed pool of three threads, decrypts them into local
 * files, and reports status and progress. addDownloadTask does one of two things. If
 * checkAttachFileExists finds a complete local copy, it marks the item done. Otherwise it
 * registers a DownloadTask in the id-keyed map and queues it; the task runs download for ordinary
 * attachments, or downloadVideo twice for videos (preview first, then the video from the preview's
 * success callback). Each download streams the HTTP body into a file, decrypts it through
 * AttachmentCipherInputStream into a .temp file and renames that over the download file. It then
 * stores the local path in the attachment JSON, notifies the favorite observable and saves the
 * item through FavoriteModel. The map entry is removed on success, on an unsuccessful response and
 * on any exception the task catches, so the same id can be queued again.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherInputStream;
import com.im.vt.lib.bmservice.crypto.ProgressListener;
import com.im.vt.lib.bmservice.crypto.PushNetworkException;
import com.im.vt.lib.bmservice.crypto.Util;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FavoreiteManager extends AbsModel {
    private String TAG = "FavoreiteManager";

    public interface DownloadListener {
        void onDownLoadSuccess(FavoriteItem item);
    }

    /**
     * With three threads, at most three DownloadTasks run at once; further tasks wait in the
     * executor's queue while their ids already sit in the map.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    // 存储正在下载的任务
    private ConcurrentHashMap<Long, DownloadTask> taskConcurrentHashMap = new ConcurrentHashMap<>();


    // 附件文件必须位于指定目录之内
    private static File fileInDir(String dir, String child) throws IOException {
        // Both paths are compared in canonical form, so ".." segments and symbolic links are
        // resolved before the check. For example, dir "/data/cache" with child "../x" resolves to
        // "/data/x", which lacks the "/data/cache/" prefix and throws.
        File base = new File(dir + "/").getCanonicalFile();
        File file = new File(dir + "/" + child);
        String basePath = base.getPath();
        // A trailing separator is added so a sibling directory such as "/data/cache2" cannot pass
        // as inside "/data/cache", and a child that resolves to the base directory itself is
        // rejected.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid attachment file name");
        }
        return file;
    }

    /**
     * Runs the same failure steps as downLoadFaild: status fail, a database update through
     * FavoriteModel and an observer notification. downloadVideo calls it only when the response
     * code is 404.
     */
    private void downLoad404(FavoriteItem message) {
        LogUtil.d(TAG, "downLoadFaild");

        message.setAttachStatus(AttachStatus.fail);
        // 下载失败处理保存本地数据库
        getInstance(FavoriteModel.class).updateFavoriteItem(message).subscribe();
        VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(message);
        AppUtil.doOnMainThread(()-> {
        });

    }

    // 下载失败处理，附件状态设置为失败
    private synchronized void downLoadFaild(FavoriteItem message) {
        // Synchronized on the manager, so failure marks coming from different pool threads run one
        // at a time.
        LogUtil.d(TAG, "downLoadFaild");

        message.setAttachStatus(AttachStatus.fail);
        // 下载失败处理保存本地数据库
        getInstance(FavoriteModel.class).updateFavoriteItem(message).subscribe();
        VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(message);
        AppUtil.doOnMainThread(()-> {
        });
    }

    /**
     * Handles every type except video. The status goes to transferring and observers are told
     * before any network work, so the UI shows the download at once.
     */
    private void download(FavoriteItem imMessage, final ProgressListener progressListener) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception {
        LogUtil.d(TAG, "download  : ");
        FileAttachment messageAttachment = (FileAttachment) imMessage.getMsgAttachment();
        imMessage.setAttachStatus(AttachStatus.transferring);
        // UI 立刻显示下载中
        VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(imMessage);
        // By default the ciphertext lands in the cache directory under a millisecond timestamp
        // name; file-type items go instead to the download directory under a name chosen by
        // FileUtils.getFileName, checked by fileInDir.
        String fileName = String.valueOf(System.currentTimeMillis());

        File tempFile = new File(AppConfig.getCachePath() + "/" + fileName);

        if (imMessage.getType() == FavoriteType.file) {
            String name = FileUtils.getFileName(AppConfig.getDownloadPath(), messageAttachment.getName(), messageAttachment.getExt());
            tempFile = fileInDir(AppConfig.getDownloadPath(), name + "." + messageAttachment.getExt());
        }
        if (!tempFile.getParentFile().exists())
            tempFile.getParentFile().mkdirs();
        // An existing file is deleted rather than reused; the FileOutputStream opened next creates
        // it again empty either way.
        if(!tempFile.exists()) {
            tempFile.createNewFile();
        }else {
            tempFile.delete();
        }
        // The stream is opened before the request so the finally block can close it even when the
        // call itself throws.
        FileOutputStream fos = new FileOutputStream(tempFile);
        Response response = null;
        try {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(messageAttachment.getUri());
        builder.get();
        Request request = builder.build();
        OkHttpClient clone = okHttpClient.newBuilder().build();
        // execute() is synchronous, so the whole transfer, decryption included, occupies one pool
        // thread.
        response = clone.newCall(request).execute();
        if (response.isSuccessful()) {
            final ResponseBody body = response.body();
            // Throwing here, rather than marking failure, leaves cleanup to DownloadTask's catch,
            // which removes the task and marks the item failed.
            if (body == null) throw new PushNetworkException("No response body!");
            InputStream input = body.byteStream();
            byte[] buffer = new byte[4096];
            int read, offset = 0;
            long time = System.currentTimeMillis();
            while ((read = input.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, read);
                offset += read;
                long timeOff = System.currentTimeMillis() - time;
                // Progress is reported when more than 1000 ms have passed since the last report or
                // when the byte count reaches contentLength. For a 10000-byte body read in
                // 4096-byte chunks, offsets 4096 and 8192 report only on the time rule, and 10000
                // reports because it matches the length. OkHttp gives -1 for an unknown length,
                // leaving only the time rule.
                if (timeOff > 1000 || offset == body.contentLength()) {
                    time = System.currentTimeMillis();
                    if (progressListener != null)
                        progressListener.onAttachmentProgress(body.contentLength(), offset);
                }
            }
            input.close();
            fos.flush();
            // Closing the stream before decryption ensures all downloaded bytes are on disk when
            // tempFile.length() is read for the cipher stream.
            fos.close();


            // The downloaded file is read through AttachmentCipherInputStream, built from the
            // file, its length and the attachment's hex-decoded key and digest.
            InputStream inputStream = AttachmentCipherInputStream.createForAttachment(tempFile, tempFile.length(), PBUtil.getInstance().hexStringToByteArray(messageAttachment.getKey()), PBUtil.getInstance().hexStringToByteArray(messageAttachment.getDigest()));
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            DigestInputStream digestInputStream = new DigestInputStream(inputStream, sha256);
            // The plaintext goes to a separate .temp file in the cache directory, because tempFile
            // is still being read as the ciphertext source.
            final String name2 = FileUtils.getFileName(AppConfig.getCachePath(), messageAttachment.getName(), "temp");
            File file = fileInDir(AppConfig.getCachePath(), name2 + ".temp");

            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (!file.exists())
                file.createNewFile();
            else {
                file.delete();
            }

            Util.copy(digestInputStream, new FileOutputStream(file));

            // The decrypted .temp file and the downloaded file are handed to the rename helper;
            // from here on, tempFile's path is treated as the attachment's local copy.
            com.zenbetro.filepicker.util.FileUtils.rename(file, tempFile);
            String path = tempFile.getAbsolutePath();
            // For images, a compressed copy's path is recorded when getCompressPath returns one;
            // otherwise the full file's path is kept.
            if (imMessage.getType() == FavoriteType.image) {
                String comPath = FileUtils.getCompressPath(tempFile);
                if (comPath != null) path = comPath;
            }
            messageAttachment.setUrl(path);
            imMessage.setAttachStatus(AttachStatus.transferred);

            // The attachment is serialized back into the item's content after setUrl, so the saved
            // JSON carries the local path that checkAttachFileExists later reads.
            imMessage.setContent(AppUtil.objectToJson(messageAttachment));
            FileUtils.broadcastFile(App.getContext(), path);
            uploadOrDownLoadSuccess(imMessage);
        } else {
            // A non-2xx response frees the id in the map before the failure mark, so a later
            // addDownloadTask can queue it again.
            removeDownloadTask(imMessage);
            downLoadFaild(imMessage);
        }
        } finally {
            fos.close();
            if (response != null) response.close();
        }
    }


    // 下载视频文件。视频文件分为缩略图文件 / 视频
    private void downloadVideo(FavoriteItem imMessage, DownloadListener listener, final ProgressListener progressListener, boolean isPreview) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception{
        // Downloads either the preview image or the video of a video item, chosen by isPreview,
        // and then calls listener synchronously on success. DownloadTask uses this to chain the
        // video download after the preview.
        LogUtil.d(TAG, "downloadVideo");
        VideoAttachment messageAttachment = (VideoAttachment) imMessage.getMsgAttachment();
        imMessage.setAttachStatus(AttachStatus.transferring);
        // UI 立刻显示下载中
        VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(imMessage);
        String fileName = String.valueOf(System.currentTimeMillis());

        messageAttachment.getImgUrl();
        messageAttachment.getVideoUrl();
        // 视频的uri地址 如果是预览图即 缩略图的url uri
        String uri = null;

        String digest = null;
        String key = null;
        // The preview and video parts each carry their own uri, key and digest; one set is taken
        // here and used for both the request and the decryption.
        if(isPreview) {
            uri = messageAttachment.getPreview().getUri();
            messageAttachment.getPreview().getExt();
            digest = messageAttachment.getPreview().getDigest();
            key = messageAttachment.getPreview().getKey();
        }else {
            uri = messageAttachment.getVideo().getUri();
            messageAttachment.getVideo().getExt();
            digest = messageAttachment.getVideo().getDigest();
            key = messageAttachment.getVideo().getKey();
        }

        LogUtil.d(TAG, "downloadVideo name: " + fileName + " uri : " + uri + " digest : " + digest);

        File tempFile = null;
        // 判断是下载缩略图还是下载的 视频
        if(isPreview) {
            String name = FileUtils.getFileName(AppConfig.getCachePath(), messageAttachment.getPreview().getName(), messageAttachment.getPreview().getExt());
            tempFile = fileInDir(AppConfig.getCachePath(), name + "." + messageAttachment.getPreview().getExt());
        }else {
            String name = FileUtils.getFileName(AppConfig.getCachePath(), messageAttachment.getVideo().getName(), messageAttachment.getVideo().getExt());
            tempFile = fileInDir(AppConfig.getCachePath(), name + "." + messageAttachment.getVideo().getExt());
        }
        // For video-type items, the cache-path choice above is replaced by a file in the download
        // directory, for both preview and video.
        if (imMessage.getType() == FavoriteType.video) {
            String name = null;
            String tempExt = null;
            if(isPreview) {
                name = FileUtils.getFileName(AppConfig.getDownloadPath(), messageAttachment.getPreview().getName(), messageAttachment.getPreview().getExt());
                tempExt = messageAttachment.getPreview().getExt();
            }else {
                name = FileUtils.getFileName(AppConfig.getDownloadPath(), messageAttachment.getVideo().getName(), messageAttachment.getVideo().getExt());
                tempExt = messageAttachment.getVideo().getExt();
            }
            tempFile = fileInDir(AppConfig.getDownloadPath(), name + "." + tempExt);
        }
        if (!tempFile.getParentFile().exists())
            tempFile.getParentFile().mkdirs();
        if(tempFile.exists()) {
            tempFile.delete();
        }
        // The file is always recreated empty after any earlier one is deleted, so a failed earlier
        // attempt leaves no partial bytes behind.
        tempFile.createNewFile();

        FileOutputStream fos = new FileOutputStream(tempFile);
        Response response = null;
        try {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(uri);
        builder.get();
        Request request = builder.build();
        OkHttpClient clone = okHttpClient.newBuilder().build();
        response = clone.newCall(request).execute();
        if (response.isSuccessful()) {
            final ResponseBody body = response.body();
            if (body == null) throw new PushNetworkException("No response body!");
            InputStream input = body.byteStream();
            byte[] buffer = new byte[4096];
            int read, offset = 0;
            long time = System.currentTimeMillis();
            while ((read = input.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, read);
                offset += read;
                long timeOff = System.currentTimeMillis() - time;
                if (timeOff > 1000 || offset == body.contentLength()) {
                    time = System.currentTimeMillis();
                    if (progressListener != null)
                        progressListener.onAttachmentProgress(body.contentLength(), offset);
                }
            }
            input.close();
            fos.flush();
            fos.close();


            InputStream inputStream = AttachmentCipherInputStream.createForAttachment(tempFile, tempFile.length(), PBUtil.getInstance().hexStringToByteArray(key), PBUtil.getInstance().hexStringToByteArray(digest));
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            DigestInputStream digestInputStream = new DigestInputStream(inputStream, sha256);
            String name2 = isPreview ? FileUtils.getFileName(AppConfig.getDownloadPath(), messageAttachment.getPreview().getName(), "temp")
                    : FileUtils.getFileName(AppConfig.getDownloadPath(), messageAttachment.getVideo().getName(), "temp");
            // name2 is computed against the download directory, but the .temp file itself is
            // placed in the cache directory and passed through fileInDir there.
            File file = fileInDir(AppConfig.getCachePath(), name2 + ".temp");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if(!file.exists()) {
                file.createNewFile();
            }else {
                file.delete();
            }


            Util.copy(digestInputStream, new FileOutputStream(file));

            com.zenbetro.filepicker.util.FileUtils.rename(file, tempFile);
            // 如果是缩略图的话，则需要进行压缩文件，将其赋值到 缩略图的路径中
            if(isPreview) {
                // The preview branch records imgUrl, notifies and saves, but leaves the status and
                // the map entry unchanged; the video branch later sets transferred and removes the
                // task.
                String path = tempFile.getAbsolutePath();
                String comPath = FileUtils.getCompressPath(tempFile);
                if(comPath != null) path = comPath;
                messageAttachment.setImgUrl(path);
                imMessage.setContent(AppUtil.objectToJson(messageAttachment));
                VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(imMessage);
                getInstance(FavoriteModel.class).updateFavoriteItem(imMessage).subscribe();
                FileUtils.broadcastFile(App.getContext(), path);
            }else {
                // 不是缩略图，则是视频
                messageAttachment.setVideoUrl(tempFile.getAbsolutePath());
                imMessage.setAttachStatus(AttachStatus.transferred);
                imMessage.setContent(AppUtil.objectToJson(messageAttachment));
                this.uploadOrDownLoadSuccess(imMessage);
                FileUtils.broadcastFile(App.getContext(), tempFile.getAbsolutePath());
            }
            // The listener runs inside this try block, so when DownloadTask chains the video
            // download here, it runs nested on the same thread before this preview response is
            // closed.
            if(listener != null) listener.onDownLoadSuccess(imMessage);
        } else {
            LogUtil.d(TAG, "下载文件失败 失败信息：" + response.code() + response.message() + " , getName "  + " , getAttachStatus : " + imMessage.getAttachStatus());
            this.removeDownloadTask(imMessage);
            // A 404 and other unsuccessful codes both end with the item marked fail, saved and
            // observers notified; the task entry was already removed just above.
            if(response.code() == 404) {
                downLoad404(imMessage);
            }else {
                downLoadFaild(imMessage);
            }
        }
        } finally {
            fos.close();
            if (response != null) response.close();
        }
    }

    /**
     * The map is keyed by the item's Long id, so a second item with the same id is treated as the
     * same task.
     */
    private void removeDownloadTask(FavoriteItem imMessage) {
        taskConcurrentHashMap.remove(imMessage.getId());
    }

    // 下载成功处理
    private void uploadOrDownLoadSuccess(FavoriteItem imMessage) {
        // Shared by the success paths of both download methods and by addDownloadTask when a
        // complete local copy already exists.
        LogUtil.d(TAG, "DownLoadSuccess  : " + imMessage.getAttachStatus().name());
        removeDownloadTask(imMessage);
        // 通知消息发送状态
        VTUIHelper.getInstance().getFavoreteObervable().notifyMsgStatusToObserver(imMessage);
        getInstance(FavoriteModel.class).updateFavoriteItem(imMessage).subscribe();

    }

    /**
     * 添加下载文件的任务到任务队列，通过线程去进行下载文件
     */
    public void addDownloadTask(FavoriteItem imMessage) {
        // Callers are expected to queue items through this method; it is the only place entries
        // are added to the map and tasks handed to the executor.
        LogUtil.d(TAG, "addDownloadTask  " + imMessage.getAttachStatus());
        // 如果存在了已下载过的附件文件。则不执行下载操作
        if(checkAttachFileExists(imMessage)) {
            LogUtil.d(TAG, "addDownloadTask  checkAttachFileExists" + " , getName  , getAttachStatus : " + imMessage.getAttachStatus());
            imMessage.setAttachStatus(AttachStatus.transferred);
            this.uploadOrDownLoadSuccess(imMessage);
        }else {
            // 当任务列表不包含下载id的任务时，才需要加入到任务列表进行下载
            if(!taskConcurrentHashMap.containsKey(imMessage.getId())) {
                // The status is set to transferring before the task is queued, so the item shows
                // as in progress while it waits for a free thread.
                imMessage.setAttachStatus(AttachStatus.transferring);
                DownloadTask callback = new DownloadTask(imMessage);
                taskConcurrentHashMap.put(imMessage.getId(), callback);
                executorService.execute(callback);
            }
        }

    }

    /**
     * 检查附件文件是否存在。
     * 1. 如果是视频的话，需要判断缩略图与视频文件是否已存在。而且这之中必须保证
     * 已下载文件的大小与源文件大小一致。若大小一致，
     * 则说明文件存在且已下载完整。
     * 2. 一般的文件 / 图片等来。需要判断文件是否已存在。
     * 3. 文件大小与源文件是否一致。
     */
    public boolean checkAttachFileExists(FavoriteItem msg) {
        // A video counts as present only when imgUrl and videoUrl are both non-empty, both files
        // exist, and their lengths equal the preview and video sizes. Audio, file and image items
        // need a file at url whose length equals the attachment size. Every other type, or a null
        // attachment, returns false.
        if(msg.getType() == FavoriteType.video) {
            VideoAttachment videoAttachment = (VideoAttachment)msg.getMsgAttachment();
            if(videoAttachment != null) {
                String imgPath = videoAttachment.getImgUrl();
                String vidoePath = videoAttachment.getVideoUrl();
                if(!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(vidoePath)) {
                    File img = new File(videoAttachment.getImgUrl());
                    File video = new File(videoAttachment.getVideoUrl());
                    if(img.exists() && img.length() == videoAttachment.getPreview().getSize()
                            && video.exists() && video.length() == videoAttachment.getVideo().getSize()) {
                        return true;
                    }
                }
            }
        }else if(msg.getType() == FavoriteType.audio || msg.getType() == FavoriteType.file
                || msg.getType() == FavoriteType.image){
            FileAttachment fileAttachment = (FileAttachment) msg.getMsgAttachment();

            if(fileAttachment != null) {
                String imgPath = fileAttachment.getUrl();

                if(!TextUtils.isEmpty(imgPath)) {
                    File img = new File(fileAttachment.getUrl());
                    if(img.exists() && img.length() == (fileAttachment).getSize()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判断缩略图是否存在
     */
    public boolean checkThumbnailFileExists(FavoriteItem msg) {
        // 视频缩略图的大小与视频大小不一样，故需要分开判断
        if(msg.getType() == FavoriteType.video) {
            // The video path must be non-empty even though only the preview file is opened, and
            // only its length is compared against the preview size.
            VideoAttachment videoAttachment = (VideoAttachment)msg.getMsgAttachment();
            if(videoAttachment != null) {
                String imgPath = videoAttachment.getImgUrl();
                String vidoePath = videoAttachment.getVideoUrl();
                if(!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(vidoePath)) {
                    File img = new File(videoAttachment.getImgUrl());
                    if(img.exists() && img.length() == videoAttachment.getPreview().getSize()) {
                        return true;
                    }
                }
            }
        }else if(msg.getType() == FavoriteType.image){
            FileAttachment fileAttachment = (FileAttachment)msg.getMsgAttachment();

            if(fileAttachment != null) {
                String imgPath = fileAttachment.getUrl();

                if(!TextUtils.isEmpty(imgPath)) {
                    File img = new File(fileAttachment.getUrl());
                    if(img.exists() && img.length() == fileAttachment.getSize()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * 判断 该 附件 / 消息是否在下载中。通过id判断
     * @param id  消息的id
     */
    public boolean isDownloading(String id) {
        // Compares the decimal string of each Long key with id: key 42 matches "42" but not "042".
        // The scan walks the whole key set until it finds a match.
        for (Long key : taskConcurrentHashMap.keySet()) {
            if (String.valueOf(key).equals(id)) return true;
        }
        return false;
    }




    /**
     * These static pass-throughs let DownloadTask reach the private download and failure methods
     * of a given manager.
     */
    public static void startVideoDownload(FavoreiteManager manager, FavoriteItem item, DownloadListener listener, ProgressListener progressListener, boolean isPreview) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception {
        manager.downloadVideo(item, listener, progressListener, isPreview);
    }

    public static void removeTask(FavoreiteManager manager, FavoriteItem item) {
        manager.removeDownloadTask(item);
    }

    public static void markDownloadFailed(FavoreiteManager manager, FavoriteItem item) {
        manager.downLoadFaild(item);
    }

    public static void startDownload(FavoreiteManager manager, FavoriteItem item, ProgressListener progressListener) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception {
        manager.download(item, progressListener);
    }

    /**
     * Inner class, so each task holds its manager and uses that manager's map, executor and
     * failure handling.
     */
    public class DownloadTask implements Runnable {

        public DownloadTask(FavoriteItem item) {
            this.item = item;
        }

        public FavoriteItem item;

        @Override
        public void run() {
            try {
                // 对于视频文件而言，需要下载视频以及缩略图文件

                // 对于其他的文件而言，则只需要下载 一个 附件文件

                if(this.item.getType() == FavoriteType.video) {
                    // The preview downloads first with a progress listener that does nothing. The
                    // video download starts only from the preview's success callback, so it never
                    // begins when the preview fails; only the video forwards progress to observers
                    // under the item id.
                    startVideoDownload(FavoreiteManager.this, this.item, new DownloadListener() {
                        @Override
                        public void onDownLoadSuccess(FavoriteItem imMessage) {
                            // 开始下载视频
                            try {
                                startVideoDownload(FavoreiteManager.this, item, null, new ProgressListener() {
                                    @Override
                                    public void onAttachmentProgress(long total, long progress) {
                                        VTUIHelper.getInstance().getFavoreteObervable().notifyAttachmentProgressToObserver(new AttachmentProgress(String.valueOf(item.getId()), progress, total));
                                    }

                                }, false);
                            } catch (Exception e) {
                                // Exceptions from the chained video download are caught here,
                                // inside the callback, so the outer catch sees only failures from
                                // the preview step.
                                removeTask(FavoreiteManager.this, item);
                                markDownloadFailed(FavoreiteManager.this, item);
                            }
                        }
                    }, (totalK, progressK) -> {
                        // 预览图进度。 不需要进度条
                    }, true);
                }else {
                    // Non-video items take a single download. Each progress report is logged and
                    // forwarded as an AttachmentProgress keyed by the item id's string form.
                    startDownload(FavoreiteManager.this, this.item, (total, progress) -> {
                        LogUtil.d(getTag(FavoreiteManager.this), "total : " + total + " ,progress : " + progress );
                        VTUIHelper.getInstance().getFavoreteObervable().notifyAttachmentProgressToObserver(new AttachmentProgress(String.valueOf(item.getId()), progress, total));
                    });
                }
            } catch (Exception e) {
                // Any exception from the download methods lands here, including a missing response
                // body, a path rejected by fileInDir and decryption failures. The task entry is
                // removed before the item is marked failed, so the id can be queued again.
                LogUtil.e(getTag(FavoreiteManager.this), "startDownloadTask 失败 Exception " + e.getMessage() + " , getName "  + " , getAttachStatus : " + this.item.getAttachStatus(), e);
                // 消息结束，移除缓存的消息下载
                removeTask(FavoreiteManager.this, this.item);
                markDownloadFailed(FavoreiteManager.this, this.item);

            }
        }
    }


    /**
     * Static so the inner task and lambdas can read the instance TAG through the manager
     * reference.
     */
    public static String getTag(FavoreiteManager manager) {
        return manager.TAG;
    }

}
