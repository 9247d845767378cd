/*
 * Moves encrypted chat attachments between the device and remote storage, and keeps each message's
 * attachment state and stored content in step. A download is registered in taskConcurrentHashMap
 * and run on a single-thread executor. It streams the body to disk while polling that map for
 * cancellation, decrypts in place unless the conversation is SYSTEM, and may compress images. It
 * then rewrites the message JSON, persists it and notifies observers. Uploads first fetch upload
 * info, then run on a second single-thread executor, either encrypting and posting to the returned
 * URL or going through OssUpload, preview before main file for images and videos.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.CommonCallback;
import com.common.util.PBUtil;
import com.common.util.TimeManager;
import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.util.FileUtils;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherInputStream;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherOutputStream;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherOutputStreamFactory;
import com.im.vt.lib.bmservice.crypto.DigestingRequestBody;
import com.im.vt.lib.bmservice.crypto.ProgressListener;
import com.im.vt.lib.bmservice.crypto.PushNetworkException;
import com.im.vt.lib.bmservice.crypto.Util;
import com.im.vt.model.IModel.IAttach;
import com.im.vt.model.entity.UpLoadRsp;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MessageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.vt.common.proto.FileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

public class AttachmentManager extends AbsModel implements IAttach {

    private String TAG = "AttachmentManager";

    /**
     * Runs every DownloadTask and downloadFile2 job one at a time in submission order, so one slow
     * download delays every later one.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Separate single-thread executor for UploadTask jobs, so uploads are serialized among
     * themselves without waiting behind downloads.
     */
    private ExecutorService uploadService = Executors.newSingleThreadExecutor();

    /**
     * Registry of queued or running downloads. File-style messages are keyed by message id, and
     * image and video downloads by getDownPreviewMapKey, so the preview and the main file of one
     * message can be registered side by side. A present entry blocks a duplicate enqueue, and the
     * download loops abort at the next chunk once their entry is gone or flagged by
     * cancelAutoDownloadTask.
     */
    private ConcurrentHashMap<String, DownloadTask> taskConcurrentHashMap = new ConcurrentHashMap<>();


    /**
     * Subscribes to user-settings changes for the lifetime of this model. Each settings event
     * rechecks whether media may be auto-downloaded and, if not, flags all registered tasks so
     * that the automatic ones stop at their next chunk.
     */
    public AttachmentManager() {
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(new Observer<VTUserSettings>() {
            @Override
            public void onEvent(VTUserSettings bmUserSettings) {
                boolean canDown = MessageUtils.isCanAutoDownloadMedia(App.getContext());
                if (!canDown) {
                    cancelAutoDownloadTask();
                }
            }
        }, true);
    }


    /**
     * Failure path for an HTTP 404: marks the attachment failed, persists and broadcasts the
     * message, and shows the not-found toast on the main thread. Unlike downLoadFaild it takes no
     * listener, and its callers have already removed the task entry.
     */
    private void downLoad404(IMMessage imMessage) {
        LogUtil.d(TAG, "downLoadFaild");
        imMessage.setAttachStatus(AttachStatus.fail);
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
        ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(imMessage);
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                Utils.toast(App.mContext.getResources().getString(R.string.str_oss_file_404));
            }
        });
    }

    /**
     * Generic download failure with the same status change, persistence and broadcast as
     * downLoad404, but with the generic error toast and an optional listener callback. Every
     * caller in this class passes null for the listener.
     */
    private void downLoadFaild(IMMessage imMessage, UploadListener callback) {
        LogUtil.d(TAG, "downLoadFaild");
        imMessage.setAttachStatus(AttachStatus.fail);
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
        ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(imMessage);
        if (callback != null) {
            callback.onUploadFaild(imMessage);
        }
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                Utils.toast(App.mContext.getResources().getString(R.string.file_download_error));
            }
        });
    }


    /**
     * Downloads a FileAttachment for message types other than image and video, on the download
     * executor thread. It streams the body to disk, decrypts in place for non-SYSTEM
     * conversations, compresses when the type is image, and stores the local path and the
     * rewritten content JSON before reporting success. Non-2xx responses remove the task and go to
     * downLoad404 or downLoadFaild. Exceptions, including cancellation, propagate to
     * DownloadTask.run.
     */
    private void download(IMMessage imMessage, ProgressListener lis, DownloadListener downloadListener) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception {
        LogUtil.d(TAG, " download  , getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
        FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
        imMessage.setAttachStatus(AttachStatus.transferring);
        // The default destination is the cache directory, under a name made of the current epoch
        // milliseconds with no extension.
        String videoName = String.valueOf(System.currentTimeMillis());
        File file = new File(AppConfig.getCachePath() + "/" + videoName);
        DownloadTask downloadTask = taskConcurrentHashMap.get(imMessage.getMessageId());
        // The download directory, with the attachment's own name and extension, is used in three
        // cases: no task is registered, cancelAutoDownloadTask has flagged the task (autoCancelled
        // false), or the type is MsgType.file. So an audio message whose task still has the
        // default autoCancelled true keeps the cache destination.
        if (downloadTask == null || !downloadTask.autoCancelled || imMessage.getMsgType() == MsgType.file) {
            String downFileName = FileUtils.getFileName(AppConfig.getDownloadPath(), attachment.getName(), attachment.getExt());
            // resolveInside throws an IOException if the attachment name would place the file
            // outside the download directory, which fails the whole download.
            file = resolveInside(AppConfig.getDownloadPath(), downFileName + "." + attachment.getExt());
        }

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file at the destination is deleted and FileOutputStream below creates it
        // again, so earlier content is discarded, never appended to.
        if (!file.exists()) {
            file.createNewFile();
        } else {
            file.delete();
        }


        // Opened before the request so that the finally block can close it on every path,
        // including the cancellation exception thrown from the read loop.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        Response response = null;
        try {
        Request.Builder builder = new Request.Builder().url(attachment.getUri()).get();
        // A new client with default settings is built for each download; nothing is shared between
        // calls.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Call call = client.newCall(builder.build());
        response = call.execute();
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) throw new PushNetworkException("No response body!");
            InputStream in = body.byteStream();
            byte[] buffer = new byte[4096];
            int read;
            int count = 0;
            long timeMillis = System.currentTimeMillis();
            // Reads in 4096-byte chunks. Each chunk is written before the cancellation check, so
            // an aborted download leaves a partial file at the destination.
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {

                fileOutputStream.write(buffer, 0, read);
                count += read;
                DownloadTask task = taskConcurrentHashMap.get(imMessage.getMessageId());
                // Aborts when the entry for this message id has been removed, or when an automatic
                // task has been flagged by cancelAutoDownloadTask. Because && binds tighter than
                // ||, a manual task (auto false) ignores the flag. The bare Exception is caught in
                // DownloadTask.run and ends in downLoadFaild.
                if (task == null || !task.autoCancelled && task.auto) {
                    //下载取消
                    throw new Exception();
                }
                // Progress is throttled to one callback per second, plus one when the byte count
                // equals the content length. When OkHttp reports an unknown length (-1), only the
                // time-based updates fire.
                if (System.currentTimeMillis() - timeMillis > 1000 || count == body.contentLength()) {
                    timeMillis = System.currentTimeMillis();
                    if (null != lis)
                        lis.onAttachmentProgress(body.contentLength(), count);
                }
            }

            // Both streams are closed here so that decryption can read the finished file back; the
            // finally block later closes the output stream a second time, which has no further
            // effect.
            in.close();
            fileOutputStream.close();

            // SYSTEM conversations are kept as downloaded. All others hold ciphertext that is
            // decrypted with the hex-decoded key and digest stored in the attachment.
            if (imMessage.getConversationType() != ConversationType.SYSTEM) {
                // Any exception raised while decrypting, here or during the copy below, propagates
                // to DownloadTask.run, which removes the task and reports failure.
                InputStream aikStream = AttachmentCipherInputStream.createForAttachment(file, file.length(), PBUtil.getInstance().hexStringToByteArray(attachment.getKey()), PBUtil.getInstance().hexStringToByteArray(attachment.getDigest()));
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                DigestInputStream digestInputStream = new DigestInputStream(aikStream, digest);
                String downFileName = com.im.vt.utils.FileUtils.getFileName(AppConfig.getCachePath(), attachment.getName(), "temp");
                // Plaintext is written to a .temp file in the cache directory and then renamed
                // over the downloaded ciphertext, so the final path keeps the name chosen above.
                File aikFile = resolveInside(AppConfig.getCachePath(), downFileName + ".temp");
                if (!aikFile.getParentFile().exists()) {
                    aikFile.getParentFile().mkdirs();
                }
                if (!aikFile.exists()) {
                    aikFile.createNewFile();
                } else {
                    aikFile.delete();
                }
                Util.copy(digestInputStream, new FileOutputStream(aikFile));
                FileUtils.rename(aikFile, file);
            }

            String filePath = file.getAbsolutePath();
            // Only image messages are compressed; when compression returns nothing, the decrypted
            // original path is kept.
            if (imMessage.getMsgType() == MsgType.image) {
                String compressFileName = getCompressPath(file);
                if (compressFileName != null) {
                    filePath = compressFileName;
                }
            }

            // setUrl records the local file path, separate from the remote uri read above;
            // checkAttachFileExists later tests this path.
            attachment.setUrl(filePath);

            imMessage.setAttachStatus(AttachStatus.transferred);
            LogUtil.d(TAG, " download success " + filePath + " , getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            // The message content is the attachment serialized to JSON, so it has to be rewritten
            // after any attachment change, or the persisted message would keep the old path.
            String json = AppUtil.objectToJson(attachment);
            imMessage.setContent(json);
            com.im.vt.utils.FileUtils.broadcastFile(App.getContext(), filePath);
            // The success step removes the entry by message id, saves the message and notifies
            // observers. The listener is then called on this same worker thread.
            uploadOrDownLoadSuccess(imMessage);
            if (downloadListener != null)
                downloadListener.onDownLoadSuccess(imMessage);

        } else {
            // The entry is removed before failure is reported, so a later addDownloadTask or
            // addAutoDownloadTask call for the same message can enqueue a retry.
            removeDownloadTask(imMessage, false);
            if (response.code() == 404) {
                downLoad404(imMessage);
            } else {
                downLoadFaild(imMessage, null);
            }
        }
        } finally {
            fileOutputStream.close();
            // Closing the Response releases the connection whether the body was fully read or not.
            if (response != null) response.close();
        }

    }

    /**
     * Plain, unencrypted download of url into the download directory under fileName. File
     * preparation and transfer both run on the download executor, so the job waits behind queued
     * attachment downloads. Progress and outcome callbacks are posted to the UI thread through
     * UIHandler. A non-2xx response calls neither callback. Any exception, including a null body,
     * is reported as onError(0, message).
     */
    private void downloadFile2(String url, String fileName, ProgressListener lis, CommonCallback<File> callback) {
        executorService.execute(() -> {
            try {
                File file = new File(AppConfig.getDownloadPath(), fileName);

                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }

                Request.Builder builder = new Request.Builder().url(url).get();
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                Call call = client.newCall(builder.build());

                Response response = call.execute();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();

                    byte[] buffer = new byte[4096];
                    int read;
                    int count = 0;
                    long timeMillis = System.currentTimeMillis();

                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    while ((read = in.read(buffer, 0, buffer.length)) != -1) {

                        out.write(buffer, 0, read);
                        count += read;
                        if (System.currentTimeMillis() - timeMillis > 1000 || count == body.contentLength()) {
                            timeMillis = System.currentTimeMillis();
                            if (null != lis) {
                                // count keeps changing, so a final copy is captured for the
                                // lambda; the posted callback reports the count at posting time
                                // even if more chunks have been read by the time it runs.
                                int finalCount = count;
                                UIHandler.run(() -> lis.onAttachmentProgress(body.contentLength(), finalCount));
                            }
                        }
                    }
                    in.close();
                    out.close();
                    if (callback != null) {
                        UIHandler.run(() -> callback.onSuccess(file));
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    UIHandler.run(() -> callback.onError(0, e.getMessage()));
                }
            }
        });
    }

    /**
     * Downloads either the preview or the main file of a video or image message. isPreviewDownload
     * selects which descriptor supplies name, uri, ext, digest and key, and which map key is
     * polled for cancellation. Only preview downloads set the status to transferring. Decryption
     * and rename match download(). Previews are compressed, and the local path goes into the
     * matching field before the JSON is rewritten and success is reported.
     */
    private void downloadVideo(IMMessage imMessage, ProgressListener lis, DownloadListener downloadListener, boolean isPreviewDownload) throws IOException, InvalidMessageException, NoSuchAlgorithmException, Exception {
        LogUtil.d(TAG, "downloadVideo");
        String videoName = String.valueOf(System.currentTimeMillis());

        String name = "";
        String url = "";
        String ext = "";
        String digest = "";
        String key = "";
        File file = null;

        // For videos, getPreview and getVideo supply the two descriptors; for images, the main
        // descriptor is the ImageAttachment's own fields.
        if (imMessage.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
            if (isPreviewDownload) {
                imMessage.setAttachStatus(AttachStatus.transferring);
                name = attachment.getPreview().getName();
                url = attachment.getPreview().getUri();
                ext = attachment.getPreview().getExt();
                digest = attachment.getPreview().getDigest();
                key = attachment.getPreview().getKey();
            } else {
                name = attachment.getVideo().getName();
                url = attachment.getVideo().getUri();
                ext = attachment.getVideo().getExt();
                digest = attachment.getVideo().getDigest();
                key = attachment.getVideo().getKey();
            }

            // The condition is the literal true, so this block runs every time and sets the
            // cache-directory default destination, which the task-map check below may replace.
            if (true) {
                String downFileName = com.im.vt.utils.FileUtils.getFileName(AppConfig.getCachePath(), name, ext);
                file = resolveInside(AppConfig.getCachePath(), downFileName + "." + ext);
                LogUtil.d(TAG, "downloadVideo name: " + downFileName + "" + " uri : " + url + " digest : " + digest);
            }
        } else {
            // Any message other than a video is cast to ImageAttachment here; DownloadTask only
            // routes video and image messages to this method.
            ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
            if (isPreviewDownload) {
                imMessage.setAttachStatus(AttachStatus.transferring);
                name = attachment.getPreview().getName();
                url = attachment.getPreview().getUri();
                ext = attachment.getPreview().getExt();
                digest = attachment.getPreview().getDigest();
                key = attachment.getPreview().getKey();
            } else {
                name = attachment.getName();
                url = attachment.getUri();
                ext = attachment.getExt();
                digest = attachment.getDigest();
                key = attachment.getKey();
            }

            if (true) {
                String downFileName = com.im.vt.utils.FileUtils.getFileName(AppConfig.getCachePath(), name, ext);
                file = resolveInside(AppConfig.getCachePath(), downFileName + "." + ext);
                LogUtil.d(TAG, "downloadImage name: " + downFileName + "" + " uri : " + url + " digest : " + digest);
            }

        }
        DownloadTask downloadTask = taskConcurrentHashMap.get(getDownPreviewMapKey(imMessage.getMessageId(), isPreviewDownload));
        // The download directory replaces the cache default in three cases: no task is registered
        // under this preview key, cancelAutoDownloadTask has flagged the task, or the message is a
        // video. So while a registered task still has autoCancelled true, images stay in the cache
        // directory and videos go to downloads.
        if (downloadTask == null || !downloadTask.autoCancelled || imMessage.getMsgType() == MsgType.video) {
            String downFileName = com.im.vt.utils.FileUtils.getFileName(AppConfig.getDownloadPath(), name, ext);
            file = resolveInside(AppConfig.getDownloadPath(), downFileName + "." + ext);
        }

        if (file.getParentFile() != null) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }

        if (!file.exists()) {
            file.createNewFile();
        } else {
            file.delete();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);


        Request.Builder builder = new Request.Builder().url(url).get();
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Call call = client.newCall(builder.build());
        Response response = call.execute();
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) throw new PushNetworkException("No response body!");
            InputStream in = body.byteStream();
            byte[] buffer = new byte[4096];
            int read;
            int count = 0;
            long timeMillis = System.currentTimeMillis();
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {

                fileOutputStream.write(buffer, 0, read);
                count += read;

                // Cancellation is polled on the same key the enqueue used, for example "42_true"
                // for a preview. Removing that entry, or auto-cancelling an automatic task, stops
                // this download just as in download().
                DownloadTask task = taskConcurrentHashMap.get(getDownPreviewMapKey(imMessage.getMessageId(), isPreviewDownload));
                if (task == null || !task.autoCancelled && task.auto) {
                    //下载取消
                    throw new Exception();
                }

                long diff = System.currentTimeMillis() - timeMillis;
                if (diff > 1000 || count == body.contentLength()) {
                    timeMillis = System.currentTimeMillis();
                    if (null != lis)
                        lis.onAttachmentProgress(body.contentLength(), count);
                }
            }

            in.close();
            fileOutputStream.close();

            if (imMessage.getConversationType() != ConversationType.SYSTEM) {
                // Uses the key and digest of the selected descriptor, so a preview and its main
                // file are each decrypted with their own material.
                InputStream aikStream = AttachmentCipherInputStream.createForAttachment(file, file.length(), PBUtil.getInstance().hexStringToByteArray(key), PBUtil.getInstance().hexStringToByteArray(digest));
                MessageDigest digest2 = MessageDigest.getInstance("SHA-256");
                DigestInputStream digestInputStream = new DigestInputStream(aikStream, digest2);
                // The unique name is computed against the download directory, but the .temp file
                // itself is created in the cache directory before being renamed over the
                // downloaded file.
                String downFileName = com.im.vt.utils.FileUtils.getFileName(AppConfig.getDownloadPath(), name, "temp");
                File aikFile = resolveInside(AppConfig.getCachePath(), downFileName + ".temp");
                if (!aikFile.getParentFile().exists()) {
                    aikFile.getParentFile().mkdirs();
                }
                if (!aikFile.exists()) {
                    aikFile.createNewFile();
                } else {
                    aikFile.delete();
                }
                Util.copy(digestInputStream, new FileOutputStream(aikFile));
                FileUtils.rename(aikFile, file);
            }

            String filePath = file.getAbsolutePath();

            // Only previews are compressed, for videos as well as images; main files keep the
            // decrypted path.
            if (isPreviewDownload) {
                String compressFileName = getCompressPath(file);
                if (compressFileName != null) {
                    filePath = compressFileName;
                }
            }

            // Video previews go to imgUrl and clips to videoUrl; image previews go to preview.url
            // and full images to url. These are exactly the fields checkAttachFileExists reads.
            if (imMessage.getMsgType() == MsgType.video) {
                VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
                if (isPreviewDownload) {
                    attachment.setImgUrl(filePath);
                } else {
                    attachment.setVideoUrl(filePath);
                }
                String json = AppUtil.objectToJson(attachment);
                imMessage.setContent(json);
            } else {
                ImageAttachment pictureAttachment = (ImageAttachment) imMessage.getMsgAttachment();
                if (isPreviewDownload) {
                    pictureAttachment.getPreview().setUrl(filePath);
                } else {
                    pictureAttachment.setUrl(filePath);
                }
                String json = AppUtil.objectToJson(pictureAttachment);
                imMessage.setContent(json);
            }


            imMessage.setAttachStatus(AttachStatus.transferred);
            // Passing the preview flag makes the success path remove the entry under the same key
            // this download was registered with.
            uploadOrDownLoadSuccess(imMessage, isPreviewDownload);
            // The broadcast uses the decrypted file's path even when filePath points at a
            // compressed copy.
            com.im.vt.utils.FileUtils.broadcastFile(App.getContext(), file.getAbsolutePath());

            LogUtil.d(TAG, "downloadVideo success :" + file.getAbsolutePath() + " ,imMessage.getName() : " + imMessage.getName());
            if (downloadListener != null)
                downloadListener.onDownLoadSuccess(imMessage);
        } else {
            LogUtil.d(TAG, "下载文件失败 失败信息：" + response.code() + response.message() + " , getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            // Removes the entry under the preview key before reporting, which allows a retry.
            removeDownloadTask(imMessage, isPreviewDownload);
            if (response.code() == 404) {
                downLoad404(imMessage);
            } else {
                downLoadFaild(imMessage, null);
            }
        }

    }

    /**
     * Compresses an image with Luban into the cache directory and returns the path of the first
     * result, or null when there is none. Output files are named by AppUtil.getTimeForMM().
     * ignoreBy(500) sets Luban's size threshold for skipping compression. The predicate returns
     * false for empty paths and .gif files, so those are not compressed. Callers fall back to the
     * original path on null.
     */
    private String getCompressPath(File file) throws IOException {
        String compressFileName = null;
        List<File> result = Luban.with(App.mContext).load(file).ignoreBy(500).setTargetDir(AppConfig.getCachePath()).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                return String.valueOf(AppUtil.getTimeForMM());
            }
        }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).get();
        if (result != null && result.size() > 0) {
            compressFileName = result.get(0).getAbsolutePath();
            LogUtil.d(TAG, "compress success : " + compressFileName);
        }
        return compressFileName;
    }

    /**
     * Builds the task-map key for image and video downloads from the message id and the preview
     * flag: id "42" with preview true gives "42_true", and with false gives "42_false".
     */
    private String getDownPreviewMapKey(String id, boolean previewDownload) {
        return id + "_" + previewDownload;
    }

    /**
     * Builds baseDir/name and rejects it unless its canonical path lies inside baseDir. A
     * separator is appended to the canonical base so that a sibling directory such as /data/dl2
     * cannot pass the prefix test for /data/dl. For example, the name "../x" under /data/dl
     * canonicalizes to /data/x, which does not start with /data/dl/, so an IOException is thrown.
     */
    private File resolveInside(String baseDir, String name) throws IOException {
        File file = new File(baseDir + "/" + name);
        String base = new File(baseDir).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid attachment file name: " + name);
        }
        return file;
    }

    /**
     * Removes the entry a download was registered under: the preview key for video and image
     * messages, the plain message id otherwise. The caller must pass the preview flag used at
     * enqueue time, or the entry stays and blocks a re-enqueue.
     */
    private void removeDownloadTask(IMMessage imMessage, boolean downPreview) {
        if (imMessage.getMsgType() == MsgType.video || imMessage.getMsgType() == MsgType.image) {
            taskConcurrentHashMap.remove(getDownPreviewMapKey(imMessage.getMessageId(), downPreview));
        } else {
            taskConcurrentHashMap.remove(imMessage.getMessageId());
        }
    }

    /**
     * Marks both the attachment and the message as failed, persists and broadcasts the message,
     * then informs the listener. Unlike the download failure paths, it shows no toast.
     */
    private void uploadFaild(IMMessage imMessage, UploadListener callback) {
        LogUtil.d(TAG, "uploadFaild");
        imMessage.setAttachStatus(AttachStatus.fail);
        imMessage.setMsgStatus(MsgStatus.fail);
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
        ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(imMessage);
        if (callback != null) {
            callback.onUploadFaild(imMessage);
        }
    }

    /**
     * Encrypts and uploads a FileAttachment's local file to the self-hosted endpoint. A fresh
     * random key drives AttachmentCipherOutputStreamFactory while DigestingRequestBody streams the
     * file. On HTTP 200 the attachment gets the hex key, the transmitted digest, the ciphertext
     * size and the returned URL, which is what download() later needs to decrypt. Other statuses
     * go to uploadFaild; IO errors propagate to UploadTask.run.
     */
    private void uploadFile(IMMessage imMessage, String url, String token, UploadListener callback) throws IOException {
        FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
        File file = new File(attachment.getUrl());
        FileInputStream is = new FileInputStream(file);

        // These 64 bytes become the attachment's key, hex-encoded to 128 characters; downloads
        // turn it back into bytes with hexStringToByteArray.
        byte[] bys = Util.getSecretBytes(64);
        // The declared body length is the ciphertext length computed from the plaintext size, so
        // the server is told the encrypted size. Progress events go straight to observers with no
        // throttling here.
        DigestingRequestBody digestingRequestBody = new DigestingRequestBody(is, new AttachmentCipherOutputStreamFactory(bys), "application/octet-stream", AttachmentCipherOutputStream.getCiphertextLength(file.length()), (total, current) -> {
            ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(imMessage.getMessageId(), current, total));
        });
        LogUtil.d(TAG, "digest: " + PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));


        // The server receives the upload type "chat", the attachment's extension and the access
        // token as request headers.
        Request.Builder builder = new Request.Builder().url(url).addHeader("type", "chat").addHeader("fileType", attachment.getExt()).post(digestingRequestBody);
        builder.addHeader("token", token);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Call call = client.newCall(builder.build());
        Response loadR = call.execute();
        is.close();

        if (loadR.code() == 200) {
            attachment.setKey(PBUtil.getInstance().bytesToHexString(bys));
            attachment.setDigest(PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));
            attachment.setSize(AttachmentCipherOutputStream.getCiphertextLength(file.length()));
            Gson gson = new Gson();
            // The response body is parsed as UpLoadRsp, and data.url becomes the attachment's
            // remote uri.
            UpLoadRsp upLoadRsp = gson.fromJson(loadR.body().string(), UpLoadRsp.class);
            String imgUrl = upLoadRsp.getData().getUrl();
            attachment.setUri(imgUrl);
            if (callback != null) {
                callback.onUploadSuccess(imMessage);
            }
        } else {
            loadR.body().close();
            uploadFaild(imMessage, callback);
        }
    }

    /**
     * Uploads a FileAttachment through OssUpload with the given setting, encryption flag and
     * domain. The completion callback stores the returned URL, digest and key on the attachment
     * and reports success; a failure goes through uploadFaild. Progress reaches observers at most
     * once per second of server time, plus once at completion.
     */
    private void uploadFileByAliyunOSS(IMMessage imMessage, String upSetting, int encrypted, String domain, UploadListener callback) throws Exception {

        OssUpload ossUpload = new OssUpload();
        FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
        ossUpload.sycUploadFileByAliyunOSS(upSetting, attachment.getUrl(), encrypted, imMessage, domain, new OssUpload.OSSCompleted() {
            @Override
            public void onSuccess(String url, String digest, String key) {
                attachment.setUri(url);
                attachment.setDigest(digest);
                attachment.setKey(key);
                if (callback != null) {
                    callback.onUploadSuccess(imMessage);
                }
            }

            @Override
            public void onFailure() {
                uploadFaild(imMessage, callback);
            }
        }, new OssUpload.OSSProgress() {
            public long lastTime = 0;
            public final long interval = 1000;

            @Override
            public void onProgress(long currentSize, long totalSize) {
                long ct = TimeManager.getInstance().getServiceTime();
                // Server time from TimeManager drives the throttle, and lastTime starts at 0, so
                // the first event fires. Events at t, t+400 and t+1200 ms emit at t and at t+1200,
                // because only then has more than 1000 ms passed since the last emission.
                if (ct - interval > lastTime || currentSize == totalSize) {
                    lastTime = ct;
                    LogUtil.d(TAG, "onProgress --> currentSize:" + currentSize + " totalSize:" + totalSize);
                    ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(imMessage.getMessageId(), currentSize, totalSize));
                }
            }
        });
    }

    /**
     * Shared success step: drops the task entry, saves the message and notifies message-status
     * observers through VTUIHelper's observable. The upload paths in this class do not call it;
     * they report through their UploadListener instead.
     */
    private void uploadOrDownLoadSuccess(IMMessage imMessage, boolean previewDownload) {
        removeDownloadTask(imMessage, previewDownload);
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
    }

    /**
     * Routes an upload by attachment kind and storage type. Image and video attachments are tested
     * before FileAttachment, so they always take the two-step path. There the preview is uploaded
     * first, and its success callback starts the main file with the caller's listener, so the
     * caller hears success only once both are done. Plain file attachments upload in one step. Any
     * other storage type or attachment kind returns without calling the listener.
     */
    private void uploadTask(IMMessage imMessage, String url, String token, FileSystem.FileSystemType fileSystemType, String upSetting, String domain, UploadListener callback) throws Exception {
        // The encryption flag goes only to the OssUpload calls; the SELF path always encrypts
        // locally with its own random key.
        int encrypted = OssUpload.Encrypted;
        LogUtil.d(TAG, "uploadTask --> type:" + fileSystemType + "  domain:" + domain);
        if (imMessage.getMsgAttachment() instanceof VideoAttachment || imMessage.getMsgAttachment() instanceof ImageAttachment) {
            if (fileSystemType == FileSystem.FileSystemType.SELF) {
                uploadVideoImgTask(imMessage, url, token, true, new UploadListener() {
                    @Override
                    public void onUploadSuccess(IMMessage imMessage) {
                        try {
                            // For SELF, the preview success callback is invoked synchronously from
                            // uploadVideoImgTask, so the main-file upload runs right here on the
                            // upload executor thread.
                            uploadVideoImgTask(imMessage, url, token, false, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadFaild(imMessage, callback);
                        }
                    }

                    @Override
                    public void onUploadFaild(IMMessage imMessage) {
                        uploadFaild(imMessage, callback);
                    }
                });
            } else if (fileSystemType == FileSystem.FileSystemType.ALIYUN) {
                uploadVideoByAliyunOSS(imMessage, upSetting, encrypted, domain, true, new UploadListener() {
                    @Override
                    public void onUploadSuccess(IMMessage imMessage) {
                        try {
                            int encrypted = OssUpload.Encrypted;
                            uploadVideoByAliyunOSS(imMessage, upSetting, encrypted, domain, false, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadFaild(imMessage, callback);
                        }

                    }

                    @Override
                    public void onUploadFaild(IMMessage imMessage) {
                        uploadFaild(imMessage, callback);
                    }
                });
            }
        } else if (imMessage.getMsgAttachment() instanceof FileAttachment) {
            if (fileSystemType == FileSystem.FileSystemType.SELF) {
                uploadFile(imMessage, url, token, callback);
            } else if (fileSystemType == FileSystem.FileSystemType.ALIYUN) {
                uploadFileByAliyunOSS(imMessage, upSetting, encrypted, domain, callback);
            }
        }


    }

    /**
     * OssUpload counterpart of uploadVideoImgTask. It picks the local preview or main path (imgUrl
     * or videoUrl for videos, preview.url or url for images), uploads it, and on success writes
     * the key, digest and remote uri into the matching descriptor. Only the main upload publishes
     * progress to observers.
     */
    private void uploadVideoByAliyunOSS(IMMessage imMessage, String upSetting, int encrypted, String domain, boolean previewUpload, UploadListener callback) throws Exception {

        OssUpload ossUpload = new OssUpload();
        // Stays empty when the attachment is neither a video nor an image.
        String url = "";

        if (imMessage.getMsgAttachment() instanceof VideoAttachment) {
            VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
            if (previewUpload) {
                url = attachment.getImgUrl();
            } else {
                url = attachment.getVideoUrl();
            }
        } else if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
            ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
            if (previewUpload) {
                url = attachment.getPreview().getUrl();
            } else {
                url = attachment.getUrl();
            }
        }

        ossUpload.sycUploadFileByAliyunOSS(upSetting, url, encrypted, imMessage, domain, new OssUpload.OSSCompleted() {
            @Override
            public void onSuccess(String url, String digest, String key) {
                if (imMessage.getMsgAttachment() instanceof VideoAttachment) {
                    VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
                    if (previewUpload) {
                        attachment.getPreview().setKey(key);
                        attachment.getPreview().setDigest(digest);
                        attachment.getPreview().setUri(url);
                    } else {
                        attachment.getVideo().setKey(key);
                        attachment.getVideo().setDigest(digest);
                        attachment.getVideo().setUri(url);
                    }
                } else if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
                    ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
                    if (previewUpload) {
                        attachment.getPreview().setKey(key);
                        attachment.getPreview().setDigest(digest);
                        attachment.getPreview().setUri(url);
                    } else {
                        attachment.setKey(key);
                        attachment.setDigest(digest);
                        attachment.setUri(url);
                    }
                }
                if (callback != null) {
                    callback.onUploadSuccess(imMessage);
                }
            }

            @Override
            public void onFailure() {
                uploadFaild(imMessage, callback);
            }
        }, new OssUpload.OSSProgress() {
            public long lastTime = 0;
            public final long interval = 1000;

            @Override
            public void onProgress(long currentSize, long totalSize) {
                if (!previewUpload) {
                    long ct = TimeManager.getInstance().getServiceTime();
                    if (ct - interval > lastTime || currentSize == totalSize) {
                        lastTime = ct;
                        LogUtil.d(TAG, "onProgress --> currentSize:" + currentSize + " totalSize:" + totalSize);
                        ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(imMessage.getMessageId(), currentSize, totalSize));
                    }
                }
            }
        });
    }

    /**
     * Self-hosted upload of either the preview or the main file of an image or video. It encrypts
     * the chosen local file with a new 64-byte key and posts it with the descriptor's extension in
     * the fileType header. On HTTP 200 the key, transmitted digest, ciphertext size and returned
     * uri go into the preview or main descriptor, the same fields downloadVideo later reads.
     */
    private void uploadVideoImgTask(IMMessage imMessage, String url, String token, boolean upPreview, UploadListener callback) throws IOException {

        String fileUrl = "";
        String ext = "";
        if (imMessage.getMsgAttachment() instanceof VideoAttachment) {
            VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
            if (upPreview) {
                fileUrl = attachment.getImgUrl();
                ext = attachment.getPreview().getExt();
            } else {
                fileUrl = attachment.getVideoUrl();
                ext = attachment.getVideo().getExt();
            }
        } else if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
            ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
            if (upPreview) {
                fileUrl = attachment.getPreview().getUrl();
                ext = attachment.getPreview().getExt();
            } else {
                fileUrl = attachment.getUrl();
                ext = attachment.getExt();
            }
        }

        File file = new File(fileUrl);

        FileInputStream is = new FileInputStream(file);

        byte[] bys = Util.getSecretBytes(64);
        DigestingRequestBody digestingRequestBody = new DigestingRequestBody(is, new AttachmentCipherOutputStreamFactory(bys), "application/octet-stream", AttachmentCipherOutputStream.getCiphertextLength(file.length()), (total, current) -> {
            // Preview uploads report no progress; only the main file's bytes reach observers.
            if (!upPreview) {
                ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(imMessage.getMessageId(), current, total));
            }
        });
        LogUtil.d(TAG, "digest: " + PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));

        Request.Builder builder = new Request.Builder().url(url).addHeader("type", "chat").addHeader("fileType", ext).post(digestingRequestBody);
        builder.addHeader("token", token);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Call call = client.newCall(builder.build());
        Response loadR = call.execute();
        if (loadR.code() == 200) {
            if (imMessage.getMsgAttachment() instanceof VideoAttachment) {
                VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
                if (upPreview) {
                    attachment.getPreview().setKey(PBUtil.getInstance().bytesToHexString(bys));
                    attachment.getPreview().setDigest(PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));
                    attachment.getPreview().setSize(AttachmentCipherOutputStream.getCiphertextLength(file.length()));
                    Gson gson = new Gson();
                    UpLoadRsp upLoadRsp = gson.fromJson(loadR.body().string(), UpLoadRsp.class);
                    String imgUrl = upLoadRsp.getData().getUrl();
                    attachment.getPreview().setUri(imgUrl);
                } else {
                    attachment.getVideo().setKey(PBUtil.getInstance().bytesToHexString(bys));
                    attachment.getVideo().setDigest(PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));
                    attachment.getVideo().setSize(AttachmentCipherOutputStream.getCiphertextLength(file.length()));
                    Gson gson = new Gson();
                    UpLoadRsp upLoadRsp = gson.fromJson(loadR.body().string(), UpLoadRsp.class);
                    String imgUrl = upLoadRsp.getData().getUrl();
                    attachment.getVideo().setUri(imgUrl);
                }
            } else if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
                ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
                if (upPreview) {
                    attachment.getPreview().setKey(PBUtil.getInstance().bytesToHexString(bys));
                    attachment.getPreview().setDigest(PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));
                    attachment.getPreview().setSize(AttachmentCipherOutputStream.getCiphertextLength(file.length()));
                    Gson gson = new Gson();
                    UpLoadRsp upLoadRsp = gson.fromJson(loadR.body().string(), UpLoadRsp.class);
                    String imgUrl = upLoadRsp.getData().getUrl();
                    attachment.getPreview().setUri(imgUrl);
                } else {
                    attachment.setKey(PBUtil.getInstance().bytesToHexString(bys));
                    attachment.setDigest(PBUtil.getInstance().bytesToHexString(digestingRequestBody.getTransmittedDigest()));
                    attachment.setSize(AttachmentCipherOutputStream.getCiphertextLength(file.length()));
                    Gson gson = new Gson();
                    UpLoadRsp upLoadRsp = gson.fromJson(loadR.body().string(), UpLoadRsp.class);
                    String imgUrl = upLoadRsp.getData().getUrl();
                    attachment.setUri(imgUrl);
                }
            }

            if (callback != null) {
                callback.onUploadSuccess(imMessage);
            }
        } else {
            loadR.body().close();
            uploadFaild(imMessage, callback);
        }
    }

    /**
     * Auto-download entry point for messages other than images and videos; the preview-aware
     * overload also falls back to it. If the local file already exists, the message is marked
     * transferred and the success path runs without any network work. Otherwise, unless a task is
     * already registered under the message id, it marks, saves and broadcasts the message as
     * transferring and queues a task with auto true, which cancelAutoDownloadTask can stop.
     */
    @Override
    public void addAutoDownloadTask(IMMessage imMessage, DownloadListener downloadListener) {
        LogUtil.d(TAG, "addAutoDownloadTask  getName : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
        if (checkAttachFileExists(imMessage)) {
            imMessage.setAttachStatus(AttachStatus.transferred);
            uploadOrDownLoadSuccess(imMessage);
            LogUtil.d(TAG, "addAutoDownloadTask  checkAttachFileExists getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            return;
        }
        if (!taskConcurrentHashMap.containsKey(imMessage.getMessageId())) {
            imMessage.setAttachStatus(AttachStatus.transferring);
            AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
            LogUtil.d(TAG, "startDownloadTask  : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
            DownloadTask downloadTask = new DownloadTask(imMessage, true, true, downloadListener);
            taskConcurrentHashMap.put(imMessage.getMessageId(), downloadTask);
            executorService.execute(downloadTask);
        }
    }

    /**
     * Manual counterpart of addAutoDownloadTask, with the same existence check and deduplication
     * by message id. The task is created with auto false, so cancelAutoDownloadTask flags it
     * without stopping it, and no DownloadListener is attached.
     */
    @Override
    public void addDownloadTask(IMMessage imMessage) {
        LogUtil.d(TAG, "addDownloadTask  getName : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
        if (checkAttachFileExists(imMessage)) {
            LogUtil.d(TAG, "addDownloadTask  checkAttachFileExists getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            imMessage.setAttachStatus(AttachStatus.transferred);
            uploadOrDownLoadSuccess(imMessage);
            return;
        }
        if (!taskConcurrentHashMap.containsKey(imMessage.getMessageId())) {
            imMessage.setAttachStatus(AttachStatus.transferring);
            AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
            LogUtil.d(TAG, "startDownloadTask  : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
            LogUtil.d(TAG, "startDownloadTask  : " + imMessage.getMessageId());
            VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
            // The preview flag passed here only matters for image and video messages; file-style
            // messages are routed to download(), which does not use it.
            DownloadTask downloadTask = new DownloadTask(imMessage, true);
            taskConcurrentHashMap.put(imMessage.getMessageId(), downloadTask);
            executorService.execute(downloadTask);
        }
    }

    /**
     * Manual download of an image or video preview or main file; other types go to
     * addDownloadTask. A preview request on an image that has no preview descriptor is re-issued
     * with isPreview false. Deduplication uses the id_flag key. Only a preview request marks and
     * broadcasts the message as transferring, so a main-file request leaves the shown status
     * unchanged until it completes.
     */
    @Override
    public void addImgVideoDownloadTask(IMMessage imMessage, boolean isPreview) {
        if (imMessage.getMsgType() == MsgType.video || imMessage.getMsgType() == MsgType.image) {
            if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
                ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
                if (isPreview && attachment.getPreview() == null) {
                    addImgVideoDownloadTask(imMessage, false);
                    return;
                }
            }
            if (checkAttachFileExists(imMessage, isPreview)) {
                imMessage.setAttachStatus(AttachStatus.transferred);
                uploadOrDownLoadSuccess(imMessage, isPreview);
                LogUtil.d(TAG, "addDownloadTask  checkAttachFileExists getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
                return;
            }
            String key = getDownPreviewMapKey(imMessage.getMessageId(), isPreview);
            if (!taskConcurrentHashMap.containsKey(key)) {
                if (isPreview) {
                    imMessage.setAttachStatus(AttachStatus.transferring);
                    AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
                    LogUtil.d(TAG, "startDownloadTask  : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
                    LogUtil.d(TAG, "startDownloadTask  : " + key);
                    VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
                }
                DownloadTask downloadTask = new DownloadTask(imMessage, isPreview);
                taskConcurrentHashMap.put(key, downloadTask);
                executorService.execute(downloadTask);
            }
        } else {
            addDownloadTask(imMessage);
        }
    }

    /**
     * Sets autoCancelled to false on every registered task, manual ones included. The download
     * loops treat that as a stop only when auto is true, and both download methods also pick the
     * download directory for a flagged task. A queued auto task that has not started yet stops
     * after its first chunk. Iteration is weakly consistent, so a task added concurrently may or
     * may not be flagged.
     */
    @Override
    public void cancelAutoDownloadTask() {
        Iterator<Map.Entry<String, DownloadTask>> it = taskConcurrentHashMap.entrySet().iterator();
        ConcurrentHashMap<String, DownloadTask> changeMap = new ConcurrentHashMap<>();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> data = it.next();
            DownloadTask downloadTask = data.getValue();
            downloadTask.autoCancelled = false;
            changeMap.put(data.getKey(), downloadTask);
        }

        // Writes the same task objects back under their existing keys; replace only succeeds for
        // keys still present, so entries removed meanwhile are not re-added.
        for (Map.Entry<String, DownloadTask> data : changeMap.entrySet()) {
            taskConcurrentHashMap.replace(data.getKey(), data.getValue());
        }
    }

    /**
     * Reports whether the local copy the UI needs is on disk. For videos only the preview path
     * (imgUrl) counts. For images it is the preview path when one is recorded, else the main path.
     * Audio, file and location use the FileAttachment url. Any other type, a null attachment or an
     * empty path gives false, as does a recorded path whose file was deleted, so the download can
     * be re-queued.
     */
    @Override
    public boolean checkAttachFileExists(IMMessage imMessage) {
        if (imMessage.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
            if (attachment == null || TextUtils.isEmpty(attachment.getImgUrl())) {
                return false;
            }
            return new File(attachment.getImgUrl()).exists();
        } else if (imMessage.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
            if (attachment == null) {
                return false;
            } else {
                if (attachment.getPreview() != null && !TextUtils.isEmpty(attachment.getPreview().getUrl())) {
                    return new File(attachment.getPreview().getUrl()).exists();
                } else if (!TextUtils.isEmpty(attachment.getUrl())) {
                    return new File(attachment.getUrl()).exists();
                } else {
                    return false;
                }
            }
        } else if (imMessage.getMsgType() == MsgType.audio || imMessage.getMsgType() == MsgType.file || imMessage.getMsgType() == MsgType.location) {
            FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
            if (attachment == null || TextUtils.isEmpty(attachment.getUrl())) {
                return false;
            }
            return new File(attachment.getUrl()).exists();
        } else {
            return false;
        }
    }

    /**
     * Preview-aware check: previews of videos and images defer to the single-argument version, and
     * main files test videoUrl or the image url directly. Other types ignore the flag.
     */
    @Override
    public boolean checkAttachFileExists(IMMessage imMessage, boolean isPreview) {
        if (imMessage.getMsgType() == MsgType.video || imMessage.getMsgType() == MsgType.image) {
            if (isPreview) {
                return checkAttachFileExists(imMessage);
            }
            if (imMessage.getMsgType() == MsgType.video) {
                VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
                if (attachment == null || TextUtils.isEmpty(attachment.getVideoUrl())) {
                    return false;
                }
                return new File(attachment.getVideoUrl()).exists();
            } else {
                ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
                if (attachment == null || TextUtils.isEmpty(attachment.getUrl())) {
                    return false;
                }
                return new File(attachment.getUrl()).exists();
            }
        } else {
            return checkAttachFileExists(imMessage);
        }
    }

    /**
     * Decrypts responseFile in place with the hex key and digest, going through a .temp file in
     * the cache directory named after the input. Returns the rename result, and false for any
     * exception, which is only logged. Because the output replaces the input, it has to run
     * exactly once on each freshly downloaded file.
     */
    public boolean decodeFile(File responseFile, String key, String digest) {
        try {
            InputStream inputStream = AttachmentCipherInputStream.createForAttachment(responseFile, responseFile.length(), PBUtil.getInstance().hexStringToByteArray(key), PBUtil.getInstance().hexStringToByteArray(digest));
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            DigestInputStream digestInputStream = new DigestInputStream(inputStream, md);
            File aikFile = new File(AppConfig.getCachePath() + "/" + responseFile.getName() + ".temp");
            if (!aikFile.getParentFile().exists()) {
                aikFile.getParentFile().mkdirs();
            }
            if (!aikFile.exists()) {
                aikFile.createNewFile();
            } else {
                aikFile.delete();
            }
            Util.copy(digestInputStream, new FileOutputStream(aikFile));
            return FileUtils.rename(aikFile, responseFile);
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

    /**
     * Download-then-decrypt helper built on downloadFile. A file that is already complete is
     * returned as it is, without decryption, on the basis that the earlier run decrypted it in
     * place. On a decryption failure the file is deleted and the error goes out as onError(0,
     * "decode failed"), so the next call downloads it again.
     */
    public void downloadAndDecodeFile(String url, String fileName, String key, String digest, ProgressListener lis, CommonCallback<File> callback) {
        File response = new File(AppConfig.getDownloadPath(), fileName);
        boolean isComplete = isDownloadComplete(url, fileName);
        if (isComplete) {
            if (callback != null) {
                callback.onSuccess(response);
            }
            return;
        }
        downloadFile(url, fileName, lis, new CommonCallback<File>() {
            @Override
            public void onSuccess(File responseFile) {
                if (!decodeFile(responseFile, key, digest)) {
                    responseFile.delete();
                    // Calls this anonymous callback's own onError, which forwards the failure to
                    // the caller's callback.
                    onError(0, "decode failed");
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(responseFile);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                if (callback != null) {
                    callback.onError(errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Downloads url to fileName in the download directory through FileDownloader, without
     * decryption. A complete file short-circuits to onSuccess. If FileDownloader already reports
     * this task as in progress, the call returns without registering a listener, so this caller
     * gets no callback for the running transfer. Otherwise any existing file is deleted and a new
     * transfer starts. Synchronous exceptions are reported as onError(0, message).
     */
    public void downloadFile(String url, String fileName, ProgressListener lis, CommonCallback<File> callback) {
        try {
            File file = new File(AppConfig.getDownloadPath(), fileName);
            boolean isComplete = isDownloadComplete(url, fileName);
            if (isComplete) {
                if (callback != null) {
                    callback.onSuccess(file);
                }
                return;
            }

            BaseDownloadTask task = FileDownloader.getImpl().create(url)
                    .setPath(file.getAbsolutePath());
            int id = task.getId();
            byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(id);

            if (!FileDownloadStatus.isIng(status)) {
                // 开始下载
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                task.setListener(new FileDownloadSampleListener() {
                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (null != lis) {
                            // FileDownloader's byte counts are ints, and they are passed in the
                            // same total-then-current order the other download paths use.
                            lis.onAttachmentProgress(totalBytes, soFarBytes);
                        }
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        if (callback != null) {
                            callback.onSuccess(new File(task.getTargetFilePath()));
                        }
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // The target path is deleted after an error so that no partial file
                        // remains where isDownloadComplete would look.
                        File file2 = new File(file.getAbsolutePath());
                        com.im.vt.utils.FileUtils.deleteFile(file2.getAbsolutePath());
                        if (callback != null) {
                            callback.onError(0, e.getMessage());
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(0, e.getMessage());
            }
        }
    }

    /**
     * True only when FileDownloader's status for this url and path is 0 or -3 and a non-empty file
     * exists; a zero-length file never counts as complete.
     */
    public boolean isDownloadComplete(String url, String fileName) {
        File file = new File(AppConfig.getDownloadPath(), fileName);
        byte status = FileDownloader.getImpl().getStatus(url, file.getAbsolutePath());
        return (status == 0
                || status == -3) && file.exists() && file.length() > 0;
    }

    /**
     * Asks FileDownloader whether a transfer for this url and target path is in an ongoing state;
     * the attachment task map is not consulted.
     */
    public boolean isDownloading(String url, String fileName) {
        File file = new File(AppConfig.getDownloadPath(), fileName);
        byte status = FileDownloader.getImpl().getStatus(url, file.getAbsolutePath());
        return FileDownloadStatus.isIng(status);
    }

    /**
     * Starts an attachment upload. It fetches upload info with the cached user token, then queues
     * an UploadTask on the upload executor with the returned URL, access token, storage type,
     * setting and domain. A failed info request is reported through uploadFaild and nothing is
     * queued.
     */
    @Override
    public void upload(IMMessage imMessage, UploadListener callback) {

        FileSystem.GetUploadInfoReq.Builder builder = FileSystem.GetUploadInfoReq.newBuilder();
        builder.setMsg(VtUserCache.getInstance().getToken());
        AbsModel.getInstance(ChatModel.class).getUploadInfo(builder, new BaseCallback<FileSystem.GetUploadInfoRsp>() {
            @Override
            public void onFaild(String error) {
                uploadFaild(imMessage, callback);
            }

            @Override
            public void onSucc(FileSystem.GetUploadInfoRsp data) {
                // A non-empty domain gets a trailing slash: "files" becomes "files/", "files/"
                // stays as it is, and an empty domain stays empty.
                StringBuilder domain = new StringBuilder();
                domain.append(data.getDomain());
                if (!TextUtils.isEmpty(data.getDomain()) && !data.getDomain().endsWith("/")) {
                    domain.append("/");
                }
                uploadService.execute(new UploadTask(imMessage, data.getUploadUrl(), data.getAccessToken(), data.getType(), data.getSetting(), domain.toString(), callback));
            }
        });
    }


    /**
     * Success step for callers without a preview flag. Passing true only matters for image and
     * video messages, whose entry is then removed under the preview key.
     */
    private void uploadOrDownLoadSuccess(IMMessage imMessage) {
        uploadOrDownLoadSuccess(imMessage, true);
    }

    /**
     * For images and videos only the preview entry is checked, so a main-file-only download
     * reports false; other types check the plain message id.
     */
    public boolean isDownloading(IMMessage imMessage) {
        if (imMessage.getMsgType() == MsgType.video || imMessage.getMsgType() == MsgType.image) {
            return taskConcurrentHashMap.containsKey(getDownPreviewMapKey(imMessage.getMessageId(), true));
        } else {
            return taskConcurrentHashMap.containsKey(imMessage.getMessageId());
        }
    }

    /**
     * Automatic counterpart of addImgVideoDownloadTask, with the same preview fallback, existence
     * check and id_flag deduplication. The task is created with auto true and carries the
     * listener, so cancelAutoDownloadTask can stop it. Messages other than images and videos fall
     * back to the id-keyed overload.
     */
    @Override
    public void addAutoDownloadTask(IMMessage imMessage, boolean isPreview, DownloadListener downloadListener) {
        if (imMessage.getMsgType() == MsgType.video || imMessage.getMsgType() == MsgType.image) {
            if (imMessage.getMsgAttachment() instanceof ImageAttachment) {
                ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
                if (isPreview && attachment.getPreview() == null) {
                    addAutoDownloadTask(imMessage, false, downloadListener);
                    return;
                }
            }
            if (checkAttachFileExists(imMessage, isPreview)) {
                imMessage.setAttachStatus(AttachStatus.transferred);
                uploadOrDownLoadSuccess(imMessage, isPreview);
                LogUtil.d(TAG, "addAutoDownloadTask  checkAttachFileExists getName " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
                return;
            }
            String key = getDownPreviewMapKey(imMessage.getMessageId(), isPreview);
            if (!taskConcurrentHashMap.containsKey(key)) {
                if (isPreview) {
                    imMessage.setAttachStatus(AttachStatus.transferring);
                    AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
                    LogUtil.d(TAG, "startDownloadTask  : " + imMessage.getName() + " , getAttachStatus : " + imMessage.getAttachStatus());
                    LogUtil.d(TAG, "startDownloadTask  : " + key);
                    VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
                }
                DownloadTask downloadTask = new DownloadTask(imMessage, true, isPreview, downloadListener);
                taskConcurrentHashMap.put(key, downloadTask);
                executorService.execute(downloadTask);
            }
        } else {
            addAutoDownloadTask(imMessage, downloadListener);
        }
    }

    /**
     * Called on the download executor thread after a successful download has been saved and
     * broadcast; failures are not reported through it.
     */
    public interface DownloadListener {
        void onDownLoadSuccess(IMMessage msg);
    }

    /**
     * One queued download, run on the download executor. The map key it is stored under is chosen
     * by the method that enqueues it, and removeDownloadTask must rebuild the same key from
     * message type and previewDownload.
     */
    public class DownloadTask implements Runnable {

        public IMMessage message;
        /**
         * Only the four-argument constructor sets this to true; tasks from the two-argument
         * constructor are manual and keep running after cancelAutoDownloadTask.
         */
        public boolean auto = false;
        /**
         * Starts as true; cancelAutoDownloadTask sets it to false, and false is the value the
         * download loops and destination checks react to.
         */
        public boolean autoCancelled = true;
        public DownloadListener downloadListener;

        /**
         * For image and video messages, selects preview versus main file and the key used on
         * failure cleanup; file-style messages are routed to download(), which does not read it.
         */
        public boolean previewDownload;

        public DownloadTask(IMMessage imMessage, boolean previewDownload) {
            this.message = imMessage;
            this.previewDownload = previewDownload;
        }


        public DownloadTask(IMMessage imMessage, boolean auto, boolean previewDownload, DownloadListener listener) {
            this.message = imMessage;
            this.auto = auto;
            this.previewDownload = previewDownload;
            this.downloadListener = listener;
        }

        /**
         * Routes image and video messages to downloadVideo and every other type to download().
         * Each gets a progress listener that forwards updates to observers tagged with the message
         * id. Every failure, including the cancellation exception, ends with the entry removed and
         * downLoadFaild showing the error toast.
         */
        @Override
        public void run() {
            try {
                if (message.getMsgType() == MsgType.video || message.getMsgType() == MsgType.image) {
                    try {
                        downloadVideo(message, (total, current) -> {
                            ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(message.getMessageId(), current, total));
                        }, downloadListener, previewDownload);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Clears both local paths of a video attachment so that existence checks
                        // do not find a partial file. Any exception raised in this handler still
                        // reaches the outer catch, which removes the task and reports failure the
                        // same way.
                        VideoAttachment attachment = (VideoAttachment) message.getMsgAttachment();
                        if (attachment != null) {
                            attachment.setImgUrl(null);
                            attachment.setVideoUrl(null);
                        }
                        message.setMsgAttachment(attachment);

                        LogUtil.d(TAG, "startDownloadTask 失败 Exception " + e.getMessage() + " , getName " + message.getName() + " , getAttachStatus : " + message.getAttachStatus());
                        removeDownloadTask(message, previewDownload);
                        downLoadFaild(message, null);
                    }
                } else {
                    download(message, (total, current) -> {
                        ObservableManager.getObservable(MsgObservable.class).notifyAttachmentProgressToObserver(new AttachmentProgress(message.getMessageId(), current, total));
                    }, downloadListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "startDownloadTask 失败 Exception " + e.getMessage() + " , getName " + message.getName() + " , getAttachStatus : " + message.getAttachStatus());
                removeDownloadTask(message, previewDownload);
                downLoadFaild(message, null);
            }
        }
    }

    /**
     * Upload result callbacks. For images and videos, onUploadSuccess fires only after the main
     * file, never for the preview alone. onUploadFaild comes after uploadFaild has already
     * persisted and broadcast the failure.
     */
    public interface UploadListener {
        void onUploadSuccess(IMMessage imMessage);

        void onUploadFaild(IMMessage imMessage);
    }


    /**
     * Carries the upload info returned for one message onto the upload executor. run delegates to
     * uploadTask and turns any exception into uploadFaild.
     */
    public class UploadTask implements Runnable {

        public IMMessage message;
        public String url, token;
        public UploadListener callback;

        /**
         * Selects the storage path: SELF posts to url with token, ALIYUN goes through OssUpload
         * with upSetting and domain.
         */
        public FileSystem.FileSystemType type;
        public String upSetting, domain;

        public UploadTask(IMMessage imMessage, String url, String token, FileSystem.FileSystemType type, String upSetting, String domain, UploadListener callback) {
            this.message = imMessage;
            this.url = url;
            this.token = token;
            this.callback = callback;
            this.type = type;
            this.upSetting = upSetting;
            this.domain = domain;
        }

        @Override
        public void run() {
            try {
                uploadTask(message, url, token, type, upSetting, domain, callback);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, e);
                uploadFaild(message, callback);
            }
        }
    }
}
