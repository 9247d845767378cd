/*
 * Plays a chat video full screen, either from a local path with JSON and a cover passed in the
 * intent, or from a chat message whose attachment may still need downloading. onCreate reads the
 * intent and sizes the cover. It starts playback at once when a path or JSON is known. Otherwise
 * it hides the save, favorite and share actions, queues the download and registers a status
 * observer that begins playback once the file is on disk. Risk sessions keep those actions hidden
 * and mark the window secure. The observer is unregistered and all players are released in
 * onDestroy.
 */
package com.im.vt.ui.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.common.Constant;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.lib.logging.Log;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.CommonCoverVideo;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.ImageExt;
import com.im.vt.utils.VideoPlayLongPressUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@RequiresPresenter(VideoCommonPlayerActivityPresenter.class)
public class VideoCommonPlayerActivity extends NavigationBarActivity<VideoCommonPlayerActivityPresenter>
        implements View.OnClickListener {

    private static final String TAG = "VideoCommonPlayerActivity";

    private static final String VIDEOURL = "VIDEOURL";
    private static final String VIDEOCOVER = "VIDEOCOVER";

    private static final String JSON = "json";
    private static final String TYPE = "type";
    private IMMessage imMessage;
    private String video;
    private String json;
    private int type;
    private boolean riskManage = false;

    private FileInfo videoCover;
    public CommonCoverVideo videoPlayer;
    public OrientationUtils orientationUtils;

    public ImageView backImage;
    public ProgressBar loadingProgress;
    public ImageView downFailedImage;
    public RelativeLayout thumbLayout;
    public ImageView downImage;
    public ImageView collectImage;
    public ImageView shareImage;

    /**
     * Reacts only to status changes of the message this screen opened. Once its attachment is on
     * disk, the updated message replaces the stored one, the actions are shown again outside risk
     * sessions and playback
     * starts from the local file. On failure the spinner gives way to the failure icon.
     */
    private final Observer<IMMessage> messageStatusObserver = message -> {
        // The status observable reports changes for any message, so updates for other message ids
        // are ignored here.
        if (imMessage != null && imMessage.getMessageId().equals(message.getMessageId())) {
            imMessage = message;
            boolean checkAttachFileExists = AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message, false);
            if (checkAttachFileExists) {
                downFailedImage.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                if (!riskManage) {
                    collectImage.setVisibility(View.VISIBLE);
                    downImage.setVisibility(View.VISIBLE);
                    shareImage.setVisibility(View.VISIBLE);
                }
                VideoAttachment msgAttachment = (VideoAttachment) message.getMsgAttachment();
                video = msgAttachment.getVideoUrl();
                // Filling video and json makes videoNotDown false, and gives the favorite and
                // share actions the data they read.
                json = msgAttachment.toJson();
                videoPlayer.setUp(video, true, "");
                videoPlayer.startPlayLogic();
            } else if (message.getAttachStatus() == AttachStatus.fail) {
                downFailedImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_common_video_play, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        hideNavigationbar();
        // A message in the intent selects message mode; otherwise the path, JSON and cover come
        // from the separate extras.
        imMessage = (IMMessage) getIntent().getSerializableExtra("ImMessage");
        if (imMessage != null) {
            VideoAttachment msgAttachment = (VideoAttachment) imMessage.getMsgAttachment();
            boolean checkAttachFileExists = AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage, false);
            // Path and JSON are filled only when the attachment is already on disk; otherwise both
            // stay null, videoNotDown returns true, and a download follows below.
            if (checkAttachFileExists) {
                video = msgAttachment.getVideoUrl();
                json = msgAttachment.toJson();
            }
            videoCover = new FileInfo();
            // The cover is built from the attachment's image and preview size, so it can be shown
            // even before the video exists locally.
            videoCover.setUri(msgAttachment.getImgUrl());
            videoCover.setWidth(msgAttachment.getPreview().getWidth());
            videoCover.setHeight(msgAttachment.getPreview().getHeight());
        } else {
            video = getIntent().getStringExtra(VIDEOURL);
            json = getIntent().getStringExtra(JSON);
            videoCover = getIntent().getParcelableExtra(VIDEOCOVER);
        }
        // This is -1 when absent; the message starter always puts the video type under the same
        // "type" key.
        type = getIntent().getIntExtra(TYPE, -1);
        riskManage = getIntent().getBooleanExtra("riskManager", false);
        if (riskManage) {
            // FLAG_SECURE keeps the window's content out of screenshots and screen recordings in
            // risk sessions.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Log.e("flag_flag", "VideoCommonPlayerActivity");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏

        initVideoView();
        // Without a path or JSON, the actions wait behind a spinner; only message mode can start a
        // download and observe its result.
        if (videoNotDown()) {
            collectImage.setVisibility(View.GONE);
            downImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            if (imMessage != null) {
                // The observer must be registered before the download task is queued, so that a
                // status change is not missed.
                registerObserver(true);
                AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(imMessage, false);
            }
        }
    }

    private void initVideoView() {
        videoPlayer = findViewById(R.id.video_player);
        backImage = findViewById(R.id.backimage);
        loadingProgress = findViewById(R.id.loading);
        downFailedImage = findViewById(R.id.iv_down_failed);
        thumbLayout = findViewById(R.id.thumb);
        downImage = findViewById(R.id.iv_down);
        collectImage = findViewById(R.id.iv_collect);
        shareImage = findViewById(R.id.iv_share);

        downImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // These actions are shown again by the observer only when riskManage is false, so risk
        // sessions never expose them.
        if (riskManage) { //风险会话，不支持下载、收藏
            downImage.setVisibility(View.GONE);
            collectImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (videoCover != null) {
            int width = videoCover.getWidth();
            int height = videoCover.getHeight();
            // A zero width or height skips the resize, which also avoids dividing by zero.
            if (width != 0 && height != 0) {
                int screenWidth = Utils.getScreenWidth();
                // Keeps the cover's aspect ratio at full screen width; for example 720x1280 on a
                // 1080-wide screen gives (1280/720)*1080 = 1920.
                int coverHeight = (int) ((height / (float) width) * screenWidth);

                LogUtil.d(TAG, "  initVideoView screenWidth : " + screenWidth + " ,height : " + coverHeight + " , fileInfo : " + videoCover.toString());
                // This cast assumes the thumb view sits inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbLayout.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = coverHeight;
                thumbLayout.setLayoutParams(layoutParams);
            }
            //load cover
            videoPlayer.loadCoverImage(videoCover.getUri(), R.drawable.video_default);
        }
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When the data is already local, playback starts here; otherwise the message observer
        // starts it after the download.
        if (!videoNotDown()) {
            videoPlayer.setUp(video, true, "");
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first rotates the screen back through the fullscreen button instead
        // of leaving.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // The player's callbacks are cleared before the activity closes, so that later player
        // events don't reach it.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imMessage != null) {
            // Registration only ever happens with a message present, so this check covers every
            // case that registered.
            registerObserver(false);
        }
        // This releases every player held by GSYVideoManager, not just this screen's.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id within the fast-click window are dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_down:
                saveImgToGallery();
                break;
            case R.id.iv_collect:
                // Favoriting needs the attachment JSON; the type picks a video or file message,
                // and any other type does nothing.
                if (!TextUtils.isEmpty(json)) {
                    if (type == MsgType.video.getValue()) {
                        FavoriteHelper.getInstance().addFavoriete(this, MessageBuilder.createVideoMessage(json), null);
                    } else if (type == MsgType.file.getValue()) {
                        FavoriteHelper.getInstance().addFavoriete(this, MessageBuilder.createFileMessage(json), null);
                    }
                }
                break;
            case R.id.iv_share:
                // Share passes the local path, JSON and type along unchanged.
                VideoPlayLongPressUtils.videoShare(this, video, json, type);
                break;
            // The back image is the only other registered view, so it closes the screen.
            default:
                finish();
                break;
        }
    }

    private void registerObserver(boolean register) {
        VTUIHelper.getInstance().getMsgObservable().registerMsgStatusObserver(messageStatusObserver, register);
    }

    private boolean videoNotDown() {
        // This is true only when both values are empty; either one alone counts as downloaded.
        return TextUtils.isEmpty(video) && TextUtils.isEmpty(json);
    }

    /**
     * 保存视频到相册，结果返回给订阅者
     */
    private void saveImgToGallery() {
        // The video field is treated as a local file path; any failure, including a missing file,
        // emits false instead of an error.
        Disposable disposable = Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    try {
                        File file = new File(video);
                        String imgPath = file.getAbsolutePath();
                        String imgName = file.getName();
                        FileInputStream fis = new FileInputStream(imgPath);
                        Uri uri = ImageExt.saveToAlbum(fis, VideoCommonPlayerActivity.this, imgName);
                        if (uri != null) {
                            emitter.onNext(true);
                        } else {
                            emitter.onNext(false);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (getExpansion() != null) {
                        getExpansion().dismissProgressDialog();
                    }
                    if (b) {
                        // The success message is filled with Constant.SAVE_IMG_PATH as the save
                        // location.
                        Utils.toast(String.format(getString(R.string.str_saved_to_gallery), Constant.SAVE_IMG_PATH));
                    } else {
                        Utils.toast(getString(R.string.edit_img_save_err));
                    }
                });

        // The subscription is handed to the base activity through addDisposable.
        addDisposable(disposable);
    }


    /**
     * Convenience overload that opens the path mode outside a risk session.
     */
    public static void startVideoPlayerActivity(Context mContext, String video, FileInfo videoCover, String mJson, int type) {
        startVideoPlayerActivity(mContext, video, videoCover, mJson, type, false);
    }

    /**
     * @param video      本地视频文件
     * @param videoCover 视频封面
     * @param mJson      视频信息json
     * @param type       实际发送或收到的类型(区分小视频和文件)
     * @param riskManage 风险会话标记
     */
    public static void startVideoPlayerActivity(Context mContext, String video, FileInfo videoCover, String mJson, int type, boolean riskManage) {
        // The extra keys must match the ones read in onCreate; this path-mode launch sends no
        // message, so no download can be started.
        Intent i = new Intent();
        i.putExtra(VIDEOURL, video);
        i.putExtra(JSON, mJson);
        i.putExtra(TYPE, type);
        // The cast selects the Parcelable putExtra overload, which onCreate reads back with
        // getParcelableExtra.
        i.putExtra(VIDEOCOVER, (Parcelable) videoCover);
        i.putExtra("riskManager", riskManage);
        i.setClass(mContext, VideoCommonPlayerActivity.class);
        mContext.startActivity(i);
    }

    /**
     * @param riskManage 风险会话标记
     */
    public static void startVideoPlayerActivity(Context context, IMMessage im, boolean riskManage) {
        // Message mode sends only the message, and onCreate derives the path, JSON and cover from
        // its attachment.
        Intent intent = new Intent();
        intent.putExtra("type", MsgType.video.getValue());
        intent.putExtra("ImMessage", im);
        intent.putExtra("riskManager", riskManage);
        intent.setClass(context, VideoCommonPlayerActivity.class);
        context.startActivity(intent);
    }
}
