/*
 * A horizontal range selector: a left handle rectF and a right handle rectF2 mark a span of the
 * view's width. isLineSelect picks the look: line mode draws vertical lines ending in circles and
 * fills the band between the handles, and bitmap mode draws handle bitmaps joined by top and
 * bottom lines and shades the areas outside them. The handles are built on the first layout; after
 * that, touches go from onTouchEvent into move(), which drags one handle within the view and the
 * minimum gap minPx, and reports rectF.left and rectF2.right to OnScrollBorderListener.
 * setProgress and the scroll getters turn between handle edges and offsets from each side.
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

public class ThumbnailView extends View {
    private RectF rectF;
    private RectF rectF2;
    private Paint mPaint;
    private float startX;
    private int mWidth;
    private int mHeight;
    private int rectWidth;
    private int lineHeight;
    private float endX;
    private OnScrollBorderListener onScrollBorderListener;
    private boolean scrollLeft;
    private boolean scrollRight;
    private int circleWidth;

    /**
     * Smallest allowed distance from rectF.left to rectF2.right; starting at rectWidth, it lets
     * the right handle reach the left handle's position but not pass it.
     */
    private int minPx;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private float downX;
    boolean scrollChange;

    private boolean isLineSelect = true;//true线条选择 false箭头选择

    public interface OnScrollBorderListener {
        void OnScrollBorder(float startScrollX, float endScrollX);

        void onScrollStateChange();

    }

    public ThumbnailView(Context context) {
        super(context);
        init();
    }

    public ThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int mStokeSize = (int) getResources().getDimension(R.dimen.dp1);
        lineHeight = (int) getResources().getDimension(R.dimen.dp8);
        mPaint.setStrokeWidth(mStokeSize);
        // Circle diameter and handle width are the same value, twice dp8.
        circleWidth = rectWidth = (int) getResources().getDimension(R.dimen.dp8) * 2;
        // The handle height comes from a dimension resource, not from the measured view height.
        mHeight = (int) getResources().getDimension(R.dimen.dp45);
        minPx = rectWidth;
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_select_normal);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_select_normal);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Handles are built only on the first layout. isLineSelect must be set before this
        // first layout, since it decides the dp10 top offset of the bitmap handles.
        if (rectF == null) {
            if (mWidth == 0) {
                mWidth = getWidth();
            }
            rectF = new RectF();
            rectF.left = 0;

            if (!isLineSelect){
                rectF.top = getResources().getDimension(R.dimen.dp10);
            }
            rectF.right = rectF.left + rectWidth;
            rectF.bottom = rectF.top + mHeight;

            rectF2 = new RectF();
            // The right handle starts flush with the right edge and the left handle at 0, so the
            // first span covers the whole width.
            rectF2.left = mWidth - rectWidth;
            rectF2.top = 0;
            if (!isLineSelect){
                rectF2.top = getResources().getDimension(R.dimen.dp10);
            }
            rectF2.right = rectF2.left + rectWidth;
            rectF2.bottom = rectF2.top + mHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isLineSelect){
            drawLineSelect(canvas);
        }else{
            drawBitmapSelect(canvas);
        }

    }

    private void drawBitmapSelect(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        Rect rect1 = new Rect();
        rect1.left = (int) rectF.left;
        rect1.top = (int) rectF.top;
        rect1.right = (int) rectF.right;
        rect1.bottom = (int) rectF.bottom;

        Rect rect2 = new Rect();
        rect2.left = (int) rectF2.left;
        rect2.top = (int) rectF2.top;
        rect2.right = (int) rectF2.right;
        rect2.bottom = (int) rectF2.bottom;
        // Both lines use the left handle's top and bottom and run from its left edge to the right
        // handle's right edge.
        canvas.drawLine(rectF.left, rect1.top, rectF2.right, rect1.top, mPaint);
        canvas.drawLine(rectF.left, rect1.bottom, rectF2.right, rect1.bottom, mPaint);

        //绘制默认圆点
        canvas.drawBitmap(leftBitmap, null, rectF, mPaint);
        canvas.drawBitmap(rightBitmap, null, rectF2, mPaint);

        mPaint.setColor(Color.parseColor("#99313133"));
        // The left shade runs from a fixed inset of rectWidth to the left handle: with rectWidth
        // 32 and rectF.left 100 it covers 32..100, and nothing is drawn until the handle moves
        // past the inset.
        RectF rectS = new RectF();
        rectS.top = rect1.top;
        rectS.right = rectF.left;
        rectS.left = rectWidth;
        rectS.bottom = rectS.top + mHeight;
        if (rectS.right > rectS.left)
            canvas.drawRect(rectS, mPaint);

        RectF rectSS = new RectF();
        rectSS.left = rectF2.right;
        rectSS.top = rect1.top;
        rectSS.bottom = rectSS.top + mHeight;
        // Mirrors the left shade: with mWidth 1000 and rectWidth 32, it is drawn only while
        // rectF2.right is left of 968.
        rectSS.right = mWidth - rectWidth;
        if (rectSS.left < rectSS.right)
            canvas.drawRect(rectSS, mPaint);
    }

    private void drawLineSelect(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#FF8041"));
        Rect rect1 = new Rect();
        rect1.left = (int) rectF.left;
        rect1.top = (int) rectF.top;
        rect1.right = (int) rectF.right;
        rect1.bottom = (int) rectF.bottom;

        Rect rect2 = new Rect();
        rect2.left = (int) rectF2.left;
        rect2.top = (int) rectF2.top;
        rect2.right = (int) rectF2.right;
        rect2.bottom = (int) rectF2.bottom;

        // Each line is drawn at a handle's centre and runs from the top down to three lineHeights
        // below mHeight, where the circle of diameter circleWidth is centred half a circle further
        // down.
        canvas.drawLine(rectF.left + circleWidth / 2, 0, rectF.left + circleWidth / 2, mHeight + lineHeight * 3, mPaint);
        canvas.drawLine(rectF2.left + circleWidth / 2, 0, rectF2.left + circleWidth / 2, mHeight + lineHeight * 3, mPaint);
        //绘制默认圆点
        canvas.drawCircle(rectF.left + circleWidth / 2, mHeight + circleWidth / 2 + lineHeight * 3, circleWidth / 2, mPaint);
        canvas.drawCircle(rectF2.left + circleWidth / 2, mHeight + circleWidth / 2 + lineHeight * 3, circleWidth / 2, mPaint);
        //绘制阴影
        mPaint.setColor(Color.parseColor("#99BC956B"));
        RectF rectS = new RectF();
        // The filled band spans from centre to centre of the handles, starting one lineHeight plus
        // dp1 down.
        rectS.left = rectF.left + circleWidth / 2;
        rectS.top = lineHeight + (int) getResources().getDimension(R.dimen.dp1);
        rectS.right = rect2.left + circleWidth / 2;
        rectS.bottom = rectS.top + mHeight + (int) getResources().getDimension(R.dimen.dp1);
        canvas.drawRect(rectS, mPaint);
    }

    private boolean move(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                //点击左边区域
                if (downX > rectF.left - rectWidth / 2 && downX < rectF.right + rectWidth / 2) {
                    scrollLeft = true;
                }
                //点击右边区域
                if (downX > rectF2.left - rectWidth / 2 && downX < rectF2.right + rectWidth / 2) {
                    scrollRight = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                scrollLeft = false;
                scrollRight = false;

                if (scrollChange){
                    if (onScrollBorderListener != null){
                        onScrollBorderListener.onScrollStateChange();
                    }
                }
                scrollChange = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // downX is replaced by moveX after each step, so distanceX is the change since the
                // previous event.
                float distanceX = moveX - downX;
                //拖动左边滑块
                if (scrollLeft) {
                    rectF.left += distanceX;
                    rectF.right += distanceX;
                    //滑动到最左边
                    if (rectF.left < 0) {
                        rectF.left = 0;
                        rectF.right = rectF.left + rectWidth;
                    }
                    // With rectF2.right 1000 and minPx 32, rectF.left cannot pass 968; this clamp
                    // runs after the left-edge clamp and so wins if they clash.
                    if (rectF.left > rectF2.right - minPx) {
                        rectF.left = rectF2.right - minPx;
                        rectF.right = rectF.left + rectWidth;
                    }
                    scrollChange = true;
                    invalidate();

                } else if (scrollRight) {
                    rectF2.left += distanceX;
                    rectF2.right += distanceX;
                    //滑动到最右边
                    if (rectF2.right > mWidth) {
                        rectF2.right = mWidth;
                        rectF2.left = rectF2.right - rectWidth;
                    }
                    // Runs after the right-edge clamp, so a minPx larger than the room left to the
                    // right can push rectF2.right past mWidth.
                    if (rectF2.right < rectF.left + minPx) {
                        rectF2.right = rectF.left + minPx;
                        rectF2.left = rectF2.right - rectWidth;
                    }
                    scrollChange = true;
                    invalidate();
                }
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.OnScrollBorder(rectF.left, rectF2.right);
                }
                downX = moveX;
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        move(event);
        // Returning false on ACTION_DOWN when neither handle was hit means the view gets no
        // further events of that gesture.
        return scrollLeft || scrollRight;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }


    /**
     * endScrollX is measured from the right edge: with mWidth 1000, rectWidth 32 and end 100,
     * rectF2 spans 868..900. Values are not clamped, and before the first layout only the fields
     * are stored.
     */
    public void setProgress(float startScrollX, float endScrollX) {
        this.startX = startScrollX;
        this.endX = endScrollX;
        if (rectF != null && rectF2 != null) {
            rectF.left = startScrollX + 0;
            rectF.right = rectF.left + rectWidth;
            rectF2.left = mWidth - endScrollX - rectWidth;
            rectF2.right = mWidth - endScrollX;
            invalidate();
        }
    }

    public float getLeftScroll() {
        return rectF.left;
    }

    public float getRectWidtH() {
        return rectWidth;
    }

    public float getRightScroll() {
        // Mirrors setProgress, so setProgress(a, b) followed by getLeftScroll and getRightScroll
        // returns a and b.
        return mWidth - rectF2.right;
    }

    /**
     * Does not redraw; the new look shows on the next draw.
     */
    public void setLineSelect(boolean lineSelect) {
        isLineSelect = lineSelect;
    }

    public int getLeftPos() {
        // In line mode the drawn line sits at the handle's centre, half a width in from its left;
        // bitmap mode returns the full handle width.
        return isLineSelect ? rectWidth/2 : rectWidth;
    }

    public void setWidth(int width) {
        // Moves only the right handle flush to the new width; the left handle and minPx are not
        // adjusted.
        mWidth = width;
        if (rectF2 != null){
            rectF2.left = width - rectWidth;
            rectF2.right = width;
            invalidate();
        }

    }

    public void setMinInterval(int minInterval) {
        // Capped at the width once it is known: with mWidth 1000, a request of 1200 becomes 1000,
        // while before layout (mWidth 0) it is stored as given. Current handles are not
        // re-clamped.
        minPx = mWidth > 0 && minInterval > mWidth ? mWidth : minInterval;
    }

    public int getMinPx() {
        return minPx;
    }

    public float getTotalWidth() {
        return mWidth + rectWidth;
    }
}
