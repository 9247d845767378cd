/*
 * Lets the user pick a video frame as the cover. onCreate reads the VideoEditInfo extra, and
 * initThumbs extracts up to 60 frames from the cut range on an AsyncTask, posting each one to
 * MyHandler. The handler fills the thumbnail adapter and refreshes the preview when the selected
 * index arrives; a tap calls select, which crops that frame and shows it. Both back and the finish
 * button end in saveResultDataAndFinish, which writes the crop off the main thread and returns its
 * path and index to the caller.
 */
package com.im.vt.media.cover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.Utils;
import com.im.vt.media.R;
import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.filters.GifDecoder;
import com.im.vt.media.textedit.BubbleTextView;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.utils.FileUtils;
import com.im.vt.media.utils.StatusBarUtil;
import com.im.vt.media.videoedit.view.StickerView;
import com.im.vt.media.view.BaseImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelCoverActivity extends AppCompatActivity {
    /**
     * Message codes for MyHandler: SAVE_BITMAP carries one extracted frame in obj and its index in
     * arg1, and SUBMIT is sent once extraction ends.
     */
    private static final int SEL_TIME = 0;
    private static final int SUBMIT = 1;
    private static final int SAVE_BITMAP = 2;

    AppCompatImageView preview;
    TextView mIvBack;
    TextView mCutTimeFinishTv;
    FrameLayout mSelCoverFrameLayout;
    RecyclerView mCutRecyclerView;
    private boolean mIsSelTime;
    FrameLayout mContentRootView;

    private String mVideoPath;
    /**
     * The cropped frame shown in the preview and written out as the cover. It is created by select
     * and recycled when replaced, unless it is one of the list frames.
     */
    private Bitmap curBitmap;

    private int cutTime;
    private int cutEndTime;
    /**
     * Full frames by index. When frame 0 arrives it fills every slot, so each index is valid
     * before the later frames come in.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();

    public SelCoverAdapter mSelCoverAdapter;

    public int mVideoWidth;
    public int mVideoHeight;
    public String mVideoRotation;
    View flpreview;
    private VideoEditInfo videoEditInfo;


    /**
     * Overlay views restored from the saved edit. They are kept hidden and are shown or hidden by
     * videoProgressUpdate.
     */
    private ArrayList<BaseImageView> mViews = new ArrayList<BaseImageView>();


    private void bindView() {
        mIvBack = findViewById(R.id.iv_back);
        mCutTimeFinishTv = findViewById(R.id.cut_time_finish_tv);
        mCutRecyclerView = findViewById(R.id.cut_recycler_view);
        preview = findViewById(R.id.preview);
        flpreview = findViewById(R.id.fl_preview);
        mSelCoverFrameLayout = findViewById(R.id.sel_cover_frame_layout);
        mContentRootView = findViewById(R.id.content_root);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The finish button takes the same exit as back, so both paths save the current cover and
        // return a result.
        mCutTimeFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSelTime = true;
                onBackPressed();
            }
        });
    }

    private BubbleTextView createBubbleTextView(int color, String str, int startTime, int endTime) {
        BubbleTextView bubbleTextView = new BubbleTextView(this, str, color, 0L);
        bubbleTextView.setParentSize(mContentRootView.getMeasuredWidth(), mContentRootView.getMeasuredHeight());
        bubbleTextView.setGif(false);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(bubbleTextView, lp2);
        bubbleTextView.setStartTime(startTime);
        bubbleTextView.setEndTime(endTime);
        bubbleTextView.setTimeStamp(System.currentTimeMillis());
        return bubbleTextView;
    }

    /**
     * Rebuilds a saved sticker from its file: a GIF is decoded into all its frames, and any other
     * file into one bitmap. Returns null if reading the file throws; initView then leaves that
     * overlay out.
     */
    private StickerView createStickerView(String path, boolean isGif, long startTime, long endTime) {

        StickerView stickerView = new StickerView(this);
        stickerView.setParentSize(mContentRootView.getMeasuredWidth(), mContentRootView.getMeasuredHeight());
        List<Bitmap> bitmaps = new ArrayList<>();

        FileInputStream inputStream = null;
        try {
            if (isGif) {
                GifDecoder decoder = new GifDecoder();
                File file = new File(path);
                inputStream = new FileInputStream(file);
                decoder.read(inputStream);
                for (int i = 0; i < decoder.getFrameCount(); i++) {
                    bitmaps.add(decoder.getFrame(i));
                }
            } else {

                inputStream = new FileInputStream(path);

                bitmaps.add(BitmapFactory.decodeStream(inputStream));
            }

        } catch (Exception ignore) {
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (Exception ignore) {
            }
        }

        stickerView.setBitmaps(bitmaps);
        // A multi-frame sticker shows its middle frame at rest; with 10 frames that is index 5.
        if (bitmaps.size() > 1) {
            stickerView.setBitmap(bitmaps.get(bitmaps.size() / 2));
        } else {
            stickerView.setBitmap(bitmaps.get(0));
        }
        stickerView.setGif(isGif);
        stickerView.setGifPath(path);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, lp2);
        stickerView.setX(stickerView.getPosX() + (stickerView.getBitmap().getWidth() / 2));
        stickerView.setY(stickerView.getPosY() + (stickerView.getBitmap().getHeight() / 2));
        stickerView.setStartTime(startTime);
        stickerView.setEndTime(endTime);
        stickerView.setTimeStamp(System.currentTimeMillis());
        return stickerView;
    }

    /**
     * One thumbnail per second of the range, capped at 60. For example, 45000 ms gives 45, 300000
     * ms gives 60, and anything under 1000 ms gives 0, which initThumbs raises to 1.
     */
    private int getFrameNum(int videoDuration) {
        int frameTotal = videoDuration / 1000;
        if(frameTotal>60){
            frameTotal = 60;
        }
        return frameTotal;
    }

    /**
     * Length in ms of the range the thumbnails cover: cut end minus cut start when a cut end is
     * set, else the whole video. A cut from 2000 to 12000 gives 10000.
     */
    private int getRealTotalTime() {
        int totalTime;
        if (videoEditInfo.getCutEnd() > 0) {
            totalTime = videoEditInfo.getCutEnd() - (videoEditInfo.getCutPoint());
        } else {
            totalTime = videoEditInfo.getVideoDuration();
        }
        return totalTime;
    }

    private void initSetParam() {
        ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
        ViewGroup.LayoutParams contentParams = mContentRootView.getLayoutParams();
        ViewGroup.LayoutParams flParams = flpreview.getLayoutParams();
        //宽度取屏幕宽度，高度按视频比例计算
        previewParams.width = DisplayUtil.getScreenWidth(this);
        // Multiplying before dividing keeps integer precision: a 1080 px screen and a 720×1280
        // video give 1280 × 1080 / 720 = 1920 px.
        previewParams.height = videoEditInfo.getVideoHeight() * previewParams.width / videoEditInfo.getVideoWidth();

        contentParams.width = DisplayUtil.getScreenWidth(this);
        contentParams.height = videoEditInfo.getVideoHeight() * previewParams.width / videoEditInfo.getVideoWidth();

        flParams.width = DisplayUtil.getScreenWidth(this);
        flParams.height = videoEditInfo.getVideoHeight() * previewParams.width / videoEditInfo.getVideoWidth();

        preview.setLayoutParams(previewParams);
        mContentRootView.setLayoutParams(contentParams);
        flpreview.setLayoutParams(flParams);
    }

    /**
     * Returns false if the source cannot be opened or its width or height metadata cannot be
     * parsed; the retriever is released first, and onCreate then finishes. On success, the
     * background task releases the retriever when it stops.
     */
    private boolean initThumbs() {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(mVideoPath));

            mVideoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // 获取视频decode后的宽度
            mVideoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            // 获取视频decode后的高度
            mVideoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            int videoDuration = getRealTotalTime();

            frame = Math.max(1, getFrameNum(videoDuration));
            // frameTime is the spacing in microseconds: 45000 ms over 45 frames is 1000 ms, times
            // 1000 gives 1,000,000 µs.
            frameTime = (videoDuration / frame) * 1000;


            new AsyncTask<Void, Void, Boolean>() {
                @Override
                public Boolean doInBackground(Void... voids) {
                    for (int i = 0; i < frame; i++) {
                        // Stops extracting once the activity is closing, so no further frames are
                        // posted; the retriever is still released below.
                        if (isFinishing() || isDestroyed()) {
                            break;
                        }
                        // 取帧时间参数单位是微秒
                        Bitmap bitmap = retriever.getFrameAtTime(videoEditInfo.getCutPoint() * 1000L + ((long) i * frameTime),
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Frame i is taken at the cut start plus i × frameTime, at the nearest
                        // sync frame. It is sent to the main thread with its index so the handler
                        // can place it.
                        Message message = myHandler.obtainMessage();
                        message.what = SAVE_BITMAP;
                        message.obj = bitmap;
                        message.arg1 = i;
                        myHandler.sendMessage(message);
                    }
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    return true;
                }

                //后面是在主线程里执行
                @Override
                public void onPostExecute(Boolean aBoolean) {
                    // Runs after every frame message has been sent, so SUBMIT is queued behind all
                    // the SAVE_BITMAP messages.
                    myHandler.sendEmptyMessage(SUBMIT);
                }
            }.execute();
            return true;
        } catch (final Exception ex) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            return false;
        }

    }

    /**
     * frame is the thumbnail count and frameTime their spacing in microseconds. initThumbs sets
     * both before starting the task that reads them, and the handler uses frame to fill
     * mBitmapList.
     */
    int frame = 8;
    int frameTime = 8;

    private void initView() {
        mSelCoverAdapter = new SelCoverAdapter(this);
        mSelCoverAdapter.setItemWidth((Utils.getScreenWidth() - Utils.dip2px(40)) / 8);
        List<VideoEditImageInfo> mImageInfos = videoEditInfo.getVideoEditImageInfos();
        if (mImageInfos.size() > 0) {
            for (VideoEditImageInfo info : mImageInfos) {
                BaseImageView captureView = null;
                // Text overlays always get a view, while stickers may come back null and are then
                // left out of mViews.
                if (info.isBubbleTextView()) {
                    captureView = createBubbleTextView(info.getFontColor(), info.getStr(), (int) info.getStartTime(), (int) info.getEndTime());
                    captureView.setInEdit(false);
                } else {
                    captureView = createStickerView(info.getGifPath(), info.isGif(), info.getStartTime(), info.getEndTime());
                    if (captureView != null) {
                        captureView.setInEdit(false);
                    }
                }
                if (captureView != null) {
                    // Restores the saved transform from its stored matrix values and hides the
                    // view until videoProgressUpdate shows it.
                    Matrix matrix = new Matrix();
                    matrix.setValues(info.getValues());
                    captureView.setMatrix(matrix);
                    captureView.setVisibility(View.GONE);
                    mViews.add(captureView);
                }
            }
        }
        // Restores the cover index chosen earlier, so that frame is shown once the handler
        // receives it.
        mSelCoverAdapter.setSelect(videoEditInfo.getCoverPos());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        mCutRecyclerView.setLayoutManager(linearLayoutManager);
        mSelCoverAdapter.setListener(new SelCoverAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                select(pos);
            }
        });
        mCutRecyclerView.setAdapter(mSelCoverAdapter);
    }

    /**
     * Writes curBitmap to a new file under the cover folder and returns its path. Returns an empty
     * string when no frame has been shown yet.
     */
    private String save(int pos) {
        String coverPath = "";
        if (curBitmap != null) {
            coverPath = MediaConfig.getCoverPath(videoEditInfo.getVideoPath());
            FileUtils.saveBitmapToFile(curBitmap, coverPath);
        }
        return coverPath;
    }

    /**
     * Shows the loading overlay and saves on a worker thread so the file write stays off the main
     * thread. It then posts back to put COVERPATH and COVERPOS on the launch intent, sets result
     * code 1 and finishes.
     */
    private void saveResultDataAndFinish() {
        final View loadingContainer = findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String bitmapPath = save(mSelCoverAdapter.getSelect());
                loadingContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = getIntent();
                        intent.putExtra("COVERPATH", bitmapPath);
                        intent.putExtra("COVERPOS", mSelCoverAdapter.getSelect());
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Crops the frame to the edit's crop window: full width, videoHeight tall, starting at cropY,
     * with the top moved up when the window would pass the bitmap's bottom. Example: a 1280 px
     * frame with cropY 700 and height 720 gives 1420 > 1280, so y becomes 560.
     */
    private void select(int pos) {
        Bitmap bitmap = mBitmapList.get(pos);

        int y = videoEditInfo.getCropY();
        int height = videoEditInfo.getVideoHeight();
        if(y+height>bitmap.getHeight()){
            y=bitmap.getHeight()-height;
        }
        try {
            // Bitmap.createBitmap can return the source itself when the crop covers it whole, so
            // the old crop is recycled only when it is not a list frame still needed for later
            // selections.
            if(curBitmap!=null && !mBitmapList.contains(curBitmap)){
                curBitmap.recycle();
            }
        } catch (Exception ignored) {

        }
        curBitmap = Bitmap.createBitmap(bitmap, 0, y,
                bitmap.getWidth(), height);
        preview.setImageBitmap(curBitmap);
    }

    /**
     * Launches this screen for a result with request code 1; the result carries COVERPATH and
     * COVERPOS.
     */
    public static void startSelCoverActivity(Activity activity, VideoEditInfo videoEditInfo) {
        Intent intent = new Intent(activity, SelCoverActivity.class);
        intent.putExtra("VideoEditINFO", videoEditInfo);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        saveResultDataAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_cover);
        videoEditInfo = (VideoEditInfo) getIntent().getSerializableExtra("VideoEditINFO");
        mVideoPath = videoEditInfo.getVideoPath();
        bindView();
        // initThumbs runs before initView creates the adapter. This works because frame messages
        // are handled on the main thread only after onCreate returns.
        if (initThumbs()) {
            initSetParam();
            initView();
            StatusBarUtil.transparencyBar(this);
        } else {
            finish();
        }
    }

    /**
     * Shows each overlay whose window includes time, inclusive at both ends, and hides the rest. A
     * GIF sticker also shows its current frame and advances its frame index on each call where
     * time is nonzero.
     */
    public void videoProgressUpdate(long time) {
        for (int i = 0; i < mViews.size(); i++) {
            BaseImageView view = mViews.get(i);
            long startTime = view.getStartTime();
            long endTime = view.getEndTime();

            if (time >= startTime && time <= endTime) {
                if (view.isGif()) {
                    if (time != 0) {
                        int index = view.getFrameIndex();
                        ((StickerView) view).changeBitmap(view.getBitmaps().get(index));
                        mViews.get(i).setFrameIndex(index + 1);
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static and holding a weak reference, so queued frame messages do not keep a finished
     * activity alive; messages are dropped once the activity is collected.
     */
    public static class MyHandler extends Handler {
        private WeakReference<SelCoverActivity> mActivityWeakReference;

        public MyHandler(SelCoverActivity activity) {
            mActivityWeakReference = new WeakReference<SelCoverActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelCoverActivity activity = mActivityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case SEL_TIME:
                        // SEL_TIME reschedules itself every second, and SUBMIT starts that loop,
                        // for as long as the activity can still be reached.
                        this.sendEmptyMessageDelayed(SEL_TIME, 1000L);
                        break;
                    case SUBMIT:
                        this.sendEmptyMessageDelayed(SEL_TIME, 1000L);
                        break;
                    case SAVE_BITMAP:
                        // Frame 0 fills every slot, so the adapter gets a full-length list at
                        // once; later frames go to the adapter's update with their index.
                        if (msg.arg1 == 0) {
                            for (int i = 0; i < activity.frame; i++) {
                                activity.mBitmapList.add(i, (Bitmap) msg.obj);
                            }
                            activity.mSelCoverAdapter.addBitmapList(activity.mBitmapList);
                        } else {
                            activity.mSelCoverAdapter.update(msg.arg1, (Bitmap) msg.obj);
                        }
                        // When the arriving frame is the selected one, the preview is refreshed
                        // with it.
                        if (msg.arg1 == activity.mSelCoverAdapter.getSelect()) {
                            activity.select(msg.arg1);
                        }

                        break;
                }
            }
        }
    }

    /**
     * Created with the activity on the main thread, so its messages are handled there.
     */
    private Handler myHandler = new MyHandler(this);
}
