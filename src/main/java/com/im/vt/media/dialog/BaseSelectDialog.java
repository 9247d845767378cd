/*
 * Bottom dialog for picking a time range of a video over a strip of thumbnails. initData reads the
 * video duration with MediaMetadataRetriever and starts a background task that grabs ten frames.
 * Each frame is sent as a message to MyHandler, which stores it, gives it to the thumbnail adapter
 * and, on the first frame, sizes the strip and places the range handles from mStartTime and
 * mEndTime. Dragging the handles turns pixel offsets back into times through getShowTime, and the
 * confirm button reports the range before dismissing. convertView must have run before frames
 * arrive, because it sets recyclerWidth and creates the views and adapter the handler uses.
 */
package com.im.vt.media.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.media.MyApplication;
import com.im.vt.media.R;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.view.ThumbnailView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseSelectDialog extends BaseDialog {
    protected static final String TAG = BaseSelectDialog.class.getSimpleName();
    /**
     * Message codes for MyHandler; each value is distinct.
     */
    protected static final int SAVE_BITMAP = 0x1;
    protected static final int CLIPPER_FAILURE = 0x5;
    protected static final int CLIPPER_UPDATE = 0x6;
    protected static final int ClEAR_BITMAP = 0x3;
    private ImageView closeImageView;
    private ImageView okImageView;
    private ImageView icLine;
    /**
     * Created with the dialog, so it handles messages on the looper of the thread that constructs
     * the dialog; the worker thread sends every frame through it.
     */
    protected Handler myHandler = new MyHandler(this);
    private RecyclerView recyclerView;
    protected ThumbnailView thumbnailView;
    /**
     * Decides how much side padding convertView takes off the strip, and is passed on to the
     * thumbnail view.
     */
    protected boolean isLineSelect = true;
    protected boolean isShowLine = true;
    protected TextView title;
    protected TextView info;
    protected Context mContext;
    public String mInputVideoPath = "/storage/emulated/0/aserbaoCamera/321.mp4";
    public float mCutStartTime = 0;
    /**
     * A cut end of 0 or less makes getShowTime use the full video duration.
     */
    public float mCutEndTime = -1;//默认全部满足

    /**
     * Selected range in milliseconds; both ends are converted to and from pixels against
     * getShowTime.
     */
    public float mStartTime = 0;
    public float mEndTime;
    public int duration;

    /**
     * Every instance sits at the bottom of the screen and does not dim what is behind it.
     */
    public BaseSelectDialog() {
        setShowBottom(true);
        setDimAmout(0.0F);
    }

    /**
     * 界面初始化控件
     */
    public void initView() {
        mThumbAdapter = new ThumbAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mThumbAdapter);
        // The minimum interval is a sixth of the screen width, e.g. 180px on a 1080px screen.
        thumbnailView.setMinInterval(MyApplication.screenWidth / 6);
    }

    /**
     * 处理缩略图与进度线的消息
     */
    public static class MyHandler extends Handler {

        /**
         * The weak reference lets the dialog be garbage-collected while frame messages are still
         * queued; messages that arrive after that are dropped.
         */
        private WeakReference<BaseSelectDialog> mWeakReference;

        public MyHandler(BaseSelectDialog mMyEditorActivity) {
            mWeakReference =
                    new WeakReference<BaseSelectDialog>(mMyEditorActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseSelectDialog mMyEditorActivity = mWeakReference.get();
            if (mMyEditorActivity != null) {
                switch (msg.what) {
                    // The worker sends this first, so the list is empty before frames are inserted
                    // by index.
                    case ClEAR_BITMAP: {
                        if (mMyEditorActivity.mThumbBitmap != null) {
                            mMyEditorActivity.mThumbBitmap.clear();
                        }
                    }
                    break;
                    case CLIPPER_FAILURE: {
                        Toast.makeText(mMyEditorActivity.mContext, "视频编译失败，请换个视频试试", Toast.LENGTH_LONG).show();
                    }
                    break;
                    case CLIPPER_UPDATE: {
                        // Skipped when the show time is 0, since showLine divides by it, and once
                        // the fragment has no context.
                        if (mMyEditorActivity.getShowTime() > 0 && mMyEditorActivity.getContext() != null) {
                            mMyEditorActivity.showLine(msg.arg1);
                        }
                    }
                    break;
                    case SAVE_BITMAP:
                        // 保存bitmap
                        if (mMyEditorActivity.mThumbBitmap != null) {
                            // Frames are sent in order 0 to 9 after the clear, so each index
                            // equals the list's current size.
                            mMyEditorActivity.mThumbBitmap.add(msg.arg1, (Bitmap) msg.obj);
                            // The layout is fixed on the first frame; e.g. recyclerWidth 960 over
                            // 10 frames gives 96px per image.
                            if (msg.arg1 == 0) {
                                mMyEditorActivity.thumbnailView.setWidth(mMyEditorActivity.thumbnailViewWidth);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMyEditorActivity.recyclerView.getLayoutParams();
                                layoutParams.width = mMyEditorActivity.recyclerWidth;
                                mMyEditorActivity.recyclerView.setLayoutParams(layoutParams);
                                mMyEditorActivity.mThumbAdapter.setImageWidth(mMyEditorActivity.recyclerWidth / mMyEditorActivity.frame);
                                if (mMyEditorActivity.getShowTime() > 0) {
                                    // Times map linearly to pixels: with recyclerWidth 960, show
                                    // time 10000 ms, start 2000 and end 8000, left is 192 and
                                    // right is 768, so the right inset is 960 - 768 = 192. An end
                                    // at or past the show time gives an inset of 0.
                                    float left = mMyEditorActivity.recyclerWidth * (mMyEditorActivity.mStartTime) / mMyEditorActivity.getShowTime();
                                    float right = mMyEditorActivity.recyclerWidth * (mMyEditorActivity.mEndTime) / mMyEditorActivity.getShowTime();
                                    float showRight = right < mMyEditorActivity.recyclerWidth ? mMyEditorActivity.recyclerWidth - right : 0;
                                    mMyEditorActivity.setProgress(left, showRight);
                                }
                            }
                            mMyEditorActivity.mThumbAdapter.addOneThumb((Bitmap) msg.obj);
                        }
                        break;
                }
            }
        }
    }

    public void showLine(int duration) {
        if (isShowLine) {
            int leftPos = thumbnailView.getLeftPos();

            // Integer math multiplies before dividing: leftPos 40, recyclerWidth 960 and progress
            // 2500 ms of 10000 give 40 + 240 = 280px as the left margin.
            int show = leftPos + recyclerWidth * duration / getShowTime();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icLine.getLayoutParams();
            layoutParams.leftMargin = show;
            icLine.setVisibility(View.VISIBLE);
            icLine.setLayoutParams(layoutParams);
        }
    }

    public void updateProgress(long duration) {
    }

    /**
     * 更新进度
     *
     * @param duration 单位ms
     */
    public void updateVideoTimeSelectDialog(long duration) {
        // Only posts a message, so it can be called from any thread; the line is drawn when the
        // handler runs.
        Message msg = myHandler.obtainMessage();
        msg.what = CLIPPER_UPDATE;
        msg.arg1 = (int) duration;
        myHandler.sendMessage(msg);
    }

    /**
     * 初始化进度条
     *
     * @param startProgress
     * @param endProgress
     */
    public void setProgress(float startProgress, float endProgress) {
        if (thumbnailView != null) {
            thumbnailView.setProgress(startProgress, endProgress);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        thumbnailView.setOnScrollBorderListener(new ThumbnailView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float scrollLeft, float scrollRight) {
                //video该段落的起始时间
                if (recyclerWidth > 0) {
                    float left = thumbnailView.getLeftScroll();
                    // Left offset as a fraction of the strip times the show time, e.g. 192 / 960
                    // of 10000 ms = 2000 ms.
                    mStartTime = ((left / (recyclerWidth)) * getShowTime());

                    // The right scroll is measured from the right edge and so is taken off the
                    // width first; a value of 192 gives 768 / 960 of 10000 = 8000 ms.
                    float crollRight = recyclerWidth - thumbnailView.getRightScroll();
                    mEndTime = ((crollRight / (recyclerWidth)) * getShowTime());
                }
            }

            @Override
            public void onScrollStateChange() {
                // Reports the range last computed in OnScrollBorder.
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange(mStartTime, mEndTime);
                }
            }
        });
    }

    /**
     * 获取开始时间
     */
    public int getStart() {
        // The cast to int drops the fractional milliseconds.
        return (int) (mStartTime);
    }

    /**
     * 获取结束时间
     */
    public int getEnd() {
        return (int) mEndTime;
    }

    /**
     * 获取视频播放长度
     *
     * @return
     */
    public int getShowTime() {
        // With a cut end set, e.g. 3000 to 9000, the show time is 6000 ms; otherwise it is the
        // whole video duration.
        return mCutEndTime > 0 ? (int) (mCutEndTime - mCutStartTime) : duration;
    }

    public AsyncTask<Void, Void, Boolean> mAsyncTask;
    /**
     * Number of thumbnails, set to 10 in initThumbs; it also divides recyclerWidth into per-image
     * widths.
     */
    int frame;
    /**
     * Set in convertView to the screen width minus 44dp.
     */
    int thumbnailViewWidth;
    /**
     * Strip width in pixels after the side padding; every time-to-pixel conversion uses it.
     */
    int recyclerWidth;
    /**
     * Changed only by handler messages; onDestroy sets it to null, which turns later clear and
     * frame messages into no-ops.
     */
    private List<Bitmap> mThumbBitmap = new ArrayList<>();
    public ThumbAdapter mThumbAdapter;

    /**
     * Stores the range, then loads the duration and starts thumbnail extraction; the views from
     * convertView must already exist when the first frame arrives.
     */
    public void initData(String path, float mCutStartTime, float mCutEndTime, float mStartTime, float mEndTime) {
        mInputVideoPath = path;
        this.mCutStartTime = mCutStartTime;
        this.mCutEndTime = mCutEndTime;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        initData();
        List<String> list = new ArrayList<>();
        list.add(mInputVideoPath);
    }

    /**
     * Returns false if the source cannot be opened or the duration metadata is missing or not a
     * number. On failure the retriever is released here; on success the worker releases it after
     * the last frame.
     */
    public boolean initData() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mContext, Uri.parse(mInputVideoPath));
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            initThumbs(retriever);
            return true;
        } catch (Exception e) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    public void initThumbs(MediaMetadataRetriever retriever) {
        frame = 10;

        // getFrameAtTime takes microseconds, hence ms * 1000. For example, 10000ms over 10 frames
        // gives a 1000000µs step. The step is computed in long, so long videos stay in range.
        final long interval = getShowTime() * 1000L / frame;
        // Frames are fetched off the handler's thread, and each one is posted at once so the
        // thumbnails appear one by one.
        mAsyncTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... args) {
                myHandler.sendEmptyMessage(ClEAR_BITMAP);
                for (int i = 0; i < frame; ++i) {
                    // OPTION_CLOSEST_SYNC returns the nearest sync frame, so an image may come
                    // from a slightly different time than i * interval.
                    Bitmap bmp = retriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    Message message = myHandler.obtainMessage();
                    message.what = SAVE_BITMAP;
                    message.obj = bmp;
                    message.arg1 = i;
                    myHandler.sendMessage(message);
                }
                try {
                    // Released here because the task owns the retriever once extraction has
                    // started.
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean bExtract) {
            }
        };
        mAsyncTask.execute();
    }

    /**
     * 判断是否展示 dialog
     **/
    public boolean isShow() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        } else {
            return false;
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.video_time_select_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        closeImageView = holder.getView(R.id.ic_close);
        okImageView = holder.getView(R.id.ic_qr);
        recyclerView = holder.getView(R.id.recycler_view);
        thumbnailView = holder.getView(R.id.thumb_view);
        icLine = holder.getView(R.id.ic_line);
        title = holder.getView(R.id.tv_title);
        info = holder.getView(R.id.tv_info);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(null);
                }
            }
        });
        okImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectTimeChangeListener != null) {
                    // The range is cast to whole milliseconds, and the listener runs before the
                    // dialog closes.
                    onSelectTimeChangeListener.selectTimeChange((long) mStartTime, (long) mEndTime);
                }
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(null);
                }
            }
        });
        // If 44dp is 132px and dp8 is 24px, a 1080px screen gives 948, then 948 - 48 = 900 with
        // line selection or 948 - 96 = 852 without it.
        thumbnailViewWidth = MyApplication.screenWidth - DisplayUtil.dp2px(MyApplication.getContext(), 44.0F);
        if (isLineSelect) {
            recyclerWidth = thumbnailViewWidth - (int) getResources().getDimension(R.dimen.dp8) * 2;
        } else {
            recyclerWidth = thumbnailViewWidth - (int) getResources().getDimension(R.dimen.dp8) * 2 * 2;
        }
        thumbnailView.setLineSelect(isLineSelect);
        // The adapter and the scroll listener are set up only after the widths above are known.
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mThumbBitmap != null) {
            for (int i = 0; i < mThumbBitmap.size(); i++) {
                if (mThumbBitmap.get(i) != null) {
                    // Recycling frees each bitmap's pixel memory; nulling the list afterwards
                    // makes frames that are still queued get ignored.
                    mThumbBitmap.get(i).recycle();
                }
            }
            mThumbBitmap = null;
            System.gc();
        }
        if (mAsyncTask != null) {
            // cancel(true) also interrupts the worker thread if it is still extracting frames.
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    /**
     * 滑动时间框左右滑动流程回调
     */
    protected OnScrollBorderListener onScrollBorderListener;

    /**
     * Receives the range in milliseconds each time a handle drag changes state.
     */
    public interface OnScrollBorderListener {
        void onScrollStateChange(float left, float right);
    }

    /**
     * 滑动时间框左右滑动流程回调
     */
    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    public OnSelectTimeChangeListener onSelectTimeChangeListener;

    /**
     * Receives the confirmed range, cast to whole milliseconds.
     */
    public interface OnSelectTimeChangeListener {
        public void selectTimeChange(long leftTime, long rightTime);
    }

    public void setOnSelectTimeChangeListener(OnSelectTimeChangeListener onSelectTimeChangeListener) {
        this.onSelectTimeChangeListener = onSelectTimeChangeListener;
    }



}
