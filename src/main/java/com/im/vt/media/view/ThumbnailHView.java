/*
 * A vertical range selector: two bitmap handles, rectF at the top and rectF2 at the bottom, both
 * centred horizontally, mark a span of the view's height. setSize sets the height and the allowed
 * span, and builds the handles; the first layout also builds them if setSize has not yet set a
 * width. Touches go from onTouchEvent into move(), which picks a handle on press, drags it within
 * clamps and reports its top and bottom edges to OnScrollBorderListener. The flags downTouch,
 * showLine and shadow are raised on press and cleared later by a chain of delayed runnables kept
 * in delayTask; shadow decides the colour of the bands drawn outside the handles.
 */
package com.im.vt.media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.im.vt.media.R;

import java.util.ArrayDeque;

public class ThumbnailHView extends View {
    private RectF rectF;
    private RectF rectF2;
    private Paint mPaint;
    private float startScrollY;
    private int mWidth;
    private int mHeight;
    private int rectWidth;
    public int rectHeight;
    private float endScrollY;
    private OnScrollBorderListener onScrollBorderListener;
    private boolean scrollTop;
    private boolean scrollBottom;

    /**
     * Smallest and largest allowed distance from rectF.top to rectF2.bottom; setSize sets them to
     * half and all of the height passed in, and setPy overrides them.
     */
    private int minPy;
    private int manPy;

    private float downY;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    /**
     * Set by every drag step on a selected handle and cleared on release, so onScrollStateChange
     * fires once per gesture and only if a handle moved.
     */
    boolean scrollChange;

    public interface OnScrollBorderListener {
        void OnScrollBorder(float startScrollX, float endScrollX);

        void onScrollStateChange();

    }

    boolean downTouch = false;

    /**
     * With true, removes any pending hide runnables first, so a new press keeps the line and
     * shadow shown instead of letting an earlier timer clear them mid-drag.
     */
    private void downTouch(boolean touch) {
        if (touch) {
            for (Runnable runnable : delayTask) {
                removeCallbacks(runnable);
            }
            delayTask.clear();
        }
        this.downTouch = touch;
        showLine = touch;
        shadow = touch;
    }

    boolean showLine = false;
    boolean shadow = false;


    /**
     * Holds the posted hide runnables so they can be removed with removeCallbacks; each sender
     * clears it before adding, so it holds at most one.
     */
    private ArrayDeque<Runnable> delayTask = new ArrayDeque<>();

    public ThumbnailHView(Context context) {
        super(context);
        init();
    }

