/*
 * Gives a button a rounded-rectangle background built from XML attributes or setters, optionally
 * wrapped in a ripple for touch feedback. The constructors read the attributes into fields through
 * initialize. Each onMeasure then writes shape, fill color, corner radii and stroke onto one
 * shared GradientDrawable and installs it as the background again. The public setters change one
 * field, patch that same drawable and reinstall the background, so the fields and
 * mNormalBackgroundDrawable are the state that all of these paths share.
 */
package com.common.component.shape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.common.R;

public class ShapeButton extends AppCompatButton {

    /**
     * ARGB fill color; 0 is fully transparent and is used when the attribute is absent.
     */
    private int mBackgroundColor = 0;
    /**
     * Stays 0 with the one-argument constructor, because only the XML path supplies the 0x33666666
     * default.
     */
    private int mPressedColor = 0;

    /**
     * Uniform radius in pixels; it serves only as the fallback for each corner attribute read in
     * initialize.
     */
    private float mCornerRadius = 0;
    private float mCornerRadiiTopLeft = 0;
    private float mCornerRadiiTopRight = 0;
    private float mCornerRadiiBottomRight = 0;
    private float mCornerRadiiBottomLeft = 0;

    private int mStrokeColor = 0;
    /**
     * Stroke width in whole pixels; a stroke is applied only while this is above 0.
     */
    private int mStrokeWidth = 0;
    /**
     * Dash length and gap in pixels; a dash width of 0 makes GradientDrawable draw a solid line.
     */
    private float mStrokeDashWidth = 0;
    private float mStrokeDashGap = 0;

    /**
     * 是否启用选中效果
     */
    private boolean isPressEffectEnable = false;

    private GradientDrawable mNormalBackgroundDrawable = new GradientDrawable();
    private GradientDrawable mPressedDrawable = new GradientDrawable();
    private StateListDrawable mStateListDrawable = new StateListDrawable();

    /**
     * Without attrs, every field keeps its declared default, including a pressed color of 0.
     */
    public ShapeButton(Context context) {
        super(context);
        initialize(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * setCornerRadii takes eight values, an x and a y radius per corner, in the order top-left,
     * top-right, bottom-right, bottom-left. Repeating each radius gives circular corners, so
     * topLeft 8 with the others 0 yields {8,8,0,0,0,0,0,0}. A new array is built on each call.
     */
    private float[] getCornerRadii() {
        return new float[]{
                mCornerRadiiTopLeft, mCornerRadiiTopLeft,
                mCornerRadiiTopRight, mCornerRadiiTopRight,
                mCornerRadiiBottomRight, mCornerRadiiBottomRight,
                mCornerRadiiBottomLeft, mCornerRadiiBottomLeft};
    }

    private void initialize(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeButton);

            mBackgroundColor = typedArray.getColor(R.styleable.ShapeButton_sv_backgroundColor, 0);
            // mCornerRadius must be read first, because it is the default for each corner below.
            // For example, cornerRadius 10 and topLeft 4 give {4,4,10,10,10,10,10,10}.
            mCornerRadius = typedArray.getDimension(R.styleable.ShapeButton_sv_cornerRadius, 0);
            mCornerRadiiTopLeft = typedArray.getDimension(R.styleable.ShapeButton_sv_cornerRadii_topLeft, mCornerRadius);
            mCornerRadiiTopRight = typedArray.getDimension(R.styleable.ShapeButton_sv_cornerRadii_topRight, mCornerRadius);
            mCornerRadiiBottomRight = typedArray.getDimension(R.styleable.ShapeButton_sv_cornerRadii_bottomRight, mCornerRadius);
            mCornerRadiiBottomLeft = typedArray.getDimension(R.styleable.ShapeButton_sv_cornerRadii_bottomLeft, mCornerRadius);

            mStrokeColor = typedArray.getColor(R.styleable.ShapeButton_sv_strokeColor, 0);
            // The cast truncates, so a 1.5px width becomes 1 and anything below 1px turns the
            // stroke off.
            mStrokeWidth = (int) typedArray.getDimension(R.styleable.ShapeButton_sv_strokeWidth, 0);
            mStrokeDashWidth = typedArray.getDimension(R.styleable.ShapeButton_sv_strokeDashWidth, 0);
            mStrokeDashGap = typedArray.getDimension(R.styleable.ShapeButton_sv_strokeDashGap, 0);

            mPressedColor = typedArray.getColor(R.styleable.ShapeButton_sv_pressedColor, 0x33666666);
            isPressEffectEnable = typedArray.getBoolean(R.styleable.ShapeButton_sv_isPressEffectEnable, false);

            // Returns the TypedArray to the shared pool; it must not be read after this.
            typedArray.recycle();
        }
        // Runs for every constructor, so the text keeps its typed case and has no extra font
        // padding above or below.
        setAllCaps(false);
        setIncludeFontPadding(false);
    }

