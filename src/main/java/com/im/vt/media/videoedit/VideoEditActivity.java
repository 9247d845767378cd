/*
 * Runs a video editing screen. It loads a video either from a file path or from a saved draft,
 * then previews it inside a cut range. Over the preview the user can place sticker and text
 * overlays, pick background music and choose a crop window, and the edit info is handed back as
 * the activity result. Player callbacks go through mHandler, which sets isPlaying and calls
 * updateProgress, and that in turn shows or hides each overlay in mViews by its time window. The
 * cut, time and music dialogs share the one field baseSelectDialog, and playAudio checks which
 * kind is open to decide which part of the music to play. Cut, overlay, music and crop changes are
 * passed to videoEditSaveUtils as they happen, while thumbnails for the cut range come from a
 * background task that reads frames from the shared retriever under its lock.
 */
package com.im.vt.media.videoedit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.component.glide.GlideManager;
import com.common.util.FileUtils;
import com.common.util.log.LogUtil;
import com.im.vt.media.MusicListActivity;
import com.im.vt.media.R;
import com.im.vt.media.audio.AudioPlayer;
import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.media.beans.VideoEditFillInfo;
import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.dialog.BaseSelectDialog;
import com.im.vt.media.dialog.DialogManager;
import com.im.vt.media.dialog.TextEditDialog;
import com.im.vt.media.dialog.VideoCutSelectDialog;
import com.im.vt.media.dialog.VideoMusicSelectDialog;
import com.im.vt.media.dialog.VideoTimeSelectDialog;
import com.im.vt.media.filters.GifDecoder;
import com.im.vt.media.filters.magicfilter.MagicFilterType;
import com.im.vt.media.model.entity.Music;
import com.im.vt.media.textedit.BubbleTextView;
import com.im.vt.media.textedit.core.IMGText;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.utils.MediaPlayerWrapper;
import com.im.vt.media.utils.SlideGpuFilterGroup;
import com.im.vt.media.utils.StatusBarUtil;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.media.utils.VideoEditSaveUtils;
import com.im.vt.media.utils.VideoUtils;
import com.im.vt.media.videoedit.view.PopPasterView;
import com.im.vt.media.videoedit.view.StickerView;
import com.im.vt.media.videoedit.view.VideoEditProgressView;
import com.im.vt.media.videoedit.view.VideoEditView;
import com.im.vt.media.videoedit.view.VideoPreviewView;
import com.im.vt.media.view.BaseImageView;
import com.im.vt.media.view.ThumbnailHView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the sticker picker, filter change, touch and click callbacks itself, so each of those
 * arrives at a method of this class.
 */
public class VideoEditActivity extends FragmentActivity implements PopPasterView.PasterSelectListener, SlideGpuFilterGroup.OnFilterChangeListener, View.OnTouchListener, View.OnClickListener {

    private String TAG = VideoEditActivity.class.getSimpleName();

    private Context mContext;
    RelativeLayout ll;
    ScrollView scrollview;
    ImageView ivBack;
    VideoEditView videoEditView;
    /****************** 当前显示的View 进行编辑  /*******************/
    private StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;  //当前编辑的bubble
    FrameLayout mContentRootView;
    private PopPasterView popPasterView;   //贴纸
    private TextEditDialog mTextDialog;

    ImageView bigiconPlay;
    VideoPreviewView mVideoView;
    ThumbnailHView thumbnailHView;
    public int mVideoDuration;
    public int mAudioDuration;
    public int mVideoHeight;
    public int mVideoWidth;
    /**
     * initVideo overwrites this with the file's rotation tag, which may be null, so the starting
     * value only stands until the video is opened.
     */
    public String mVideoRotation = "90";  //视频旋转的角度

    /**
     * Holds the overlays in the order they were restored or created. videoProgressUpdate walks
     * this list to show each overlay only inside its time window, and the edit callbacks look up
     * the current overlay in it with indexOf.
     */
    private ArrayList<BaseImageView> mViews = new ArrayList<>();
    /**
     * 解决点击按钮重复冲突的问题
     */
    private long lastTime = 0;
    private boolean isVideoPause = false;

    /**
     * initVideo opens this on the video and it stays open. The thumbnail task reads frames from it
     * while holding its lock, and onDestroy releases it under the same lock.
     */
    MediaMetadataRetriever mediaMetadata;
    /**
     * Holds the edit state that is built up and saved on each change. next returns its info and
     * its save path.
     */
    private VideoEditSaveUtils videoEditSaveUtils;
    /**
     * Set only when a draft is opened. It is a second load of the same save file that no edit here
     * changes, so the back dialog can write back the state as it was when the screen opened.
     */
    private VideoEditSaveUtils videoEditSaveUtilsbak;
    String outputPath;

    private String mVideoPath;
    /**
     * Playback position in ms of the whole video, not relative to the cut. Player callbacks, seeks
     * and dialog actions all update it.
     */
    private long currentTime;//当前控制条播放进度
    int mFilterSel = 0;

    private int startCutTime = 0; //裁剪后的开始播放的时间 毫秒
    /**
     * -1 means no end has been set yet. initThumbs replaces any value <= 0 with the full duration.
     */
    private int endCutTime = -1;   //裁剪后的播放结束时间 毫秒

    /**
     * Selected range of the added music in ms. Its length is the period that playAudio uses to
     * wrap the video position.
     */
    private int seekToAudioPos = 0;
    private int seekToAudioEnd = 0;

    private int seekTimeSelectPos = -1;
    private int seekTimeSelectEnd = -1;

    ////////音乐////////
    private boolean isSelectAudioMusic = true;
    /**
     * Says whether the added music plays. isSelectAudioMusic above says whether the video's own
     * sound plays at full volume or is muted, see the five-argument play.
     */
    private boolean isSelectMusic = false;

