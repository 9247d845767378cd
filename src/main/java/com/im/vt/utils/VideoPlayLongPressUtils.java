/*
 * Handles the save and forward actions for a video, started either from a moments post long-press
 * menu or from a chat message. If the video cache manager has a local copy of the URL, that file
 * is used directly. Otherwise FileDownloader fetches the video into the app cache under a fresh
 * MD5-derived name and reads its width, height, duration and size. A DownloadListener then either
 * copies the file to Downloads or builds a video message and opens MsgForwardActivity with its
 * attachment JSON. Callers must pass a BaseActivity, because the progress dialog is shown and
 * dismissed through its expansion.
 */
package com.im.vt.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.common.util.Utils;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.videocache.cache.CacheFactory;
import com.vt.common.proto.Moment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放返回长按事件
 */
public class VideoPlayLongPressUtils {
    public static void saveVideoFile(FragmentActivity context, String videoPath, File file) {
        saveVideo(context, videoPath, file);
    }

    public static void forwardVideoFile(FragmentActivity context, String videoPath, File file) {
        forwardVideo(context, videoPath, file);
    }

    /**
     * Forwards media that already has its path, dimensions and duration filled in; no download or
     * metadata read happens here.
     */
    public static void forwardLocalMedia(FragmentActivity context, LocalMedia localMedia) {
        forwardVideo(context, localMedia);
    }

    public static void saveVideoPath(FragmentActivity context, String videoPath) {
        saveVideo(context, videoPath);
    }