    public ThumbnailHView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbnailHView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int mStokeSize = (int)getResources().getDimension(R.dimen.dp1);
        mPaint.setStrokeWidth(mStokeSize);
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camerah_select_normal);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camerah_select_normal);
        rectWidth = (int)getResources().getDimension(R.dimen.dp8) * 3;
        // Integer maths runs left to right: if dp8 resolves to 16 px, rectWidth is 48 and
        // rectHeight is 48/4 = 12.
        rectHeight = (int)getResources().getDimension(R.dimen.dp8) * 3/4;

    }

    public void setSize(int width, int height) {
        mWidth = width;
        // The extra rectHeight gives the bottom handle room below the span: height 400 with
        // rectHeight 12 gives mHeight 412, minPy 200 and manPy 400.
        mHeight = height + rectHeight ;
        minPy = height/2;
        manPy = height;
        initRect();
        invalidate();
    }

    /**
     * Places the top handle against the top edge and the bottom handle against mHeight; mWidth/2 -
     * rectWidth/2 uses integer division before the float store.
     */
    private void initRect() {
        rectF = new RectF();
        rectF.left = mWidth / 2 - rectWidth / 2;
        rectF.right = mWidth / 2 + rectWidth / 2;
        rectF.top = 0;
        rectF.bottom = rectF.top + rectHeight;
        rectF2 = new RectF();
        rectF2.left = mWidth / 2 - rectWidth / 2;
        rectF2.right = mWidth / 2 + rectWidth / 2;
        rectF2.bottom = mHeight;
        rectF2.top = mHeight - rectHeight;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the top and bottom of rect1 and rect2 are used: each band edge sits at the middle
        // of a handle, so with rectF.top 0 and rectHeight 12 the top band runs from 0 to 6.
        Rect rect1 = new Rect();
        rect1.left = (int) rectF.right / 2 - rectWidth / 2;
        rect1.right = (int) rectF.right / 2 + rectWidth / 2;
        rect1.top = (int) rectF.top + rectHeight / 2;
        rect1.bottom = (int) rectF.top + rectHeight;

        Rect rect2 = new Rect();
        rect2.left = (int) rectF2.right / 2 - rectWidth / 2;
        rect2.right = (int) rectF2.right / 2 + rectWidth / 2;
        rect2.top = (int) rectF2.top + rectHeight / 2;
        rect2.bottom = (int) rectF2.top + rectHeight;

        //画阴影
        if (shadow){
            mPaint.setColor(Color.parseColor("#990E0517"));
        }else{
            mPaint.setColor(Color.parseColor("#0E0517"));
        }

        RectF rectS = new RectF();
        rectS.left = 0;
        rectS.right = mWidth;
        rectS.top = 0;
        rectS.bottom = rect1.top;
        // Skips the band when the top handle's middle is at or above 0, so no empty rectangle is
        // drawn.
        if (rectS.bottom > 0)
            canvas.drawRect(rectS, mPaint);

        RectF rectSS = new RectF();
        rectSS.left = 0;
        rectSS.right = mWidth;
        rectSS.top = rect2.top;
        rectSS.bottom = mHeight;
        if (rectSS.bottom > rectSS.top)
        canvas.drawRect(rectSS, mPaint);

        // A null source rect draws the whole bitmap scaled into the handle rectangle.
        canvas.drawBitmap(leftBitmap, null, rectF, mPaint);
        canvas.drawBitmap(rightBitmap, null, rectF2, mPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only fills the width when setSize has not; mHeight still comes only from setSize, so the
        // bottom handle's place depends on it.
        if (mWidth == 0) {
            mWidth = getWidth();
            initRect();
        }
    }

    private boolean move(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                float downX = event.getX();

                //点击上边区域
                if (downY > rectF.top - rectHeight*2  && downY < rectF.bottom + rectHeight *2) {
                    scrollTop = true;

                    downTouch(true);
                    invalidate();
                }
                //点击下边区域
                if (downY > rectF2.top - rectHeight*2  && downY < rectF2.bottom + rectHeight *2) {
                    scrollBottom = true;
                    downTouch(true);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                scrollTop = false;
                scrollBottom = false;

                if (scrollChange){
                    if (onScrollBorderListener != null){
                        onScrollBorderListener.onScrollStateChange();
                    }
                }
                scrollChange = false;



                //延迟两秒后线条消失
                if (downTouch){
                    sendDelayHideLine();
                }


                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // downY is replaced by moveY at the end of each step, so distanceY is the change
                // since the previous event, not since the press.
                float distanceY = moveY - downY;
                //拖动上边滑块
                if (scrollTop) {
                    rectF.top += distanceY;
                    rectF.bottom += distanceY;
                    //滑动到最上边
                    if (rectF.top < 0) {
                        rectF.top = 0;
                        rectF.bottom = rectHeight;
                    }
                    // Clamps run in order and the last wins: with rectF2.bottom 412, minPy 200 and
                    // manPy 400, rectF.top ends up between 12 and 212.
                    if (rectF.top > rectF2.bottom - minPy) {
                        rectF.top = rectF2.bottom - minPy;
                        rectF.bottom = rectF.top + rectHeight;
                    }
                    if (rectF.top < rectF2.bottom - manPy) {
                        rectF.top = rectF2.bottom - manPy;
                        rectF.bottom = rectF.top + rectHeight;
                    }
                    scrollChange = true;
                    invalidate();

                } else if (scrollBottom) {
                    rectF2.top += distanceY;
                    rectF2.bottom += distanceY;
                    //滑动到最下边
                    if (rectF2.bottom > mHeight) {
                        rectF2.bottom = mHeight;
                        rectF2.top = rectF2.bottom - rectHeight;
                    }
                    // With rectF.top 0, minPy 200 and manPy 400, these keep rectF2.bottom between
                    // 200 and 400; they run after the mHeight clamp, so they decide the final
                    // value.
                    if (rectF2.bottom < rectF.top + minPy) {
                        rectF2.bottom = rectF.top + minPy;
                        rectF2.top = rectF2.bottom - rectHeight;
                    }
                    if(rectF2.bottom > rectF.top + manPy){
                        rectF2.bottom = rectF.top + manPy;
                        rectF2.top = rectF2.bottom - rectHeight;
                    }
                    scrollChange = true;
                    invalidate();
                }
                // Reported on every move step, including ones that did not change a handle.
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.OnScrollBorder(rectF.top, rectF2.bottom);

                }
                downY = moveY;
                break;
        }
        return true;
    }

    /**
     * Starts a two-stage fade: after 2000 ms the line is hidden and sendDelayShadow is queued,
     * which after 1500 more ms clears shadow and downTouch, 3.5 s after release in total.
     */
    private void sendDelayHideLine() {
        //移除所有延迟任务
        for (Runnable runnable:delayTask){
            removeCallbacks(runnable);
        }
        delayTask.clear();
        Runnable delayShowLine = () -> {
                showLine = false;
                invalidate();
            //调用阴影消失延迟任务
            sendDelayShadow();
        };
        postDelayed(delayShowLine, 2000);
        delayTask.add(delayShowLine);
    }

    private void sendDelayShadow() {
        //移除所有延迟任务
        for (Runnable runnable:delayTask){
            removeCallbacks(runnable);
        }
        delayTask.clear();
        Runnable delayShadow = () -> {
            showLine = false;
            shadow = false;
            downTouch = false;
            invalidate();
        };
        postDelayed(delayShadow, 1500);
        delayTask.add(delayShadow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        move(event);
        // Returning false on ACTION_DOWN when no handle was hit means the view gets no further
        // events of that gesture.
        return scrollTop || scrollBottom;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    /**
     * startScrollX is the top handle's offset from the top and endScrollX the bottom handle's gap
     * from mHeight: with mHeight 412 and end 12, rectF2 spans 388..400. Values are not clamped,
     * and before the handles exist only the fields are stored.
     */
    public void setProgress(float startScrollX, float endScrollX) {
        this.startScrollY = startScrollX;
        this.endScrollY = endScrollX;
        if (rectF != null && rectF2 != null) {
            rectF.top = startScrollX + 0;
            rectF.bottom = rectF.top + rectHeight;
            rectF2.top = mHeight - endScrollX - rectHeight;
            rectF2.bottom = mHeight - endScrollX;
            invalidate();
        }
    }

    public float getTopScroll() {
        return rectF.top;
    }

    /**
     * Mirrors setProgress, so setProgress(a, b) followed by the two getters returns a and b.
     */
    public float getBottomScroll() {
        return mHeight - rectF2.bottom;
    }

    public int getmHeight() {
        return mHeight;
    }

    /**
     * Neither redraws nor re-clamps the handles; the new limits apply from the next drag, and a
     * later setSize overwrites them.
     */
    public void setPy(int minPy, int manPy) {
        this.minPy = minPy;
        this.manPy = manPy;
    }
}
