/*
 * Draws a bitmap sticker through the transform matrix inherited from BaseImageView, tracks the
 * four transformed corners, and exports the sticker's placement as a StickerPropertyModel.
 * setBitmap or setImageResource must run before calculate, because it resets the matrix, derives
 * the scale bounds from the bitmap and centres the sticker. onDraw and updatePos both recompute
 * the corner fields and the lowest corner y. popupBtn then uses the two bottom corners to place a
 * time/delete popup under the sticker. calculate turns the matrix into an angle, a scale and a
 * centre position, each divided by the screen width.
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.im.vt.media.R;
import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.dialog.PopupWindowgManager;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.videoedit.beans.StickerPropertyModel;
import com.im.vt.media.view.BaseImageView;

public class StickerView extends BaseImageView {
    private static final String TAG = "StickerView";
    private static final float BITMAP_SCALE = 0.7f;

    /**
     * White 2-pixel stroke that outlines the sticker in onDraw while it is in edit mode.
     */
    private Paint localPaint;

    private float lastLength;
    /**
     * Half the untransformed bitmap diagonal, set by setDiagonalLength whenever setBitmap assigns
     * a bitmap.
     */
    private double halfDiagonalLength;


    private float lastRotateDegree;


    private int resourceId = 0;

    private float lastX;
    private float lastY;

    private boolean isInputEdit;

    private boolean isInSide;

    private DisplayMetrics dm;

    /**
     * Screen-space pivot that midPointToStartPoint writes and diagonalLength reads.
     */
    private PointF mid = new PointF();

    private boolean isPointerDown = false;
    private float oldDis;

    private final float pointerLimitDis = 20f;

    private final float pointerZoomCoeff = 0.09f;

    /**
     * Bitmap corners mapped through the matrix, refreshed by every onDraw and updatePos; popupBtn
     * reads the two bottom corners.
     */
    float topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY;
    private boolean isInResize = false;
    private float oringinWidth = 0f;

    /**
     * calculate exports this as 1 when true and 2 when false.
     */
    private boolean isHorizonMirror = false;


    /**
     * Constant 0 that calculate writes into every model.
     */
    private final long stickerId = 0;


    /**
     * Distance from the first pointer to mid; for example, a pointer at (30,40) with mid at (0,0)
     * gives 50.
     */
    private float diagonalLength(MotionEvent event) {
        float x1 = event.getX(0);//获取第一个手指的x
        float y1 = event.getY(0);//获取第一个手指的y
        float diagonalLength = (float)Math.hypot(x1 - mid.x,y1 - mid.y);
        return diagonalLength;
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor calls this to set the outline paint and cache the screen size.
     * initBitmaps, setBitmap and calculate use the screen width as their reference length.
     */
    private void init() {
        localPaint = new Paint();
        localPaint.setColor(getResources().getColor(R.color.white));
        localPaint.setAntiAlias(true);
        localPaint.setDither(true);
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(2);

        dm = getResources().getDisplayMetrics();
        mScreenwidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }


    /**
     * Bounds the scale using the bitmap's longer side L against the screen width W. MIN_SCALE
     * shrinks L to W/8 and MAX_SCALE grows L to W, and each becomes 1 when L is already past that
     * limit. For example, W=1080 and L=540 give MIN 135/540=0.25 and MAX 2.0. Both branches
     * compare against the width, even for tall bitmaps.
     */
    private void initBitmaps() {

        if(mBitmap.getWidth()>=mBitmap.getHeight()) {
            if (mBitmap.getWidth() < mScreenwidth / 8) {
                MIN_SCALE = 1.f;

            } else {
                MIN_SCALE = (mScreenwidth / 8 * 1.f / mBitmap.getWidth());
            }

            if (mBitmap.getWidth() > mScreenwidth) {
                MAX_SCALE = 1f;
            } else {
                MAX_SCALE = mScreenwidth * 1.f / mBitmap.getWidth();
            }
        }else{
            if (mBitmap.getHeight() < mScreenwidth / 8) {
                MIN_SCALE = 1.f;

            } else {
                MIN_SCALE = (mScreenwidth / 8 * 1.f / mBitmap.getHeight());
            }

            if (mBitmap.getHeight() > mScreenwidth) {
                MAX_SCALE = 1f;
            } else {
                MAX_SCALE = mScreenwidth * 1.f / mBitmap.getHeight();
            }
        }
    }


    /**
     * Checks only the first pointer, with the rect's edges counted as inside.
     */
    private boolean isInButton(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        if (event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom)
            return true;
        else
            return false;
    }

    /**
     * Maps the origin (0,0) and the corner (width,height) through the affine terms by hand and
     * averages them, which gives the sticker's transformed centre.
     */
    private void midDiagonalPoint(PointF midPoint) {
        float[] mapPoint = new float[9];
        matrix.getValues(mapPoint);
        float pointx0 = mapPoint[0] * 0 + mapPoint[1] * 0 + mapPoint[2];
        float pointy0 = mapPoint[3] * 0 + mapPoint[4] * 0 + mapPoint[5];

        float pointx1 = mapPoint[0] * this.mBitmap.getWidth() + mapPoint[1] * this.mBitmap.getHeight() + mapPoint[2];
        float pointy1 = mapPoint[3] * this.mBitmap.getWidth() + mapPoint[4] * this.mBitmap.getHeight() + mapPoint[5];

        midPoint.set((pointx0 + pointx1) / 2, (pointy0 + pointy1) / 2);
    }

    /**
     * Places mid halfway between the transformed bitmap origin and the first pointer; for example,
     * an origin at (100,200) and a touch at (300,400) give (200,300).
     */
    private void midPointToStartPoint(MotionEvent event) {
        float[] mapPoint = new float[9];
        matrix.getValues(mapPoint);
        float pointx = mapPoint[0] * 0 + mapPoint[1] * 0 + mapPoint[2];
        float pointy = mapPoint[3] * 0 + mapPoint[4] * 0 + mapPoint[5];

        float pointx1 = pointx + event.getX(0);
        float pointy1 = pointy + event.getY(0);
        mid.set(pointx1 / 2, pointy1 / 2);

    }

    /**
     * Measured in bitmap pixels before any scaling; for example, a 300x400 bitmap gives 250.
     */
    private void setDiagonalLength() {
        halfDiagonalLength = Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2;
    }

    /**
     * Fills the given model in place and returns it.
     */
    public StickerPropertyModel    calculate(StickerPropertyModel model){
        float[] mapPoint = new float[9];
        matrix.getValues(mapPoint);

        // The translation is only logged; the exported position comes from the centre point
        // instead.
        float tx = mapPoint[Matrix.MTRANS_X];
        float ty = mapPoint[Matrix.MTRANS_Y];
        Log.d(TAG, "tx : " + tx + " ty : " + ty);



        // Scale is the length of the matrix's first column. With scale s and rotation θ, that
        // column holds s·cosθ and s·sinθ, so the result is s.
        float rScale = (float) Math.sqrt(mapPoint[Matrix.MSCALE_X] * mapPoint[Matrix.MSCALE_X] + mapPoint[Matrix.MSKEW_Y] * mapPoint[Matrix.MSKEW_Y]);
        Log.d(TAG, "rScale : " + rScale);
        // Rounding to whole degrees before toRadians limits the exported angle to 1-degree steps.
        float rAngle = Math.round(Math.atan2(mapPoint[Matrix.MSKEW_X], mapPoint[Matrix.MSCALE_X]) * (180 / Math.PI));
        Log.d(TAG, "rAngle : " + rAngle);


        PointF midPoint = new PointF();
        midDiagonalPoint(midPoint);
        Log.d(TAG," width  : " + (this.mBitmap.getWidth() * rScale) + " height " + (this.mBitmap.getHeight() * rScale));
        Log.d(TAG,"midX : " + midPoint.x + " midY : " + midPoint.y);

        model.setDegree(((float) Math.toRadians(rAngle)));
        // Width, x and y are all divided by the screen width. A centre at (540,960) on a 1080-wide
        // screen exports 0.5 and about 0.889.
        model.setScaling(this.mBitmap.getWidth() * rScale/mScreenwidth);
        model.setxLocation(midPoint.x/mScreenwidth);
        model.setyLocation(midPoint.y/mScreenwidth);

        model.setStickerId(stickerId);

        if (isHorizonMirror){
            model.setHorizonMirror(1);
        }else {
            model.setHorizonMirror(2);
        }
        return model;
    }

    /**
     * Keeps the current matrix and does not recompute the scale bounds or the diagonal, so a
     * bitmap of a different size keeps the old transform.
     */
    public void changeBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    public float getPosX() {
        return posX;
    }

    @Override
    public float getPosY() {
        return posY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mBitmap == null) {
            return;
        }

        float[] mapPoint = new float[9];

        // Antialiasing and bitmap filtering smooth the edges when the matrix scales or rotates.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        matrix.getValues(mapPoint);

        // Each corner is x' = v0·x + v1·y + v2 and y' = v3·x + v4·y + v5, applied to the bitmap
        // rectangle's corners.
        topLeftX = mapPoint[0] * 0 + mapPoint[1] * 0 + mapPoint[2];
        topLeftY = mapPoint[3] * 0 + mapPoint[4] * 0 + mapPoint[5];

        topRightX = mapPoint[0] * this.mBitmap.getWidth() + mapPoint[1] * 0 + mapPoint[2];
        topRightY = mapPoint[3] * this.mBitmap.getWidth() + mapPoint[4] * 0 + mapPoint[5];

        bottomLeftX = mapPoint[0] * 0 + mapPoint[1] * this.mBitmap.getHeight() + mapPoint[2];
        bottomLeftY = mapPoint[3] * 0 + mapPoint[4] * this.mBitmap.getHeight() + mapPoint[5];

        bottomRightX = mapPoint[0] * this.mBitmap.getWidth() + mapPoint[1] * this.mBitmap.getHeight() + mapPoint[2];
        bottomRightY = mapPoint[3] * this.mBitmap.getWidth() + mapPoint[4] * this.mBitmap.getHeight() + mapPoint[5];

        canvas.save();
        canvas.drawBitmap(this.mBitmap, matrix, null);
        Log.e(TAG,"onDraw bm_width : " + this.mBitmap.getWidth() + " bm_height: " + this.mBitmap.getHeight());


        // The x comes from the bottom-left corner, while the y becomes the largest y of all four
        // corners. That keeps the point at the lowest edge even after rotation.
        leftBottomX = bottomLeftX;
        leftBottomY = bottomLeftY;
        if (topLeftY > leftBottomY)  leftBottomY = topLeftY;
        if (topRightY > leftBottomY) leftBottomY = topRightY;
        if (bottomRightY > leftBottomY) leftBottomY = bottomRightY;
        Log.e(TAG,"setup leftBottomX  : " + leftBottomX + " leftBottomY : " + leftBottomY);

        // The border is drawn only while editing, joining the corners in order.
        if (isInEdit) {
            // 根据4个点绘制边框
            canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, localPaint);
            canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, localPaint);
            canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, localPaint);
            canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, localPaint);
        }

        canvas.restore();
    }

    @Override
    public void popupBtn() {
        // Menu clicks are matched by comparing the label text with the edit_time and edit_del
        // strings. The listener is checked for null before each callback.
        commonPopupWindow = PopupWindowgManager.getStickerViewBtnCommonPopupWindow(getContext(), new PopupWindowgManager.OnItemClickListener() {
            @Override
            public void onClick(String s) {
                if (s.equals(getResources().getString(R.string.edit_time))) {
                    if (operationListener != null) {
                        operationListener.onSetTime(StickerView.this);
                    }
                } else if (s.equals(getResources().getString(R.string.edit_del))) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                }
            }
        });
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Closing the popup leaves edit mode and reports click(false).
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setInEdit(false);
                if (StickerView.this.operationListener != null) {
                    operationListener.click(false);
                }
            }
        });

        // The popup's x centres a 100dp width on the midpoint of the bottom edge, plus the view's
        // screen offset. Its y sits 20 px below that midpoint.
        commonPopupWindow.showAtLocation(StickerView.this, Gravity.NO_GRAVITY,
                (int) (bottomRightX + bottomLeftX) / 2 + location[0] - DisplayUtil.dipToPx(getContext(), 100) / 2,
                (int) (bottomRightY + bottomLeftY) / 2 + location[1] + 20);

        commonPopupWindow.setTouchInterceptor(onTouchListener);

    }


    /**
     * The order matters: reset the matrix, derive the diagonal and bounds from the new bitmap,
     * scale about the bitmap centre, then translate. The translation moves the centre to (W/2,
     * W/2). With MIN 0.25 and MAX 2.0, the starting scale is 1.125.
     */
    public void setBitmap(final Bitmap bitmap) {
        this.matrix.reset();
        mBitmap = bitmap;
        setDiagonalLength();

        initBitmaps();

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();

        oringinWidth = w;

        float scale = (MAX_SCALE + MIN_SCALE)/2;

        Log.e( "setBitmap"," MIN_SCALE : " + MIN_SCALE + " MAX_SCALE : " + MAX_SCALE);
        matrix.postScale(scale, scale, w / 2, h / 2);
        mScaleX = scale;
        mScaleY = scale;

        matrix.postTranslate(mScreenwidth / 2 - w / 2, mScreenwidth / 2 - h / 2);

        // posX and posY hold only the translation part, which is the unscaled top-left before
        // centring.
        posX = (mScreenwidth / 2 - w / 2);
        posY = (mScreenwidth / 2 - h / 2);

        this.invalidate();
    }

    public StickerView(Context context) {
        super(context);
        init();
    }

    @Override
    public void setImageResource(int resId) {
        resourceId = resId;
        // Remembers the id and hands the decoded bitmap to setBitmap, which sets up the matrix.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        this.setBitmap(bitmap);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void toVideoEditImageInfo(VideoEditImageInfo info) {
        super.toVideoEditImageInfo(info);
        // After the base fields are filled, the info is marked as not a bubble text view.
        info.setBubbleTextView(false);
    }

    @Override
    public void updatePos() {
        if(mBitmap == null) {
            return;
        }

        float[] mapPoint = new float[9];

        matrix.getValues(mapPoint);

        topLeftX = mapPoint[0] * 0 + mapPoint[1] * 0 + mapPoint[2];
        topLeftY = mapPoint[3] * 0 + mapPoint[4] * 0 + mapPoint[5];

        topRightX = mapPoint[0] * this.mBitmap.getWidth() + mapPoint[1] * 0 + mapPoint[2];
        topRightY = mapPoint[3] * this.mBitmap.getWidth() + mapPoint[4] * 0 + mapPoint[5];

        bottomLeftX = mapPoint[0] * 0 + mapPoint[1] * this.mBitmap.getHeight() + mapPoint[2];
        bottomLeftY = mapPoint[3] * 0 + mapPoint[4] * this.mBitmap.getHeight() + mapPoint[5];

        bottomRightX = mapPoint[0] * this.mBitmap.getWidth() + mapPoint[1] * this.mBitmap.getHeight() + mapPoint[2];
        bottomRightY = mapPoint[3] * this.mBitmap.getWidth() + mapPoint[4] * this.mBitmap.getHeight() + mapPoint[5];

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();

        leftBottomX = bottomLeftX;
        leftBottomY = bottomLeftY;
        if (topLeftY > leftBottomY)  leftBottomY = topLeftY;
        if (topRightY > leftBottomY) leftBottomY = topRightY;
        if (bottomRightY > leftBottomY) leftBottomY = bottomRightY;
    }

}
