/*
 * Builds a video-edit strip with a 45dp play button on the left and, to its right, a container
 * that holds a VideoEditProgressView with a center marker image over it. The constructor builds
 * and wires all child views. Adding thumbnails later widens the progress view, and onLayout shifts
 * its left edge to half of screenWidth. Play-state and progress events from the progress view go
 * to the listener given to setPlayStateListener, while progressUpdate and recoverView pass calls
 * down to the progress view.
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.im.vt.media.R;
import com.im.vt.media.utils.DisplayUtil;

import java.util.List;

public class VideoEditView extends RelativeLayout {
    private String TAG = VideoEditView.class.getSimpleName();

    private VideoEditProgressView videoEditProgressView;

    private int viewWidth, viewHeight;

    /**
     * Set once from the display metrics at construction, so it does not follow later size or
     * rotation changes.
     */
    private int screenWidth;//display width minus the play button width

    private ImageView bigiconPlay, ivCenter;

    public VideoEditProgressView.PlayStateListener playStateListener;

    private Context context;

    private LinearLayout llPlayVideoView;

    public VideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        videoEditProgressView = new VideoEditProgressView(context, attrs);

        // Inflated with a null root, so it gets its layout params only from the addView call
        // below.
        llPlayVideoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ll_play_video_view, null);
        LayoutParams bigIconLayoutParams = new LayoutParams(DisplayUtil.dipToPx(context, 45),DisplayUtil.dipToPx(context, 45));
        bigIconLayoutParams.addRule(CENTER_VERTICAL,TRUE);
        bigIconLayoutParams.addRule(ALIGN_PARENT_LEFT,TRUE);
        addView(llPlayVideoView, bigIconLayoutParams);

        // This lookup searches this view's children, so it only finds the button after the
        // inflated layout has been added on the line above.
        bigiconPlay = findViewById(R.id.bigicon_play);

        ivCenter = new ImageView(context);
        ivCenter.setImageResource(R.drawable.bigicon_center);

        screenWidth = dm.widthPixels - DisplayUtil.dipToPx(context, 45);
        // Events are relayed only while an outside listener is set; before setPlayStateListener is
        // called they are dropped.
        videoEditProgressView.setPlayStateListener(new VideoEditProgressView.PlayStateListener() {
            @Override
            public void playStateChange(boolean isPlaying) {
                if (null != playStateListener) {
                    playStateListener.playStateChange(isPlaying);
                }
            }

            @Override
            public void videoProgressUpdate(float timestamp) {
                if (null != playStateListener) {
                    playStateListener.videoProgressUpdate(timestamp);
                }
            }
        });
        initRootView(dm);
    }

    private void initRootView(DisplayMetrics dm) {
        // Same value as screenWidth: the display width minus the 45dp button column.
        int viewLength = dm.widthPixels - DisplayUtil.dipToPx(context, 45);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LayoutParams(viewLength, LayoutParams.MATCH_PARENT));
        LayoutParams lp2 = new LayoutParams(viewLength, LayoutParams.MATCH_PARENT);
        videoEditProgressView.setLayoutParams(lp2);
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentParams.addRule(CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
        relativeLayout.addView(videoEditProgressView, parentParams);
        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp3.addRule(CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.addView(ivCenter, lp3);


        LayoutParams layoutParams = new LayoutParams(viewLength, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
        // The 45dp left margin matches the button width, so the strip begins just right of the
        // play button.
        layoutParams.leftMargin = DisplayUtil.dipToPx(context, 45);

        addView(relativeLayout, layoutParams);
    }

    public void addImageView(List<Bitmap> bitmaps) {
        if (null != bitmaps) {
            // Eight thumbnails span one screenWidth; for example, with screenWidth 1035 and 16
            // bitmaps the width is 1035 * 16 / 8 = 2070px. A null list leaves the view unchanged.
            int length = screenWidth * bitmaps.size() / 8;
            LayoutParams lp = new LayoutParams(length, LayoutParams.MATCH_PARENT);
            videoEditProgressView.setLayoutParams(lp);
            videoEditProgressView.addImageView(bitmaps);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The coordinates are inside the container, whose width is screenWidth. A left edge of
        // screenWidth / 2 lines the track start up with the centered ivCenter marker. Width and
        // height come from the values cached in onMeasure.
        videoEditProgressView.layout(screenWidth / 2, 0, screenWidth / 2 + viewWidth, viewHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is cached here because onLayout needs it, and the framework measures before it
        // lays out.
        viewWidth = videoEditProgressView.getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void playStateChange(boolean isPlaying) {
        // Shows the pause-style icon while playing and the play icon otherwise.
        if (isPlaying) {
            bigiconPlay.setImageResource(R.drawable.bigicon_timeout_small);
        } else {
            bigiconPlay.setImageResource(R.drawable.camera_play);
        }
    }

    public void progressUpdate(float timestamp) {
        if (videoEditProgressView != null) {
            videoEditProgressView.progressUpdate(timestamp);
        }
    }

    public void recoverView() {
        // Resets the button to its play icon, then lets the progress view reset its own state.
        bigiconPlay.setImageResource(R.drawable.camera_play);
        if (videoEditProgressView != null) {
            videoEditProgressView.recoverView();
        }
    }

    public void setPlayStateListener(VideoEditProgressView.PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }


    /**
     * @param position current position
     * @param seconds video duration (seconds)
     */
    public void addImageView(Bitmap bitmap, int position, int seconds) {
        // The check keeps screenWidth / seconds from dividing by zero. For example, screenWidth
        // 1000 and 20 seconds give a length of 2500px, and 50 is passed as the per-second value.
        if (seconds > 0) {
            int length = screenWidth * seconds / 8;
            LayoutParams lp = new LayoutParams(length, LayoutParams.MATCH_PARENT);
            videoEditProgressView.setLayoutParams(lp);
            videoEditProgressView.addImageView(bitmap, screenWidth / seconds, seconds, position);
        }
    }
}