    /**
     * With the press effect on, a new RippleDrawable in mPressedColor wraps the normal drawable on
     * every call. Otherwise the bare drawable becomes the background.
     */
    private void setBackgroundDrawableCompat() {

        /**
         * 按压状态下定义的图像
         */
        if (isPressEffectEnable) {
            // With a null mask, the ripple is clipped to the content layer, so it follows the
            // rounded corners.
            RippleDrawable pressedRippleDrawable = new RippleDrawable(ColorStateList.valueOf(mPressedColor), mNormalBackgroundDrawable, null);
            setBackground(pressedRippleDrawable);
        } else {
            setBackgroundDrawable(mNormalBackgroundDrawable);
        }

    }

    private void setNormalDrawableStroke() {
        // A width of 0 leaves the drawable's stroke untouched.
        if (mStrokeWidth > 0) {
            mNormalBackgroundDrawable.setStroke(mStrokeWidth, mStrokeColor, mStrokeDashWidth, mStrokeDashGap);
        }
    }

    /**
     * The whole style is reapplied after each measure pass, so fields set in initialize or by
     * setters before the first layout reach the drawable. The lint suppression covers the radius
     * array and ripple allocated here.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 常规状态下定义的图像
         */
        mNormalBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        mNormalBackgroundDrawable.setColor(mBackgroundColor);
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setNormalDrawableStroke();

        setBackgroundDrawableCompat();
    }

    /**
     * Keeps the shaped drawable instead of letting View install a plain color background, and
     * stores the color so the next onMeasure does not revert it.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        mNormalBackgroundDrawable.setColor(backgroundColor);
        setBackgroundDrawableCompat();
    }

    public void setCornerRadiiBottomLeft(float cornerRadiiBottomLeft) {
        mCornerRadiiBottomLeft = cornerRadiiBottomLeft;
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setBackgroundDrawableCompat();
    }

    public void setCornerRadiiBottomRight(float cornerRadiiBottomRight) {
        mCornerRadiiBottomRight = cornerRadiiBottomRight;
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setBackgroundDrawableCompat();
    }

    public void setCornerRadiiTopLeft(float cornerRadiiTopLeft) {
        mCornerRadiiTopLeft = cornerRadiiTopLeft;
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setBackgroundDrawableCompat();
    }

    public void setCornerRadiiTopRight(float cornerRadiiTopRight) {
        mCornerRadiiTopRight = cornerRadiiTopRight;
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setBackgroundDrawableCompat();
    }

    /**
     * Overwrites all four per-corner radii, discarding any individual corner values set earlier.
     */
    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        mCornerRadiiTopLeft = cornerRadius;
        mCornerRadiiTopRight = cornerRadius;
        mCornerRadiiBottomRight = cornerRadius;
        mCornerRadiiBottomLeft = cornerRadius;
        mNormalBackgroundDrawable.setCornerRadii(getCornerRadii());
        setBackgroundDrawableCompat();
    }

    public void setPressEffectEnable(boolean pressEffectEnable) {
        isPressEffectEnable = pressEffectEnable;
        setBackgroundDrawableCompat();
    }

    /**
     * The new color shows only while the press effect is enabled, because only the ripple uses it.
     */
    public void setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
        setBackgroundDrawableCompat();
    }

    /**
     * Has a visible effect only once the stroke width is above 0.
     */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        setNormalDrawableStroke();
        setBackgroundDrawableCompat();
    }

    public void setStrokeDashGap(float strokeDashGap) {
        mStrokeDashGap = strokeDashGap;
        setNormalDrawableStroke();
        setBackgroundDrawableCompat();
    }

    public void setStrokeDashWidth(float strokeDashWidth) {
        mStrokeDashWidth = strokeDashWidth;
        setNormalDrawableStroke();
        setBackgroundDrawableCompat();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        setNormalDrawableStroke();
        setBackgroundDrawableCompat();
    }
}