    String audioPath;
    String audioName;
    AudioPlayer audioPlayer;
    private boolean hasSelectStickerView;
    private boolean isPlayVideo;
    private boolean isDestroy;
    /**
     * Preview height in view pixels. initSetParam sets it and getCropBottomScroll reads it.
     */
    private float videoViewParamsHeight = 1.778f;
    /**
     * Screen width divided by video width, set in initSetParam. Dividing a view-pixel distance by
     * it gives video pixels. For example 1080 / 720 = 1.5, so 300 view pixels become 200 video
     * pixels.
     */
    private float mPixel = 1.778f;
    /**
     * onTextModeClick attaches this listener once, when it first creates the text dialog.
     */
    DialogInterface.OnShowListener textDialogShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // The video and added music pause while the text dialog is showing and resume on dismiss.
            mVideoView.pause();//弹出框 暂停播放
            // Because the first argument is false, the music stops whatever the second flag says.
            playAudio(false, isSelectMusic);
        }
    };

    /**
     * Resumes from currentTime inside the cut range with the current sound flags.
     */
    DialogInterface.OnDismissListener textDialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            //取消弹出框 恢复播放
            play();
        }
    };
    /**************************设置裁剪的dialog**************************************************/
    BaseSelectDialog baseSelectDialog = null;
    /**
     * Dismiss handler shared by the cut and time dialogs, and also called at the end of the music
     * dialog's own handler. Clearing baseSelectDialog makes the three dialog checks return false,
     * so playAudio and updateProgress go back to their default paths. Playback then restarts at
     * the cut start.
     */
    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            baseSelectDialog = null;
            currentTime = startCutTime;
            play();
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The text dialog is created on first use and then reused. A confirmed text becomes a new
     * bubble through addBubbleTextView.
     */
    public void onTextModeClick() {
        if (mTextDialog == null) {
            mTextDialog = new TextEditDialog(VideoEditActivity.this, new TextEditDialog.Callback() {
                @Override
                public void onText(final IMGText text) {
                    addBubbleTextView(text.getColor(), text.getText());
                }
            });
            mTextDialog.setOnShowListener(textDialogShowListener);
            mTextDialog.setOnDismissListener(textDialogDismissListener);

        }
        mTextDialog.show();
    }

    /**
     * Tracks the player state as reported through mHandler, not what play or endPlay last asked
     * for.
     */
    private boolean isPlaying = false;  //当前是否在播放
    /**
     * Holds the last filter reported through onFilterChange.
     */
    private MagicFilterType filterType = MagicFilterType.NONE;

    /**
     * When playback starts, this clears the edit frame of the current sticker and text. The
     * progress view gets the isPlaying field, which only mHandler changes, so a call made right
     * after play or endPlay passes the state from before the player's callback arrives.
     */
    private void playChange(boolean isPlaying) {
        if (isPlaying) {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
        }
        videoEditView.playStateChange(this.isPlaying);
    }

    /**
     * Turns player callbacks into messages so the UI work runs on mHandler's thread. The raw codes
     * 2, 1 and 3 match VIDEO_UPDATE, VIDEO_START and VIDEO_PAUSE.
     */
    private MediaPlayerWrapper.IMediaCallback iMediaCallback = new MediaPlayerWrapper.IMediaCallback() {

        @Override
        public void onPlaying(long time) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = time;
            mHandler.sendMessage(msg);
        }

        @Override
        public void playStateChange(boolean isPlaying) {
            if (isPlaying) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(3);

            }
        }
    };

    /**
     * Created without an explicit looper, so it binds to the thread that builds the activity.
     * AUTO_PAUSE pauses the preview without touching the music, and VIDEO_PREPARE and
     * VIDEO_CUT_FINISH do nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_PREPARE:
                    break;
                case VIDEO_START:
                    isPlaying = true;
                    playChange(isPlaying);
                    break;
                case VIDEO_UPDATE:
                    // The position arrives boxed as a Long in ms, sent by onPlaying.
                    long duration = (long) msg.obj;
                    updateProgress(duration);
                    break;
                case VIDEO_PAUSE:
                    isPlaying = false;
                    playChange(isPlaying);
                    break;
                case VIDEO_CUT_FINISH:
                    break;

                case AUTO_PAUSE:
                    mVideoView.pause();
                    break;
            }
        }

    };
    static final int VIDEO_PREPARE = 0;
    static final int VIDEO_START = 1;
    static final int VIDEO_UPDATE = 2;
    static final int VIDEO_PAUSE = 3;
    static final int VIDEO_CUT_FINISH = 4;
    static final int AUTO_PAUSE = 6;


    /**
     * Must run after setContentView and before anything that reads these view fields. Every
     * toolbar button is routed to onClick.
     */
    private void initBindView() {
        ivBack = findViewById(R.id.iv_back);
        videoEditView = findViewById(R.id.ll_edit_seekbar);
        mContentRootView = findViewById(R.id.rl_content_root);

        bigiconPlay = findViewById(R.id.bigicon_play);
        mVideoView = findViewById(R.id.video_preview);
        thumbnailHView = findViewById(R.id.thumbh_view);
        scrollview = findViewById(R.id.scrollview);
        ll = findViewById(R.id.ll);

        ivBack.setOnClickListener(this);
        findViewById(R.id.ll_add_sticker).setOnClickListener(this);
        findViewById(R.id.ll_add_subtitle).setOnClickListener(this);
        findViewById(R.id.edit_video_next_tv).setOnClickListener(this);
        findViewById(R.id.ll_play_video).setOnClickListener(this);
        findViewById(R.id.ll_add_cj).setOnClickListener(this);
        findViewById(R.id.ll_add_music).setOnClickListener(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaMetadata != null) {
            // Cancelling first lets the background loop see isCancelled at its next frame. The
            // release below waits on the same lock, so it cannot happen in the middle of a frame
            // fetch.
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
            synchronized (mediaMetadata) {
                try {
                    mediaMetadata.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }

        // Drops pending player messages so none of them reach the views after teardown.
        mHandler.removeCallbacksAndMessages(null);
        isDestroy = true;
        mVideoView.onDestroy();
        try {
            // Each stored thumbnail is recycled and then the list is dropped. An exception from
            // any entry ends the loop and is ignored.
            if (mThumbBitmap != null) {
                for (int i = 0; i < mThumbBitmap.size(); i++) {
                    Bitmap bitmap = mThumbBitmap.get(i);
                    bitmap.recycle();
                }
                mThumbBitmap = null;
            }
        } catch (Exception e) {

        }
        System.gc();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }

    }

    @Override
    public void onPause() {
        // Pausing the view and then calling endPlay also stops the added music. onResume does not
        // restart playback.
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        endPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a new edit of a video file, with the result coming back under request code 1003.
     * Without the NeedDelVIDEO extra, initData reads that flag as true.
     */
    public static void staticActivity(Activity context, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(context, VideoEditActivity.class);

        intent.putExtra("VideoFilePath", videoPath);
        context.startActivityForResult(intent, 1003);
    }

    /**
     * Same as the method above, but sets the flag that initData stores on the edit info through
     * setNeedDel.
     */
    public static void staticActivity(Activity context, String videoPath, boolean isNeedDelVideo) {
        Intent intent = new Intent();
        intent.setClass(context, VideoEditActivity.class);

        intent.putExtra("VideoFilePath", videoPath);
        intent.putExtra("NeedDelVIDEO", isNeedDelVideo);

        context.startActivityForResult(intent, 1003);
    }


    /**
     * Reopens a saved draft from its save file. When a fragment is given, the result goes to that
     * fragment instead of the activity.
     */
    public static void staticActivityBySaveFile(Activity context, Fragment fragment, String saveFilePath) {
        Intent intent = new Intent();
        intent.setClass(context, VideoEditActivity.class);
        intent.putExtra("VideoEditSaveFilePath", saveFilePath);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1003);
        } else {
            context.startActivityForResult(intent, 1003);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the music picker's result is handled here; any other request code or a null intent
        // is ignored. The picked track becomes the music source, its whole length becomes the
        // selected range, music is switched on and the music dialog opens.
        if (requestCode == MusicListActivity.REQUEST_CODE_GET_MUSIC && data != null) {
            Music music = (Music) data.getParcelableExtra(MusicListActivity.EXTRA_MUSIC);
            audioPath = music.getDownLoadUrl();
            audioName = music.getName();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(mContext, Uri.parse(audioPath));
            // The track's duration comes from its metadata in ms, and parseInt throws if the value
            // is missing.
            mAudioDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            seekToAudioPos = 0;
            seekToAudioEnd = mAudioDuration;
            isSelectMusic = true;
            addMusic();
        }
    }

    @Override
    public void onBackPressed() {
        // Both buttons finish the screen. The first keeps the draft as it now stands, and the
        // second drops the changes as described below.
        DialogManager.showDialog(this,
                "",
                getString(R.string.media_dialog_save_edit_info),
                getString(R.string.media_dialog_save_ok),
                getString(R.string.media_dialog_save_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the screen was opened from a draft, the copy loaded at startup is
                        // written back, which undoes this session's saved edits. For a new edit,
                        // the draft entry registered in onCreate is removed.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("VideoEditSaveFilePath")) && videoEditSaveUtilsbak != null) {
                            videoEditSaveUtilsbak.saveVideoEditInfo();
                        } else {
                            VideoDraftUtils.getVideoDraftUtils().delVideoEditFillInfo(videoEditSaveUtils.getFileSavePath());
                        }
                        finish();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only accepted clicks move lastTime. So clicks at 1000, 1300 and 1600 ms run the first
        // and the third, because 1600 - 1000 = 600.
        if (System.currentTimeMillis() - lastTime < 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_add_sticker) {
            // The sticker picker is built once and reports the chosen sticker through
            // pasterSelect.
            if (popPasterView == null) {
                popPasterView = new PopPasterView(this);
                popPasterView.setPasterSelectListener(this);
            }
            popPasterView.show();

        } else if (v.getId() == R.id.ll_add_subtitle) {
            onTextModeClick();

        } else if (v.getId() == R.id.edit_video_next_tv) {
            next(false);

        } else if (v.getId() == R.id.ll_play_video) {
            togglePlayVideo();

        } else if (v.getId() == R.id.ll_add_cj) {
            cutVideo();

        } else if (v.getId() == R.id.ll_add_music) {
            clickAddMusic();

        }


    }

    private void clickAddMusic() {
        // If no music has been chosen yet, the picker opens and its result arrives in
        // onActivityResult. Otherwise the music dialog opens on the current track.
        if (TextUtils.isEmpty(audioPath)) {
            MusicListActivity.startMusicListActivity(this, null);
        } else {
            addMusic();
        }
    }

    /**
     * Opens the music dialog on the current track and points baseSelectDialog at it, so playAudio
     * takes its music-dialog branch while the dialog shows. Range, switch and track changes are
     * copied back into this activity's fields, and a committed selection is saved through
     * videoEditSaveUtils.
     */
    private void addMusic() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
        }

        audioPlayer.setDataSource(audioPath);
        // Starts the track right away, before the dialog is shown.
        audioPlayer.start(0, 0, 0, true);

        VideoMusicSelectDialog dialog = new VideoMusicSelectDialog();
        baseSelectDialog = dialog;
        dialog.setAudioName(audioName);
        // The saved music range seeds the dialog's selection.
        baseSelectDialog.initData(audioPath, 0, -1, seekToAudioPos, seekToAudioEnd);
        dialog.selectMusic(isSelectAudioMusic, isSelectMusic);
        ((VideoMusicSelectDialog) baseSelectDialog).setOnSelectMusicListener(new VideoMusicSelectDialog.OnSelectMusicListener() {
            @Override
            public void selectMusic(boolean isSelectAudioMusic, boolean isSelectMusic) {
                // Toggling either sound switch restarts playback from currentTime with the new
                // flags. The fields only take the flags when a selection is committed.
                play(isSelectAudioMusic, isSelectMusic);
            }

            @Override
            public void selectMusicChange(boolean isSelectAudioMusic, String inputVideoPath, int duration) {
                // A different track picked inside the dialog replaces the player's source and the
                // duration, then playback restarts at the cut start with music on.
                audioPlayer.setDataSource(inputVideoPath);
                mAudioDuration = duration;
                currentTime = startCutTime;
                play(isSelectAudioMusic, true);
            }
        });
        baseSelectDialog.setOnSelectTimeChangeListener(new BaseSelectDialog.OnSelectTimeChangeListener() {
            @Override
            public void selectTimeChange(long start, long end) {
                // Commits the dialog's range and switches. If the dialog's track path differs from
                // audioPath, the source and name are replaced too before everything is saved.
                seekToAudioPos = (int) start;
                seekToAudioEnd = (int) end;
                isSelectAudioMusic = ((VideoMusicSelectDialog) baseSelectDialog).selectAudioMusic;
                isSelectMusic = ((VideoMusicSelectDialog) baseSelectDialog).selectMusic;
                if (!TextUtils.isEmpty(((VideoMusicSelectDialog) baseSelectDialog).mInputVideoPath) && !((VideoMusicSelectDialog) baseSelectDialog).mInputVideoPath.equals(audioPath)) {
                    audioPath = ((VideoMusicSelectDialog) baseSelectDialog).mInputVideoPath;
                    audioName = ((VideoMusicSelectDialog) baseSelectDialog).audioName;
                    audioPlayer.setDataSource(audioPath);
                    mAudioDuration = baseSelectDialog.duration;
                }
                //储存当前选中的音频状态
                Log.e("initData", "videoEditSaveUtils selectMusic  " + audioPath);
                videoEditSaveUtils.selectMusic(audioPath, audioName, seekToAudioPos, seekToAudioEnd, isSelectAudioMusic, isSelectMusic);
            }
        });
        baseSelectDialog.setOnScrollBorderListener(new BaseSelectDialog.OnScrollBorderListener() {
            @Override
            public void onScrollStateChange(float start, float end) {
                currentTime = startCutTime;
                play();

            }
        });

        baseSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Adopts the dialog's track when its name differs from the current one. This has
                // to read baseSelectDialog before calling the shared listener, because that
                // listener sets the field to null.
                if (!TextUtils.isEmpty(((VideoMusicSelectDialog) baseSelectDialog).audioName) && !((VideoMusicSelectDialog) baseSelectDialog).audioName.equals(audioName)) {
                    audioPath = ((VideoMusicSelectDialog) baseSelectDialog).mInputVideoPath;
                    audioName = ((VideoMusicSelectDialog) baseSelectDialog).audioName;
                    audioPlayer.setDataSource(audioPath);
                    mAudioDuration = baseSelectDialog.duration;
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(null);
                }
            }
        });
        baseSelectDialog.show(getSupportFragmentManager());
    }

    /**
     * 视频裁剪
     */
    private void cutVideo() {
        // Opens the cut dialog on the whole video with the current cut as its selection. A
        // committed change rebuilds the thumbnails and updates the draft's duration. Dragging an
        // edge saves the cut and replays from the new start.
        baseSelectDialog = new VideoCutSelectDialog();
        baseSelectDialog.setOnSelectTimeChangeListener(new BaseSelectDialog.OnSelectTimeChangeListener() {
            @Override
            public void selectTimeChange(long start, long end) {
                startCutTime = (int) start;
                endCutTime = (int) end;
                // startCutTime and endCutTime must be set first, because getFrameAtTimeAsyncTask
                // reads them for the new range.
                getFrameAtTimeAsyncTask();
                // The draft's duration becomes the cut length, so a cut from 2000 to 12000 stores
                // 10000.
                VideoDraftUtils.getVideoDraftUtils().updateFileInfoByDuration(mVideoPath, endCutTime - startCutTime);
            }
        });
        // An endCutTime of -1 or 0 shows as the full length. For example, 0 with a 30000 ms video
        // selects 0 to 30000.
        int cutEnd = endCutTime <= 0 ? mVideoDuration : endCutTime;
        baseSelectDialog.initData(mVideoPath, 0, mVideoDuration, startCutTime, cutEnd);
        baseSelectDialog.setOnScrollBorderListener(new BaseSelectDialog.OnScrollBorderListener() {
            @Override
            public void onScrollStateChange(float start, float end) {
                startCutTime = (int) start;
                endCutTime = (int) end;
                currentTime = startCutTime;
                videoEditSaveUtils.cutVideo(startCutTime, endCutTime);
                play();
            }
        });
        baseSelectDialog.setOnDismissListener(onDismissListener);
        baseSelectDialog.show(getSupportFragmentManager());
    }

    /**
     * API 23 is required because initListener uses View.setOnScrollChangeListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        initBindView();
        // Must be set before initData, because initVideo passes mContext to the retriever.
        mContext = this;
        // Starts with an empty list because myHandler inserts frames by index starting from 0.
        mThumbBitmap.clear();
        if (initData()) {
            // Only a new edit, not one opened from a save file, registers a draft entry with a
            // cover image here.
            if (TextUtils.isEmpty(getIntent().getStringExtra("VideoEditSaveFilePath"))) {
                VideoEditFillInfo videoEditFillInfo = new VideoEditFillInfo();
                videoEditFillInfo.setVideoEditFilePath(videoEditSaveUtils.getFileSavePath());
                videoEditFillInfo.setVideoPath(mVideoPath);
                videoEditFillInfo.setVideoDuration(mVideoDuration);
                videoEditFillInfo.setName(VideoDraftUtils.getVideoDraftUtils().getDefName());
                videoEditFillInfo.setWidth(mVideoWidth);
                videoEditFillInfo.setHeight(mVideoHeight);
                // The cover height is clamped against 44/72 and 84/72 of the width. For a width of
                // 720 the bounds are 440 and 840. A height of 1280 becomes 840, and 400 stays 400.
                // A height between 441 and 840 is kept.
                int height = mVideoWidth * 44 / 72;
                int maxHeight = mVideoWidth * 84 / 72;
                if (mVideoHeight > maxHeight) {
                    height = maxHeight;
                } else {
                    height = mVideoHeight;
                }
                String cover = VideoUtils.getDefCoverPath(this, mVideoPath, 0, 0, height);
                videoEditFillInfo.setWidth(mVideoWidth);
                videoEditFillInfo.setHeight(height);
                videoEditFillInfo.setCover(cover);
                // This entry is what the back dialog's second choice removes again for a new edit.
                VideoDraftUtils.getVideoDraftUtils().addFileInfos(videoEditFillInfo);
            }

            // The order matters: initThumbs fixes endCutTime and sizes the preview before
            // initListener schedules the first play.
            initThumbs();
            initListener();
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            // Reached when initData fails, for example when the video cannot be read or the save
            // file has no edit info.
            finish();
        }
    }

    /**
     * 原始数据
     */
    private boolean initData() {
        // Returns false when the video cannot be read or the save file has no edit info. A new
        // edit creates and saves fresh edit info for the file. A draft restores music, cut and
        // overlays from the save file.
        mViews.clear();
        // Defaults to true when the caller passed no flag.
        boolean isNeedDelVideo = getIntent().getBooleanExtra("NeedDelVIDEO", true);
        String videoEditSaveFilePath = getIntent().getStringExtra("VideoEditSaveFilePath");
        if (TextUtils.isEmpty(videoEditSaveFilePath)) {
            mVideoPath = getIntent().getStringExtra("VideoFilePath");
            outputPath = MediaConfig.getVideoComposePath(mVideoPath);
            videoEditSaveUtils = VideoEditSaveUtils.initByAudioFile(mVideoPath);
            videoEditSaveUtils.getVideoEditInfo().setNeedDel(isNeedDelVideo);
            // Saved right away, so the save file exists before any edit is made.
            videoEditSaveUtils.saveVideoEditInfo();
            return initVideo();
        } else {
            // Two separate loads of the same save file: the first is edited, and the second is
            // kept as it was for onBackPressed.
            videoEditSaveUtils = VideoEditSaveUtils.initBySaveFile(videoEditSaveFilePath);
            videoEditSaveUtilsbak = VideoEditSaveUtils.initBySaveFile(videoEditSaveFilePath);
            if (videoEditSaveUtils.getVideoEditInfo() != null) {
                mVideoPath = videoEditSaveUtils.getVideoEditInfo().getVideoPath();
                if (initVideo()) {
                    outputPath = MediaConfig.getVideoComposePath(mVideoPath);
                } else {
                    return false;
                }
            } else {
                return false;
            }


            audioPath = videoEditSaveUtils.getVideoEditInfo().getAudioPath();
            audioName = videoEditSaveUtils.getVideoEditInfo().getAudioName();
            seekToAudioPos = videoEditSaveUtils.getVideoEditInfo().getCutAudioPos();
            seekToAudioEnd = videoEditSaveUtils.getVideoEditInfo().getCutAudioEnd();
            isSelectAudioMusic = videoEditSaveUtils.getVideoEditInfo().isSelectAudioMusic();
            isSelectMusic = videoEditSaveUtils.getVideoEditInfo().isSelectMusic();
            startCutTime = videoEditSaveUtils.getVideoEditInfo().getCutPoint();
            endCutTime = videoEditSaveUtils.getVideoEditInfo().getCutEnd();
            if (!TextUtils.isEmpty(audioPath)) {
                if (audioPlayer == null) {
                    audioPlayer = new AudioPlayer(this);
                }
                audioPlayer.setDataSource(audioPath);
            }
            // Restored overlays start hidden, and videoProgressUpdate shows each one once playback
            // reaches its window. A sticker whose image cannot be read is skipped.
            if (videoEditSaveUtils.getVideoEditImageInfos().size() > 0) {
                for (VideoEditImageInfo videoEditImageInfo : videoEditSaveUtils.getVideoEditImageInfos()) {
                    BaseImageView stickerView = null;
                    if (videoEditImageInfo.isBubbleTextView()) {
                        BubbleTextView bubbleTextView = createBubbleTextView(videoEditImageInfo.getFontColor(), videoEditImageInfo.getStr(), (int) videoEditImageInfo.getStartTime(), (int) videoEditImageInfo.getEndTime());
                        bubbleTextView.setInEdit(false);
                        stickerView = bubbleTextView;
                    } else {
                        stickerView = createStickerView(videoEditImageInfo.getGifPath(), videoEditImageInfo.isGif(), videoEditImageInfo.getStartTime(), videoEditImageInfo.getEndTime());
                        if (stickerView != null) {
                            stickerView.setInEdit(false);
                        }
                    }

                    if (stickerView != null) {
                        Matrix matrix = new Matrix();
                        // The nine saved matrix values restore the overlay's transform.
                        matrix.setValues(videoEditImageInfo.getValues());
                        stickerView.setMatrix(matrix);
                        stickerView.setUuID(videoEditImageInfo.getUuID());
                        stickerView.setVisibility(View.GONE);

                        mViews.add(stickerView);
                    }
                }
            }

            return true;
        }
    }

    /**
     * Opens the retriever on the video and writes size, rotation and duration into the fields and
     * into the save utils. Any exception, such as a missing or non-numeric value, finishes the
     * activity and returns false.
     */
    private boolean initVideo() {
        try {
            mediaMetadata = new MediaMetadataRetriever();
            mediaMetadata.setDataSource(mContext, Uri.parse(mVideoPath));

            // May be null when the file has no rotation tag.
            mVideoRotation = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            mVideoWidth = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));


            // Only a rotation of exactly "90" or "270" swaps width and height. Every other value, including
            // null, keeps the stored orientation.
            if ("90".equals(mVideoRotation) || "270".equals(mVideoRotation)) {//当前地址去掉旋转之后高和宽相反
                // For example, a 1920x1080 stream tagged 90 ends with width 1080 and height 1920.
                mVideoHeight = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                mVideoWidth = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }

            mVideoDuration = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoEditSaveUtils.setVideoDuration(mVideoDuration);
            videoEditSaveUtils.setVideoHeight(mVideoHeight);
            videoEditSaveUtils.setVideoWidth(mVideoWidth);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        return false;
    }

    /**
     * Runs after initData. It reads the duration again, starts thumbnail extraction, gives the
     * path to the preview and sizes the layout.
     */
    private void initThumbs() {
        // endCutTime falls back to the full duration only when no cut end was restored from a
        // draft in initData. Thumbnails are generated for the cut range.
        mVideoDuration = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        if (endCutTime <= 0) {
            endCutTime = mVideoDuration;
        }
        getFrameAtTimeAsyncTask();
        mVideoView.setVideoPath(mVideoPath);
        initSetParam();
    }

    /**
     * 按屏幕宽度计算预览区域和裁剪框的尺寸
     */
    private void initSetParam() {
        // Scales the video to the screen width. If the scaled height is below 44/72 of the screen
        // width, the preview is centred in that height and the crop view is hidden; otherwise the
        // crop view covers the scaled preview. On a 1080 screen, 720x1280 gives mPixel 1.5 and a
        // 1080x1920 preview. 1280x720 gives 607 px, which is under 660, so the margins are 26 px.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int minHeight = screenWidth * 44 / 72;
        int maxHeight = screenWidth * 84 / 72;
        showHeight = ((RelativeLayout.LayoutParams) ll.getLayoutParams()).height;
        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollview.getLayoutParams();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) mContentRootView.getLayoutParams();
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbnailHView.getLayoutParams();
        mPixel = screenWidth * 1.0f / mVideoWidth * 1.0f;
        videoParams.width = screenWidth;
        int videoHeight = (int) (mVideoHeight * mPixel);
        videoParams.height = videoHeight;
        if (minHeight > videoHeight) {
            videoParams.topMargin = (minHeight - videoHeight) / 2;
            videoParams.bottomMargin = (minHeight - videoHeight) / 2;
            contentParams.width = mVideoWidth;
            contentParams.height = mVideoHeight;
            contentParams.topMargin = (minHeight - videoParams.height) / 2;
            contentParams.bottomMargin = (minHeight - videoParams.height) / 2;
            showHeight = mVideoHeight;
            thumbnailHView.setVisibility(View.GONE);
            // In this branch minHeight becomes the video's own height before it is passed to
            // setPy.
            minHeight = mVideoHeight;
        } else {
            contentParams.width = mVideoWidth;
            contentParams.height = videoHeight;
            thumbParams.width = videoParams.width;
            thumbParams.height = videoParams.height;
            showHeight = videoParams.height;
        }
        scrollParams.height = showHeight;
        scrollParams.width = videoParams.width;
        mVideoView.setLayoutParams(videoParams);
        // In the hidden branch thumbParams keeps the size it had from the layout, so that size
        // reaches setSize.
        showHeight = thumbParams.height;
        thumbnailHView.setSize(thumbParams.width, showHeight);
        // The height laid out is the one thumbnailHView reports after setSize, not the one passed
        // in.
        thumbParams.height = thumbnailHView.getmHeight();
        // The content root is given the scroll view's params object, so both views share the same
        // size values.
        mContentRootView.setLayoutParams(scrollParams);
        thumbnailHView.setLayoutParams(thumbParams);
        thumbnailHView.setPy(minHeight, thumbParams.height);
        videoViewParamsHeight = videoParams.height;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("VideoEditSaveFilePath"))) {
            if (videoEditSaveUtils != null) {
                if (thumbParams.height >= videoEditSaveUtils.getBottomScroll()) {
                    videoEditSaveUtils.getBottomScroll();
                }
                LogUtil.e(TAG, " " + thumbParams.width + " : " + thumbParams.height + " " + videoEditSaveUtils.getTopScroll() + " : " + videoEditSaveUtils.getBottomScroll());
            }
        }
        // Passed to the save utils along with the rest of the edit state.
        videoEditSaveUtils.setPixel(mPixel);
    }


    private void addBubbleTextView(int color, String text) {
        // false makes setViewTime and selectTimeChange target mCurrentEditTextView.
        hasSelectStickerView = false;


        // A new text shows from the current position to the cut end, becomes the overlay in edit
        // and is saved at once.
        BubbleTextView bubbleTextView = createBubbleTextView(color, text, (int) currentTime, endCutTime);
        bubbleTextView.mPixel = this.mPixel;
        videoEditSaveUtils.addBaseImageView(bubbleTextView);

        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }

    private BubbleTextView createBubbleTextView(int color, String text, int startTime, int endTime) {

        // Builds a text overlay sized to the content root, wires its callbacks and adds it to the
        // root; the caller adds it to mViews. setGif(false) keeps videoProgressUpdate off its
        // frame-swap path, which casts to StickerView.
        final BubbleTextView bubbleTextView = new BubbleTextView(this, text, color, 0);
        bubbleTextView.setParentSize(mContentRootView.getMeasuredWidth(), mContentRootView.getMeasuredHeight());
        bubbleTextView.setGif(false);
        bubbleTextView.setOperationListener(new BaseImageView.OperationListener() {
            @Override
            public void click(boolean clickView) {
                Log.e("isClick", "isClick " + clickView);
                // click(true) pauses a playing video and sets isPlayVideo. click(false) restarts
                // playback only when the video is stopped and isPlayVideo is set.
                if (clickView) {


                    if (mVideoView.isPlaying()) {
                        isPlayVideo = true;
                        endPlay();
                    }
                } else {
                    if (!mVideoView.isPlaying()) {
                        if (isPlayVideo) {
                            play();
                        }
                    }

                }

            }

            @Override
            public void onDeleteClick() {
                // Removed from the list, from the view tree and from the save state, which is
                // matched by the view's getUuID.
                mViews.remove(bubbleTextView);

                mContentRootView.removeView(bubbleTextView);
                videoEditSaveUtils.delBaseImageView(bubbleTextView.getUuID());
            }

            @Override
            public void onEdit(BaseImageView stickerView) {

                // Makes this text the overlay in edit and clears the frame of the previous sticker
                // or text. Its geometry is copied onto the entry indexOf finds, and that entry is
                // then saved.
                hasSelectStickerView = false;
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentEditTextView = (BubbleTextView) stickerView;
                mCurrentEditTextView.setInEdit(true);
                if (mViews != null && mViews.size() > 0) {
                    int index = mViews.indexOf(mCurrentEditTextView);
                    if (index != -1) {
                        mViews.get(index).setRotateDegree(mCurrentEditTextView.getRotateDegree());
                        mViews.get(index).setViewHeight(mCurrentEditTextView.getViewHeight());
                        mViews.get(index).setViewWidth(mCurrentEditTextView.getViewWidth());
                        mViews.get(index).setX(mCurrentEditTextView.getX());
                        mViews.get(index).setY(mCurrentEditTextView.getY());
                        videoEditSaveUtils.updateBaseImageView(stickerView);
                    }
                }

            }

            @Override
            public void onSetTime(BaseImageView stickerView) {
                // Opens the time dialog for this text and saves it. The new window itself is
                // written later by setViewTime.
                hasSelectStickerView = false;
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentEditTextView = (BubbleTextView) stickerView;
                setTime(stickerView.getStartTime(), stickerView.getEndTime());
                videoEditSaveUtils.updateBaseImageView(stickerView);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(bubbleTextView, layoutParams);

        bubbleTextView.setStartTime(startTime);
        bubbleTextView.setEndTime(endTime);
        bubbleTextView.setTimeStamp(System.currentTimeMillis());
        return bubbleTextView;

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("onTouch", " onTouch(View v, MotionEvent event)");
        // Returning false lets the touch continue to the view's normal handling.
        return false;
    }

    /********************************* 贴纸回调 ***************************************/

    @Override
    public void pasterSelect(MediaEmoticonEntity iconUri) {
        // Called by the sticker picker with the chosen sticker.
        addStickerView(iconUri);
    }

    /**
     * 添加贴纸
     *
     * @param iconUri
     */
    private void addStickerView(MediaEmoticonEntity iconUri) {
        // true makes setViewTime and selectTimeChange target mCurrentView.
        hasSelectStickerView = true;
        // The default end time is the full video duration.
        long startTime = mVideoDuration;
        // The sticker starts at the current position. If its image cannot be read, nothing is
        // added.
        StickerView stickerView = createStickerView(iconUri.getGifUrl(), iconUri.isGif(), currentTime, startTime);
        if (stickerView == null) {
            return;
        }
        stickerView.mPixel = this.mPixel;
        // The gif flag is replaced by one derived from the icon's file extension, overriding the
        // isGif value that createStickerView set. The frames were still decoded according to
        // isGif.
        stickerView.setGif(GlideManager.isGif(FileUtils.getExtensionName(iconUri.getIconUri())));
        videoEditSaveUtils.addBaseImageView(stickerView);

        mViews.add(stickerView);

        setCurrentEdit(stickerView);


    }

    /**
     * Decodes every frame of a gif, or a single bitmap otherwise, wires the callbacks and adds the
     * sticker to the content root. A failure while reading returns null before the view is added.
     * A multi-frame image shows its middle frame first: 7 frames start on frame 3, and 1 frame
     * uses frame 0.
     */
    private StickerView createStickerView(String gifPath, boolean isGif, long startTime, long endTime) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setInEdit(false);
        stickerView.setParentSize(mContentRootView.getMeasuredWidth(), mContentRootView.getMeasuredHeight());

        List<Bitmap> bitmaps = new ArrayList<>();

        new File(gifPath);

        FileInputStream inputStream = null;
        try {
            if (isGif) {
                GifDecoder d = new GifDecoder();
                File file = new File(gifPath);
                inputStream = new FileInputStream(file);
                d.read(inputStream);
                int n = d.getFrameCount(); // frame count
                for (int i = 0; i < n; i++) {
                    Bitmap frame = d.getFrame(i);  // frame i
                    bitmaps.add(frame);
                }
            } else {
                inputStream = new FileInputStream(gifPath);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                bitmaps.add(bitmap);
            }
        } catch (Exception e) {
            // The stream is closed here and set to null, so the finally block that runs after the
            // return does not close it a second time.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                }
                inputStream = null;
            }
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
                inputStream = null;
            }
        }


        stickerView.setBitmaps(bitmaps);
        if (bitmaps.size() > 1)
            stickerView.setBitmap(bitmaps.get(bitmaps.size() / 2));
        else {
            stickerView.setBitmap(bitmaps.get(0));
        }
        stickerView.setGif(isGif);
        stickerView.setGifPath(gifPath);
        stickerView.setOperationListener(new BaseImageView.OperationListener() {
            @Override
            public void click(boolean clickView) {
                Log.e("isClick", "isClick " + clickView);

                if (clickView) {
                    // While the sticker is held, the scroll view must not take over the gesture;
                    // releasing the sticker gives the gesture back.
                    scrollview.requestDisallowInterceptTouchEvent(true);
                    if (mVideoView.isPlaying()) {
                        isPlayVideo = true;
                        endPlay();
                    }
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    if (!mVideoView.isPlaying()) {
                        if (isPlayVideo) {
                            play();
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
                videoEditSaveUtils.delBaseImageView(stickerView.getUuID());
            }

            @Override
            public void onEdit(BaseImageView stickerView) {
                // Same as the text overlay's onEdit, with the roles of sticker and text swapped.
                hasSelectStickerView = true;
                if (mCurrentEditTextView != null)
                    mCurrentEditTextView.setInEdit(false);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = (StickerView) stickerView;
                mCurrentView.setInEdit(true);
                if (mViews != null && mViews.size() > 0) {
                    int index = mViews.indexOf(mCurrentView);
                    if (index != -1) {
                        mViews.get(index).setRotateDegree(mCurrentView.getRotateDegree());
                        mViews.get(index).setViewHeight(mCurrentView.getViewHeight());
                        mViews.get(index).setViewWidth(mCurrentView.getViewWidth());
                        mViews.get(index).setX(mCurrentView.getX());
                        mViews.get(index).setY(mCurrentView.getY());
                        videoEditSaveUtils.updateBaseImageView(stickerView);
                    }
                }

            }

            @Override
            public void onSetTime(BaseImageView stickerView) {
                // As in the text version, only the previous overlay of the same kind has its frame
                // cleared.
                hasSelectStickerView = true;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = (StickerView) stickerView;
                setTime(stickerView.getStartTime(), stickerView.getEndTime());
                videoEditSaveUtils.updateBaseImageView(stickerView);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);

        stickerView.setX(stickerView.getPosX() + stickerView.getBitmap().getWidth() / 2);
        stickerView.setY(stickerView.getPosY() + stickerView.getBitmap().getHeight() / 2);
        stickerView.setStartTime(startTime);
        stickerView.setEndTime(endTime);
        stickerView.setTimeStamp(System.currentTimeMillis());
        return stickerView;
    }

    /**
     * 设置贴纸或文字的显示时间段
     */
    private void setTime(float startTime, float endTime) {
        // The time dialog works in times relative to the cut start. With a cut starting at 3000
        // ms, a sticker at 5000 to 9000 opens as 2000 to 6000, and a choice of 2500 to 7000 is
        // stored as 5500 to 10000.
        baseSelectDialog = new VideoTimeSelectDialog();
        baseSelectDialog.setOnSelectTimeChangeListener(new BaseSelectDialog.OnSelectTimeChangeListener() {
            @Override
            public void selectTimeChange(long start, long end) {
                setViewTime(start + startCutTime, end + startCutTime);
            }
        });
        baseSelectDialog.initData(mVideoPath, startCutTime, endCutTime, startTime - startCutTime, endTime - startCutTime);
        baseSelectDialog.setOnScrollBorderListener(new BaseSelectDialog.OnScrollBorderListener() {
            @Override
            public void onScrollStateChange(float start, float end) {
                // Dragging an edge stores the window and previews only that window from its start,
                // in absolute time.
                setViewTime((long) start + startCutTime, (long) end + startCutTime);
                currentTime = (int) (startCutTime + start);
                play((int) currentTime, (int) start + startCutTime, (int) end + startCutTime, isSelectAudioMusic, isSelectMusic);
            }
        });
        baseSelectDialog.setOnDismissListener(onDismissListener);
        baseSelectDialog.show(getSupportFragmentManager());
        // Preview playback begins at the overlay's start, in absolute video time.
        long playStart = (int) startTime;
        currentTime = playStart;
        play((int) playStart, (int) playStart, (int) endTime, isSelectAudioMusic, isSelectMusic);
    }

    /**
     * Writes a window in absolute ms to the overlay in edit, picked by hasSelectStickerView, and
     * saves it. Nothing happens if that overlay is not in mViews.
     */
    private void setViewTime(long startTime, long endTime) {
        if (mViews != null && mViews.size() != 0) {
            int index;
            if (hasSelectStickerView) {
                index = mViews.indexOf(mCurrentView);
            } else {
                index = mViews.indexOf(mCurrentEditTextView);
            }
            if (index != -1) {
                mViews.get(index).setStartTime(startTime);
                mViews.get(index).setEndTime(endTime);
                videoEditSaveUtils.updateBaseImageView(mViews.get(index));
            }
        }
    }

    /**
     * Same as setViewTime, but does not save.
     */
    public void selectTimeChange(long startTime, long endTime) {
        if (mViews != null && mViews.size() != 0) {
            int index;
            if (hasSelectStickerView) {
                index = mViews.indexOf(mCurrentView);
            } else {
                index = mViews.indexOf(mCurrentEditTextView);
            }
            if (index != -1) {
                mViews.get(index).setStartTime(startTime);
                mViews.get(index).setEndTime(endTime);
            }
        }
    }


    /**
     * 开始播放
     */
    public void play() {
        // Resumes from currentTime inside the cut range with the stored sound flags.
        play((int) currentTime, startCutTime, endCutTime, isSelectAudioMusic, isSelectMusic);
    }

    public void play(boolean isSelectAudioMusic, boolean isNeedPlayMusic) {
        // Same as above, but the caller supplies the sound flags and they are not stored.
        play((int) currentTime, startCutTime, endCutTime, isSelectAudioMusic, isNeedPlayMusic);
    }


    public void play(int currentTime, int startTime, int endTime, boolean isSelectAudioMusic, boolean isNeedPlayMusic) {
        // The video's own sound plays at volume 1 or is muted, and the added music follows
        // isNeedPlayMusic.
        float playAudioVolume = 1f;
        if (!isSelectAudioMusic) {  //是否需要播放视频中的音频
            playAudioVolume = 0f;
        }
        mVideoView.start(currentTime, startTime, endTime, true, playAudioVolume);
        playAudio(true, isNeedPlayMusic);
        playChange(true);
    }

    /**
     * 暂停播放
     */
    public void endPlay() {
        // Stops the preview and the added music.
        mVideoView.endPlay();
        playAudio(false, isSelectMusic);
        playChange(false);
    }


    public boolean isSelectMusicTimeShow() {
        // These three checks tell which kind of dialog baseSelectDialog holds, and only while it
        // shows. playAudio picks its branch by them.
        return baseSelectDialog != null && baseSelectDialog.isShow() && (baseSelectDialog instanceof VideoMusicSelectDialog);
    }

    public boolean isSetTimeShow() {
        return baseSelectDialog != null && baseSelectDialog.isShow() && (baseSelectDialog instanceof VideoTimeSelectDialog);
    }

    public boolean isCutShow() {
        return baseSelectDialog != null && baseSelectDialog.isShow() && (baseSelectDialog instanceof VideoCutSelectDialog);
    }

    /**
     * 播放音频
     *
     * @param isPlay          是否播放音频
     * @param isNeedPlayMusic 是否需要播放后面添加的音频
     */
    private void playAudio(boolean isPlay, boolean isNeedPlayMusic) {
        // period is the length of the selected music range and time_interval is the cut length,
        // both in ms. Nothing happens if there is no player or the player has no source.
        int period = seekToAudioEnd - seekToAudioPos;
        int time_interval = endCutTime - startCutTime;
        if (audioPlayer == null || TextUtils.isEmpty(audioPlayer.getDataSource())) {
            return;
        }
        if (isPlay && isNeedPlayMusic) {
            int selectAudioDuration = 0; //选择音频的时长
            int currentAudioTime = 0;
            int startSeekAudio = 0;
            int endSeekAudio = 0;
            // With the time dialog open, the offset from the cut start is wrapped by period. A
            // dialog window shorter than period is mapped into the music range by modulo: with
            // period 10000, a window of 12000 to 16000 gives 2000 to 6000. A longer window plays 0
            // to period.
            if (isSetTimeShow()) {
                selectAudioDuration = baseSelectDialog.getEnd() - baseSelectDialog.getStart();
                currentAudioTime = (int) ((currentTime - startCutTime) % period);
                //选择音频时间比当前选择音频短就直接播放 否则以原有音频时间段播放
                if (selectAudioDuration < period) {

                    startSeekAudio = baseSelectDialog.getStart() % (period);
                    endSeekAudio = baseSelectDialog.getEnd() % (period);
                } else {
                    startSeekAudio = 0;
                    endSeekAudio = period;
                }
            } else if (isCutShow()) {
                // With the cut dialog open, the raw position is wrapped instead of the offset from
                // the cut start, and the dialog's edges are wrapped by period.
                currentAudioTime = (int) ((currentTime) % period);
                startSeekAudio = baseSelectDialog.getStart() % (period);
                endSeekAudio = baseSelectDialog.getEnd() % (period);
            } else if (isSelectMusicTimeShow()) {
                startSeekAudio = baseSelectDialog.getStart();
                endSeekAudio = baseSelectDialog.getEnd();

                //需要播放的音频时间段大于原有的时间
                int newDuration = endSeekAudio - startSeekAudio;
                if ((newDuration) > (time_interval)) {
                    currentAudioTime = (int) (currentTime - startCutTime);// 当前播放进度
                    endSeekAudio = startSeekAudio + (time_interval);// 播放时长不可超过 剪切的时长
                } else {
                    currentAudioTime = (int) ((currentTime - startCutTime) % (newDuration));
                    endSeekAudio = baseSelectDialog.getEnd();
                }
            } else {
                // Otherwise the offset from the cut start is wrapped by period. For example, range
                // 5000 to 15000, a cut starting at 2000 and position 14500 give 12500 mod 10000 =
                // 2500.
                currentAudioTime = (int) ((currentTime - startCutTime) % period);
                startSeekAudio = seekToAudioPos;
                endSeekAudio = seekToAudioEnd;
            }
            audioPlayer.start(currentAudioTime, startSeekAudio, endSeekAudio, true);
        } else {
            // A stop request, or a play request without music, stops the player.
            audioPlayer.stop();
        }
    }

    /**
     * Only one overlay of either kind is in edit at a time, so both current overlays lose their
     * frame before the new one takes it.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Text version of the method above.
     */
    private void setCurrentEdit(BubbleTextView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = stickerView;
        mCurrentEditTextView.setInEdit(true);
    }

    @Override
    public void onFilterChange(MagicFilterType type) {
        this.filterType = type;
    }


    /**
     * Number of thumbnails for the current task, also passed to videoEditView with each thumbnail.
     */
    int frame = 0;
    /**
     * The running thumbnail task, which is cancelled when a new one starts or on destroy.
     */
    private AsyncTask asyncTask;

    /**
     * Thumbnails of the current task, in frame order.
     */
    private List<Bitmap> mThumbBitmap = new ArrayList<>();
    /**
     * Id of the latest thumbnail task. Each message carries the id of the task that sent it.
     */
    private int thumbTask;
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Frames of an earlier, cancelled task (arg2) are dropped, so the cleared list only
            // receives the current task's frames.
            if (mThumbBitmap != null && msg.arg2 == thumbTask) {
                // add at an index needs index <= size. The loop sends 0, 1, 2 and so on in order
                // and the queue keeps that order, so each frame lands at the end.
                mThumbBitmap.add(msg.arg1, (Bitmap) msg.obj);
                videoEditView.addImageView((Bitmap) msg.obj, msg.arg1, frame);
            }
        }
    };

    private void getFrameAtTimeAsyncTask() {
        // Takes one thumbnail per second of the cut, with at least 10, spaced evenly in µs from
        // the cut start. A 25000 ms cut gives 25 frames 1,000,000 µs apart. A 4000 ms cut starting
        // at 2000 ms gives 10 frames 400,000 µs apart, with frame 3 at 3,200,000 µs.
        frame = getRealTotalTime() / 1000;
        if (frame < 10) {
            frame = 10;
        }
        long avageTime = getRealTotalTime() * 1000L / frame;
        // The earlier run is cancelled and its queued messages removed, and a new task id is
        // taken, so late frames from the old run fail the id check in myHandler.
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
        myHandler.removeCallbacksAndMessages(null);
        mThumbBitmap.clear();
        final int task = ++thumbTask;
        asyncTask = new AsyncTask<Void, Void, Boolean>() {
            protected void onPostExecute(Boolean result) {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                for (int i = 0; i < frame; i++) {
                    Bitmap bitmap;
                    // Holding the retriever's lock keeps onDestroy from releasing it during a
                    // fetch. Checking for cancel inside the lock stops the loop before it touches
                    // a released retriever.
                    synchronized (mediaMetadata) {
                        if (isCancelled()) {
                            break;
                        }
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, which can be some
                        // distance from the requested time.
                        bitmap = mediaMetadata.getFrameAtTime(avageTime * i + startCutTime * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    }
                    Message message = myHandler.obtainMessage();
                    message.obj = bitmap;
                    message.arg1 = i;
                    message.arg2 = task;
                    myHandler.sendMessage(message);
                }
                return true;
            }
        }.execute();


    }


    /**
     * 保存当前剪辑信息
     */

    public void next(boolean isEntry) {
        // Saves the crop from the current thumbnail and scroll positions, then returns the save
        // path and finishes. The full edit info is also returned unless isEntry is true.
        videoEditSaveUtils.setCropVideo(this, mVideoWidth, getCropH(), 0, getCropTopScroll(), (int) (thumbnailHView.getTopScroll() / mPixel), getCropBottomScroll(), getScrollTopScroll(), true);
        Intent intent = new Intent();
        if (!isEntry) {
            intent.putExtra("VideoEditINFO", videoEditSaveUtils.getVideoEditInfo());
        }
        intent.putExtra("VideoEditSaveFilePath", videoEditSaveUtils.getFileSavePath());
        setResult(RESULT_OK, intent);
        finish();

    }


    private int getRealTotalTime() {
        // Cut length in ms, so 2000 to 12000 gives 10000.
        return endCutTime - startCutTime;
    }


    private int getCropTopScroll() {

        // Thumbnail top offset plus scroll, divided by mPixel: 150 + 150 at 1.5 gives 200.
        return (int) ((thumbnailHView.getTopScroll() + scrollview.getScrollY()) / mPixel);
    }

    private int getCropBottomScroll() {

        // Preview height minus scroll minus the span from getTopScroll to getBottomScroll, divided
        // by mPixel: 1920 - 300 - 600 at 1.5 gives 680.
        return (int) ((videoViewParamsHeight - scrollview.getScrollY() - (thumbnailHView.getBottomScroll() - thumbnailHView.getTopScroll())) / mPixel);
    }

    private int getScrollTopScroll() {

        // Scroll offset in video pixels, so 300 at 1.5 gives 200.
        return (int) (scrollview.getScrollY() / mPixel);
    }

    private int getCropH() {

        //计算裁剪的高
        int cropBottomScroll = 0;
        int cropTopScroll = 0;
        // Stays at the full video height when the thumbnail view is hidden. Otherwise it is the
        // view height minus rectHeight and both offsets, divided by mPixel: 1920 - 1000 - 200 -
        // 300 at 1.5 gives 280.
        int cropH = mVideoHeight;
        if (thumbnailHView.getVisibility() == View.VISIBLE) {
            cropBottomScroll = (int) thumbnailHView.getBottomScroll();
            cropTopScroll = (int) thumbnailHView.getTopScroll();

            int viewHeight = thumbnailHView.getmHeight();
            int centerViewHeight = thumbnailHView.rectHeight;
            cropH = (int) ((viewHeight - centerViewHeight - cropBottomScroll - cropTopScroll) / mPixel);
        }
        return cropH;
    }


    public void setPlayProgress(float progress) {
        // Maps a 0..1 fraction of the bar into the cut, so 0.25 with a cut of 2000 to 12000 gives
        // 4500 ms. A seek failure is only logged, and the overlays update either way.
        currentTime = (long) (progress * (endCutTime - startCutTime) + startCutTime);

        try {
            Log.e(TAG, "currentTime:" + currentTime);
            mVideoView.seekTo((int) currentTime);
        } catch (Exception e) {
            Log.e(TAG, "异常:" + e);
        }


        videoProgressUpdate(currentTime);
    }

    public void togglePlayVideo() {
        // Decided by the player's own state, not by the isPlaying field.
        if (mVideoView.isPlaying()) {
            endPlay();
        } else {
            play();
        }
    }

    /**
     * 播放进度
     *
     * @param duration
     */
    public void updateProgress(long duration) {
        // While any dialog shows, the dialog gets the position instead of the main bar. Otherwise
        // progress is the offset into the cut divided by the cut length, so 7000 within 2000 to
        // 12000 gives 0.5; with no cut end, the player's duration is used. Overlays update in both
        // cases.
        this.currentTime = duration;
        if (baseSelectDialog != null && baseSelectDialog.isShow()) {

            baseSelectDialog.updateProgress(duration);


        } else {
            float progress = 0;
            if (endCutTime <= 0) {
                progress = (float) (duration - startCutTime) * 1f / (mVideoView.getVideoDuration() - startCutTime) * 1f;
            } else {
                progress = (float) (duration - startCutTime) * 1f / (endCutTime - startCutTime) * 1f;
            }

            videoEditView.progressUpdate(progress);
        }

        videoProgressUpdate(duration);
    }

    private void updateVideoTimeSelectDialog(long duration) {
        // Forwards a position to whatever dialog baseSelectDialog holds, whether or not it shows.
        if (baseSelectDialog != null) {
            baseSelectDialog.updateVideoTimeSelectDialog(duration);
        }
    }


    public void videoProgressUpdate(long duration) {
        // An overlay is shown when the position is inside its window, ends included, and hidden
        // otherwise. A gif overlay moves one frame per update, so its animation speed follows the
        // callback rate, and at position 0 the frame is left as it is. The cast below relies on
        // gif overlays being stickers.
        this.currentTime = duration;
        for (int i = 0; i < mViews.size(); i++) {
            final BaseImageView view = mViews.get(i);
            long startTime = view.getStartTime();
            long endTime = view.getEndTime();
            //判断当前时间 在不在显示时间内
            if (currentTime >= startTime && currentTime <= endTime) {
                if (view.isGif()) {
                    int index = view.getFrameIndex();
                    //第一张图不显示
                    if (currentTime != 0) {
                        Bitmap bitmap = view.getBitmaps().get(index);
                        ((StickerView) view).changeBitmap(bitmap);
                        mViews.get(i).setFrameIndex(index + 1);
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    //如果不是gif 就一直显示当前贴纸
                    view.setVisibility(View.VISIBLE);

                }
            } else {//不在显示时间内就隐藏
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Working height used while initSetParam sizes the views.
     */
    private int showHeight;


    /**
     * Playback starts 200 ms after setup. The thumbnail edges and the scroll position each re-save
     * the crop whenever they change.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {

        mVideoView.setOnFilterChangeListener(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, 200);

        // The callback is set before the delayed first play runs, so progress from that first play
        // reaches the UI.
        mVideoView.setIMediaCallback(iMediaCallback);


        videoEditView.setPlayStateListener(new VideoEditProgressView.PlayStateListener() {
            @Override
            public void playStateChange(boolean isPlay) {
                togglePlayVideo();
            }

            @Override
            public void videoProgressUpdate(float progress) {

                setPlayProgress(progress);
            }

        });
        thumbnailHView.setOnScrollBorderListener(new ThumbnailHView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float start, float end) {


            }

            @Override
            public void onScrollStateChange() {
                videoEditSaveUtils.setCropVideo(VideoEditActivity.this, mVideoWidth, getCropH(), 0, getCropTopScroll(), (int) (thumbnailHView.getTopScroll() / mPixel), getCropBottomScroll(), getScrollTopScroll(), true);
            }
        });
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                videoEditSaveUtils.setCropVideo(VideoEditActivity.this, mVideoWidth, getCropH(), 0, getCropTopScroll(), (int) (thumbnailHView.getTopScroll() / mPixel), getCropBottomScroll(), getScrollTopScroll(), false);

            }
        });
    }


}