    //下载视频
    private static void downloadVideo(final BaseActivity context, String videoPath, final DownloadListener downloadListener) {
        // The current time is part of the hashed input, so each download of the same URL gets a
        // new file name instead of overwriting an earlier one.
        String prefix = MD5Util.getMD5String(videoPath + System.currentTimeMillis() + "");
        final String filePath = AppConfig.getCachePath() + prefix + ".mp4";
        File file = new File(filePath);
        // FileDownloader writes straight to filePath, so the cache directory must exist before
        // start.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Shown here; error dismisses it, while on success the caller's DownloadListener.completed
        // is expected to dismiss it.
        context.getExpansion().showProgressDialog(context.getString(R.string.loading));
        final LocalMedia localMedia = new LocalMedia();
        localMedia.setAndroidQToPath(filePath);
        localMedia.setPath(filePath);
        localMedia.setId(System.currentTimeMillis());
        FileDownloader.setup(App.getContext());
        // setForceReDownload(true) fetches the file even if a file already exists at the target
        // path.
        FileDownloader.getImpl().create(videoPath)
                .setForceReDownload(true)
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    // FileDownloader calls blockComplete before completed and off the UI thread,
                    // so metadata is read here and the LocalMedia is fully populated by the time
                    // completed hands it on.
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                        //获取视频文件信息
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(filePath);
                            // A missing metadata key makes parseInt throw; this block has only a
                            // finally, so the exception leaves the callback after the retriever is
                            // released.
                            localMedia.setWidth(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                            localMedia.setHeight(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))));
                            localMedia.setDuration(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                        } finally {
                            try {
                                // release can throw IOException, which is rethrown as an unchecked
                                // exception.
                                mediaMetadataRetriever.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        File file = new File(localMedia.getPath());
                        // The size comes from the downloaded file on disk, not from the HTTP total
                        // bytes.
                        localMedia.setSize(file.length());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Does not dismiss the progress dialog; each listener in this class does
                        // that itself.
                        if (downloadListener != null) {
                            downloadListener.completed(localMedia);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Deletes any partial file before reporting, so a failed download leaves
                        // nothing in the cache.
                        FileUtils.deleteFile(filePath);
                        context.getExpansion().dismissProgressDialog();
                        if (downloadListener != null) {
                            downloadListener.error();
                        }
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                }).start();
    }

    /**
     * A null file means no cached copy, so the video is downloaded first and then forwarded.
     * Otherwise the local file is read directly on the calling thread.
     */
    private static void forwardVideo(final FragmentActivity context, String videoPath, File file) {
        if (file == null) {
            downloadVideo((BaseActivity) context, videoPath, new DownloadListener() {
                @Override
                public void completed(LocalMedia localMedia) {
                    ((BaseActivity) context).getExpansion().dismissProgressDialog();
                    forwardLocalMedia(context, localMedia);
                }

                @Override
                public void error() {
                    ((BaseActivity) context).getExpansion().dismissProgressDialog();
                    Utils.toast(context.getString(R.string.forward_err));
                }
            });
        } else {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(file.getPath());
            localMedia.setAndroidQToPath(file.getPath());
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(file.getPath());
                localMedia.setWidth(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                localMedia.setHeight(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))));
                localMedia.setDuration(Integer.parseInt((mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
            } catch (RuntimeException e) {
                Utils.toast(context.getString(R.string.forward_err));
                return;
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            // Unlike the download path, no id is set on this LocalMedia.
            localMedia.setSize(file.length());
            IMMessage newMsg = MessageBuilder.createVideoMessage(localMedia);
            MsgAttachment msgAttachment = (VideoAttachment) newMsg.getMsgAttachment();
            newMsg.setMessageId("MessageId");
            ((BaseActivity) context).getExpansion().dismissProgressDialog();
            // Only the attachment JSON and the video type value reach the forward screen; the
            // IMMessage itself is not passed on.
            MsgForwardActivity.Companion.startActivity(context, msgAttachment.toJson(), MsgType.video.getValue());
        }
    }

    /**
     * Returns a file only when the cache manager gives a non-empty URL whose path exists on disk;
     * otherwise it returns null, which makes callers download the video.
     */
    private static File getCacheUrl(FragmentActivity context, String videoPath) {
        String cacheUrl = CacheFactory.getCacheManager().getCacheUrl(context, videoPath);
        File cacheFile = null;
        if (!TextUtils.isEmpty(cacheUrl)) {
            // The local variable named Uri hides the class name from its own initializer, so parse
            // has to be called through the fully qualified android.net.Uri.
            Uri Uri = android.net.Uri.parse(cacheUrl);
            File cacheFile2 = new File(Uri.getPath());
            if (cacheFile2.exists()) {
                cacheFile = cacheFile2;
            }
        }
        return cacheFile;
    }

    private static void saveVideo(final FragmentActivity context, String videoPath, File file) {
        if (file == null) {
            downloadVideo((BaseActivity) context, videoPath, new DownloadListener() {
                @Override
                public void completed(LocalMedia localMedia) {
                    ((BaseActivity) context).getExpansion().dismissProgressDialog();
                    // The downloaded cache file is then copied to the public download folder by
                    // the two-argument saveVideo.
                    saveVideoPath(context, localMedia.getPath());
                }

                @Override
                public void error() {
                    ((BaseActivity) context).getExpansion().dismissProgressDialog();
                    Utils.toast(context.getString(R.string.edit_img_save_err));
                }
            });
        } else {
            saveVideo(context, file.getPath());
        }
    }

    private static void saveVideo(final FragmentActivity context, String videoPath) {
        // An empty result means the copy failed. On success the path is broadcast so the new file
        // becomes visible to other apps, and it is shown in the toast.
        String path = FileUtils.saveFileToDownload(videoPath, "mp4");
        if (!TextUtils.isEmpty(path)) {
            FileUtils.broadcastFile(context, path);
            Utils.toast(context.getString(R.string.edit_img_save_ok) + path);
        } else {
            Utils.toast(context.getString(R.string.edit_img_save_err));
        }
    }

    private static void forwardVideo(final FragmentActivity fragmentActivity, LocalMedia localMedia) {
        IMMessage newMsg = MessageBuilder.createVideoMessage(localMedia);
        MsgAttachment msgAttachment = (VideoAttachment) newMsg.getMsgAttachment();
        newMsg.setMessageId("MessageId");
        ((BaseActivity) fragmentActivity).getExpansion().dismissProgressDialog();
        MsgForwardActivity.Companion.startActivity(fragmentActivity, msgAttachment.toJson(), MsgType.video.getValue());
    }

    //显示朋友圈长按
    public static void showFriendsCircleVideoLongPress(FragmentActivity context, FileInfo fileInfo,
                                                       long mid, DialogManager.FriendsCirclePictureDel friendsCirclePictureDel) {
        // Forward and save are always offered; the delete entry is added only for a positive
        // moment id.
        List<String> items = new ArrayList<>();
        items.clear();
        items.add(context.getString(R.string.forward));
        items.add(context.getString(R.string.edit_img_save));
        if (mid > 0) {
            items.add(context.getString(R.string.del_tips));
        }
        // The cache is checked once when the menu opens, so the chosen action uses the cache state
        // from that moment.
        File cacheFile = getCacheUrl(context, fileInfo.getVideoUrl());
        DialogManager.showBtmDialog(false, context, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= items.size()) {
                    return;
                }

                String item = items.get(position);
                // Actions are matched by comparing the item text with the resource strings, not by
                // position, so the order of items does not affect which action runs.
                if (item.equals(context.getResources().getString(R.string.forward))) {
                    forwardVideoFile(context, fileInfo.getVideoUrl(), cacheFile);
                } else if (item.equals(context.getResources().getString(R.string.edit_img_save))) {
                    saveVideoFile(context, fileInfo.getVideoUrl(), cacheFile);
                } else if (item.equals(context.getResources().getString(R.string.del_tips))) {
                    // On success, observers are told the moment was removed; failure is left to
                    // the base callback's handling.
                    AbsModel.getInstance(MomentModel.class).deleteMoment(mid, new BaseCallback<Moment.DeleteMomentRsp>() {
                        @Override
                        public void onFaild(String msg) {
                            super.onFaild(msg);
                        }

                        @Override
                        public void onSucc(Moment.DeleteMomentRsp data) {
                            ObservableManager.getObservable(BlogObservable.class).notifyMemontDelToObserver(mid);
                        }
                    });
                }
            }
        });
    }

    //消息视频长按，下载或者转发处理
    public static void videoDownload(FragmentActivity context, String videoUrl, MsgAttachment attachment) {
        // Without an attachment, the cached copy or a download is used. With one, videoUrl is
        // copied directly to Downloads using an extension taken from the attachment.
        if (attachment == null) {
            saveVideo(context, videoUrl, getCacheUrl(context, videoUrl));
        } else {
            String ext = "mp4";
            if (attachment instanceof VideoAttachment) {
                ext = FileUtils.getExtensionName(((VideoAttachment) attachment).getVideoUrl());
            } else if (attachment instanceof FileAttachment) {
                ext = ((FileAttachment) attachment).getExt();
            }
            // A null extension, for example from an attachment of another type, falls back to
            // "mp4".
            String path = FileUtils.saveFileToDownload(videoUrl, ext == null ? "mp4" : ext);
            if (!TextUtils.isEmpty(path)) {
                FileUtils.broadcastFile(context, path);
                // The storage root is removed for display; with a root of /storage/emulated/0, the
                // path /storage/emulated/0/Download/a.mp4 is shown as Download/a.mp4.
                String replace = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                Utils.toast(context.getString(R.string.edit_img_save_ok) + path.replace(replace, ""));
            } else {
                Utils.toast(context.getString(R.string.edit_img_save_err));
            }

        }
    }

    //消息视频长按，下载或者转发处理
    public static void videoShare(FragmentActivity context, String videoUrl, String json, int type) {
        // With no JSON, only the video type is forwarded, through the cache or a download; other
        // types do nothing. Existing JSON is forwarded as given with its type.
        if (TextUtils.isEmpty(json)) {
            if (type == MsgType.video.getValue()) {
                forwardVideo(context, videoUrl, getCacheUrl(context, videoUrl));
            }
        } else {
            MsgForwardActivity.Companion.startActivity(context, json, type);
        }
    }

    //下载完成回调
    public interface DownloadListener {
        void completed(LocalMedia localMedia);

        void error();
    }
}
