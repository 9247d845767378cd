/*
 * Keeps one picture and an ordered list of edits in picture coordinates. updateMatrix maps the
 * picture into the view (centred, rotated, fitted), and its inverse maps touches back into the
 * picture. onTouchEvent appends strokes or moves texts, onDraw replays them through the matrix,
 * and getEditedBitmap replays them onto a full-size copy and then rotates that copy. Stroke widths
 * and text sizes are divided by the view scale, so they keep the size they had on screen relative
 * to the picture.
 */
package com.im.vt.ui.imageedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.im.vt.media.textedit.core.IMGText;

import java.util.ArrayList;
import java.util.List;

/**
 * Canvas of the image editor: shows the picture fitted in the view and lets the user draw on it
 * (doodle in a color, or mosaic), add texts (dragged with one finger when no brush is on) and
 * turn it by quarter turns. Edits are kept in picture coordinates, can be undone one by one, and
 * are drawn into the picture by getEditedBitmap.
 */
public class IMGView extends View {

    /**
     * In NONE a one-finger gesture drags a text. In the other two modes each gesture adds one
     * stroke.
     */
    public enum Mode {NONE, DOODLE, MOSAIC}

    /** One edit: a stroke (doodle or mosaic) or a text. */
    private static class Op {
        Path path;
        boolean mosaic;
        int color;
        float width;
        IMGText text;
        float x;
        float y;
    }

    /**
     * The picture is shrunk by this factor and stretched back without filtering, so each mosaic
     * cell covers about 16 by 16 picture pixels.
     */
    private static final int MOSAIC_BLOCK = 16;

    private final List<Op> mOps = new ArrayList<>();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * Maps view points into picture points. Only updateMatrix calls that get past its early return
     * refresh it.
     */
    private final Matrix mInverse = new Matrix();
    private Bitmap mImage;
    private BitmapShader mMosaicShader;
    private Mode mMode = Mode.NONE;
    private int mPenColor = Color.RED;
    private float mPenWidth = 12f;
    /**
     * Kept in 0..359 by setRotationDegrees.
     */
    private int mRotation;
    /**
     * This is the stroke of the running gesture. It is already in mOps, so it shows, and can be
     * undone, while it is being drawn.
     */
    private Op mCurrent;
    private Op mDragText;
    /**
     * The previous touch point in picture coordinates, used as the quadTo control point and as the
     * base of the drag delta.
     */
    private float mLastX;
    private float mLastY;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        // This is the on-screen text size. drawOps and textAt divide it by the view scale before
        // using it in picture space.
        mTextPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImage = bitmap;
        mOps.clear();
        mRotation = 0;
        mMosaicShader = null;
        if (bitmap != null) {
            // A 1000x800 picture shrinks to 62x50 through integer division. max(1, …) keeps a
            // picture under 16 px from a zero size, which createScaledBitmap rejects.
            int w = Math.max(1, bitmap.getWidth() / MOSAIC_BLOCK);
            int h = Math.max(1, bitmap.getHeight() / MOSAIC_BLOCK);
            Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, false);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
            // The mosaic bitmap is exactly picture-sized, so in picture coordinates each shader
            // pixel lies over the picture pixel it replaces.
            mMosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        invalidate();
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    /** Brush width in view pixels. */
    public void setPenWidth(float width) {
        mPenWidth = width;
    }

    /** Adds text at the centre of the picture. */
    public void addText(IMGText text) {
        if (mImage == null || text == null) {
            return;
        }
        Op op = new Op();
        op.text = text;
        op.x = mImage.getWidth() / 2f;
        op.y = mImage.getHeight() / 2f;
        mOps.add(op);
        invalidate();
    }

    /** Removes the last stroke or text. */
    public void undo() {
        if (!mOps.isEmpty()) {
            mOps.remove(mOps.size() - 1);
            invalidate();
        }
    }

    /** Turns the picture a quarter turn clockwise. */
    public void rotate() {
        setRotationDegrees(mRotation + 90);
    }

    public int getRotationDegrees() {
        return mRotation;
    }

    public void setRotationDegrees(int degrees) {
        // Wraps any int, negatives included, into 0..359: -90 becomes 270 and 450 becomes 90.
        mRotation = ((degrees % 360) + 360) % 360;
        invalidate();
    }

