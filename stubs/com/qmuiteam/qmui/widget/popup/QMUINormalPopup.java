// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A popup box next to an anchor view: a rounded, optionally bordered and shadowed box around the
 * content view, with an optional arrow pointing at the anchor. All sizes and offsets are pixels,
 * except the shadow elevation, which is dp. The builder methods return this popup.
 */
public class QMUINormalPopup extends QMUIBasePopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    /** Grows in like a dialog. Any other style shows the popup without animation. */
    public static final int ANIM_AUTO = 3;

    private final int mWidth;
    private final int mHeight;
    private View mContentView;
    private int mRadius;
    private int mBorderColor = Color.TRANSPARENT;
    private int mBgColor = Color.WHITE;
    private boolean mShadow;
    private int mShadowElevationDp = 5;
    private float mShadowAlpha = 0.25f;
    private int mAnimStyle = ANIM_AUTO;
    private int mArrowWidth;
    private int mArrowHeight;
    private int mPreferredDirection = DIRECTION_BOTTOM;
    private int mOffsetX;
    private int mOffsetYIfTop;
    private int mOffsetYIfBottom;
    private int mEdgeLeft;
    private int mEdgeTop;
    private int mEdgeRight;
    private int mEdgeBottom;

    /**
     * width: pixels, MATCH_PARENT (the screen less the edge protection) or WRAP_CONTENT.
     * height: the most pixels the box may take, or WRAP_CONTENT for as much as fits.
     */
    public QMUINormalPopup(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
    }

    public QMUINormalPopup view(View contentView) {
        mContentView = contentView;
        return this;
    }

    public QMUINormalPopup radius(int radius) {
        mRadius = radius;
        return this;
    }

    public QMUINormalPopup borderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public QMUINormalPopup bgColor(int color) {
        mBgColor = color;
        return this;
    }

    public QMUINormalPopup shadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }

    /** elevationDp: shadow depth in dp; alpha: shadow opacity from 0 to 1. */
    public QMUINormalPopup shadowElevation(int elevationDp, float alpha) {
        mShadowElevationDp = elevationDp;
        mShadowAlpha = alpha;
        return this;
    }

    public QMUINormalPopup animStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /** Draws an arrow of this size at the anchor's side of the box; no arrow while either is 0. */
    public QMUINormalPopup arrowSize(int width, int height) {
        mArrowWidth = width;
        mArrowHeight = height;
        return this;
    }

    /** DIRECTION_TOP or DIRECTION_BOTTOM; the other side is used when only it has room. */
    public QMUINormalPopup preferredDirection(int direction) {
        mPreferredDirection = direction;
        return this;
    }

    public QMUINormalPopup offsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public QMUINormalPopup offsetYIfTop(int offsetY) {
        mOffsetYIfTop = offsetY;
        return this;
    }

    public QMUINormalPopup offsetYIfBottom(int offsetY) {
        mOffsetYIfBottom = offsetY;
        return this;
    }

    /** Least distance kept between the popup and each edge of the visible window area. */
    public QMUINormalPopup edgeProtection(int left, int top, int right, int bottom) {
        mEdgeLeft = left;
        mEdgeTop = top;
        mEdgeRight = right;
        mEdgeBottom = bottom;
        return this;
    }

    public void show(View anchor) {
        show(anchor, 0, 0, 0, 0);
    }

    /**
     * Shows the popup against the anchor's bounds moved by the offsets: topOffset and bottomOffset
     * shift its top and bottom edges down, leftOffset and rightOffset its left and right edges
     * to the right. Does nothing while the popup is already showing.
     */
    public void show(View anchor, int topOffset, int bottomOffset, int leftOffset, int rightOffset) {
        if (mContentView == null || isShowing()) {
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorLeft = loc[0] + leftOffset;
        int anchorRight = loc[0] + anchor.getWidth() + rightOffset;
        int anchorTop = loc[1] + topOffset;
        int anchorBottom = loc[1] + anchor.getHeight() + bottomOffset;
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int left = frame.left + mEdgeLeft;
        int right = frame.right - mEdgeRight;
        int top = frame.top + mEdgeTop;
        int bottom = frame.bottom - mEdgeBottom;
        boolean withArrow = mArrowWidth > 0 && mArrowHeight > 0;
        int arrowHeight = withArrow ? mArrowHeight : 0;

        FrameLayout box = buildBox();
        int availWidth = Math.max(0, right - left);
        int availHeight = Math.max(0, bottom - top - arrowHeight);
        int widthSpec = mWidth >= 0
                ? View.MeasureSpec.makeMeasureSpec(Math.min(mWidth, availWidth), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(availWidth, mWidth == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mHeight > 0 ? Math.min(mHeight, availHeight) : availHeight,
                View.MeasureSpec.AT_MOST);
        box.measure(widthSpec, heightSpec);
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();

        int direction = mPreferredDirection;
        boolean roomAbove = anchorTop - top >= h + arrowHeight;
        boolean roomBelow = bottom - anchorBottom >= h + arrowHeight;
        if (direction == DIRECTION_TOP && !roomAbove && roomBelow) {
            direction = DIRECTION_BOTTOM;
        } else if (direction != DIRECTION_TOP && !roomBelow && roomAbove) {
            direction = DIRECTION_TOP;
        }
        int anchorCenter = (anchorLeft + anchorRight) / 2;
        int x = Math.max(left, Math.min(anchorCenter - w / 2 + mOffsetX, right - w));
        int y = direction == DIRECTION_TOP ? anchorTop - h - arrowHeight + mOffsetYIfTop : anchorBottom + mOffsetYIfBottom;

        // The root leaves room around the box for its shadow.
        int margin = mShadow ? QMUIDisplayHelper.dp2px(mContext, mShadowElevationDp) : 0;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);
        root.setClipToPadding(false);
        if (withArrow && direction != DIRECTION_TOP) {
            root.addView(new ArrowView(mContext, anchorCenter - x, true), new LinearLayout.LayoutParams(w, arrowHeight));
        }
        root.addView(box, new LinearLayout.LayoutParams(w, h));
        if (withArrow && direction == DIRECTION_TOP) {
            root.addView(new ArrowView(mContext, anchorCenter - x, false), new LinearLayout.LayoutParams(w, arrowHeight));
        }
        mWindow.setContentView(root);
        mWindow.setWidth(w + 2 * margin);
        mWindow.setHeight(h + arrowHeight + 2 * margin);
        mWindow.setAnimationStyle(mAnimStyle == ANIM_AUTO ? android.R.style.Animation_Dialog : 0);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x - margin, y - margin);
    }

    private FrameLayout buildBox() {
        FrameLayout box = new FrameLayout(mContext);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(mRadius);
        if (mBorderColor != Color.TRANSPARENT) {
            bg.setStroke(Math.max(1, QMUIDisplayHelper.dp2px(mContext, 1) / 2), mBorderColor);
        }
        box.setBackground(bg);
        box.setClipToOutline(true);
        if (mShadow) {
            box.setElevation(QMUIDisplayHelper.dp2px(mContext, mShadowElevationDp));
            int shadowColor = Color.argb(Math.round(255 * mShadowAlpha), 0, 0, 0);
            box.setOutlineAmbientShadowColor(shadowColor);
            box.setOutlineSpotShadowColor(shadowColor);
        }
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        box.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    /** The triangle between box and anchor, filled with the box colour, tip at tipX. */
    private class ArrowView extends View {
        private final int tipX;
        private final boolean pointsUp;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context, int tipX, boolean pointsUp) {
            super(context);
            this.tipX = tipX;
            this.pointsUp = pointsUp;
            paint.setColor(mBgColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int half = mArrowWidth / 2;
            int tip = Math.max(mRadius + half, Math.min(tipX, getWidth() - mRadius - half));
            int h = getHeight();
            path.reset();
            path.moveTo(tip - half, pointsUp ? h : 0);
            path.lineTo(tip, pointsUp ? 0 : h);
            path.lineTo(tip + half, pointsUp ? h : 0);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