    /**
     * @return the picture with all edits drawn in and turned by the rotation, or null without a
     * picture
     */
    public Bitmap getEditedBitmap() {
        if (mImage == null) {
            return null;
        }
        Bitmap edited = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        canvas.drawBitmap(mImage, 0, 0, mBitmapPaint);
        // The edits are scaled by the current view fit. Before layout the matrix stays identity,
        // so the scale is 1.
        updateMatrix();
        float viewScale = scale();
        drawOps(canvas, viewScale > 0 ? viewScale : 1f);
        if (mRotation == 0) {
            return edited;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(mRotation);
        // For 90 or 270 degrees the result has width and height swapped.
        return Bitmap.createBitmap(edited, 0, 0, edited.getWidth(), edited.getHeight(), rotate, true);
    }

    private void updateMatrix() {
        mMatrix.reset();
        if (mImage == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = mImage.getWidth();
        float h = mImage.getHeight();
        // The steps run in this order: move the picture centre to the origin, rotate about it,
        // scale to fit the turned bounds, then move to the view centre. A 1000x500 picture turned
        // 90° in a 400x800 view shows as 500x1000, at scale min(0.8, 0.8) = 0.8.
        mMatrix.postTranslate(-w / 2f, -h / 2f);
        mMatrix.postRotate(mRotation);
        boolean turned = mRotation % 180 != 0;
        float shownW = turned ? h : w;
        float shownH = turned ? w : h;
        float scale = Math.min(getWidth() / shownW, getHeight() / shownH);
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        mMatrix.invert(mInverse);
    }

    private float scale() {
        // The matrix scales both axes equally, so a unit radius maps to the scale factor.
        return mMatrix.mapRadius(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImage == null) {
            return;
        }
        // The matrix is rebuilt on each draw, so size and rotation changes take effect without any
        // other call.
        updateMatrix();
        canvas.save();
        canvas.concat(mMatrix);
        canvas.drawBitmap(mImage, 0, 0, mBitmapPaint);
        drawOps(canvas, scale());
        canvas.restore();
    }

    private void drawOps(Canvas canvas, float viewScale) {
        for (Op op : mOps) {
            if (op.text != null) {
                mTextPaint.setColor(op.text.getColor());
                float size = mTextPaint.getTextSize();
                // The size is divided here so that the canvas scale brings the text back to the
                // paint size on screen. It is restored afterwards so the shared paint is
                // unchanged.
                mTextPaint.setTextSize(size / viewScale);
                float width = mTextPaint.measureText(op.text.getText());
                canvas.drawText(op.text.getText(), op.x - width / 2f, op.y, mTextPaint);
                mTextPaint.setTextSize(size);
            } else {
                mStrokePaint.setStrokeWidth(op.width);
                // A mosaic stroke takes its pixels from the mosaic shader, so it uncovers the
                // blocky picture along the path. Opaque black only supplies full alpha.
                mStrokePaint.setShader(op.mosaic ? mMosaicShader : null);
                mStrokePaint.setColor(op.mosaic ? Color.BLACK : op.color);
                canvas.drawPath(op.path, mStrokePaint);
            }
        }
        mStrokePaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImage == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Touches are turned into picture coordinates, so the stored edits stay correct after
        // resizing or rotation.
        mInverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mMode == Mode.NONE) {
                    // In NONE mode the gesture grabs the topmost text under the finger. When there
                    // is none, the down returns false and the view receives no more events from
                    // that gesture.
                    mDragText = textAt(point[0], point[1]);
                } else {
                    mCurrent = new Op();
                    mCurrent.path = new Path();
                    mCurrent.path.moveTo(point[0], point[1]);
                    mCurrent.mosaic = mMode == Mode.MOSAIC;
                    mCurrent.color = mPenColor;
                    // A pen of 12 at view scale 0.5 becomes 24 picture pixels, or 48 for mosaic,
                    // which still looks 12 or 24 px wide on screen.
                    mCurrent.width = (mCurrent.mosaic ? mPenWidth * 2 : mPenWidth) / scale();
                    mOps.add(mCurrent);
                }
                mLastX = point[0];
                mLastY = point[1];
                return mDragText != null || mCurrent != null;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    // The last point is the control point and the midpoint is the end, which
                    // smooths the line. ACTION_UP closes the path with a straight segment to the
                    // final point.
                    mCurrent.path.quadTo(mLastX, mLastY, (mLastX + point[0]) / 2f, (mLastY + point[1]) / 2f);
                } else if (mDragText != null) {
                    mDragText.x += point[0] - mLastX;
                    mDragText.y += point[1] - mLastY;
                }
                mLastX = point[0];
                mLastY = point[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(point[0], point[1]);
                }
                // Both gesture targets are cleared, so the next gesture starts fresh.
                mCurrent = null;
                mDragText = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Scans from the newest edit down, since later edits are drawn on top. A text is hit inside
     * its measured width, from one text size above its baseline to a third of a size below it.
     */
    private Op textAt(float x, float y) {
        float viewScale = scale();
        float size = mTextPaint.getTextSize() / viewScale;
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            if (op.text == null) {
                continue;
            }
            float size0 = mTextPaint.getTextSize();
            mTextPaint.setTextSize(size);
            float half = mTextPaint.measureText(op.text.getText()) / 2f;
            mTextPaint.setTextSize(size0);
            if (new RectF(op.x - half, op.y - size, op.x + half, op.y + size / 3f).contains(x, y)) {
                return op;
            }
        }
        return null;
    }
}
