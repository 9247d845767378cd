/*
 * Shows an avatar image clipped to a circle, rounded or cut-corner shape with an optional border,
 * and can lay a pendant frame image over it, centred on top. The constructor reads the XML
 * attributes once and builds a ShapeAppearanceModel, which the field keeps so that setCircle and
 * setRound can rebuild it from the current shape. When the pendant is enabled, onMeasure sizes the
 * pendant larger than the avatar by pendantRatio, and onLayout turns off the parent's clipping so
 * the overflow stays visible. Images come from drawables or, through Glide, from URLs.
 */
package com.im.vt.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.im.vt.R

@Suppress("DEPRECATION")
class PendantImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Matched against the cornerType attribute by ordinal, so the XML values must follow this
     * order: CIRCLE=0, ROUND=1, SHARP=2.
     */
    enum class CornerType {
        //@formatter:off
        CIRCLE,  //圆形
        ROUND,   //半径角
        SHARP;   //直角
        //@formatter:on
    }

    companion object {
        private const val TAG = "AvatarView"
    }

    /**
     * Indexed by the integer value of android:scaleType; the order matches that attribute's enum
     * values, from matrix=0 to centerInside=7.
     */
    private val scaleTypeArray = arrayOf(
        ImageView.ScaleType.MATRIX,
        ImageView.ScaleType.FIT_XY,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER,
        ImageView.ScaleType.CENTER_CROP,
        ImageView.ScaleType.CENTER_INSIDE
    )
    private var shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel()
    /**
     * The avatar's width divided by the pendant's width; values below 1 make the pendant larger
     * than the avatar.
     */
    private var pendantRatio = 0.58f

    private val ivAvatar: ShapeableImageView =
        LayoutInflater.from(context).inflate(R.layout.layout_pendant_image_view, null)
            .findViewById(R.id.shape_iv)
    /**
     * Fixed at construction; every pendant operation checks it, because the pendant view is only
     * added to the layout when this is true.
     */
    private val hasPendant: Boolean
    private val ivPendant: ImageView = ImageView(context)
    private var strokeColor: ColorStateList? = null
    private var strokeWidth = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PendantImageView)
        hasPendant = array.getBoolean(R.styleable.PendantImageView_hasPendant, true)
        addView(ivAvatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (hasPendant) {
            addView(ivPendant)
            ivPendant.scaleType = ImageView.ScaleType.FIT_XY
            // The params were created by addView, so setting gravity on them in place centres the
            // pendant without another setLayoutParams call.
            val lp = ivPendant.layoutParams as LayoutParams
            lp.gravity = Gravity.CENTER
        }

        // Any exception while the attributes are parsed is printed, and the remaining setup is
        // skipped; the finally block still recycles the array.
        try {
            val src = array.getDrawable(R.styleable.PendantImageView_android_src)
            val pendant = array.getDrawable(R.styleable.PendantImageView_pendant)
            val scaleType = array.getInt(R.styleable.PendantImageView_android_scaleType, -1)
            // A non-zero style resource takes priority: the whole shape is then read from that
            // style, and cornerType and the corner sizes are ignored.
            val defStyleResId =
                array.getResourceId(R.styleable.PendantImageView_defStyleResId, 0)
            val cornerType =
                array.getInt(R.styleable.PendantImageView_cornerType, CornerType.CIRCLE.ordinal)
            strokeColor = getColorStateList(context, array, R.styleable.PendantImageView_borderColor)
            strokeWidth =
                array.getDimensionPixelSize(R.styleable.PendantImageView_borderWidth, 0).toFloat()
            pendantRatio = array.getFloat(R.styleable.PendantImageView_pendantRatio, pendantRatio)
            ivAvatar.setImageDrawable(src)
            if (scaleType >= 0) {
                ivAvatar.scaleType = scaleTypeArray[scaleType]
            } else {
                ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            if (hasPendant) {
                ivPendant.setImageDrawable(pendant)
            }

            shapeAppearanceModel = if (defStyleResId > 0) {
                ShapeAppearanceModel.builder(
                    context,
                    attrs,
                    defStyleAttr,
                    defStyleResId
                ).build()
            } else {
                // CIRCLE and ROUND use rounded corners and SHARP uses cut corners; a circle is a
                // 50% relative radius on every corner, so it follows the view's size.
                val builder = ShapeAppearanceModel.builder()
                builder.setAllCorners(
                    if (cornerType == CornerType.SHARP.ordinal) CutCornerTreatment() else RoundedCornerTreatment()
                )
                if (cornerType == CornerType.CIRCLE.ordinal) {
                    builder.setAllCornerSizes(RelativeCornerSize(50 / 100f))
                } else {
                    // cornerSize is the default for all corners (0 when not set), and each
                    // per-corner attribute overrides it only for its own corner; for example,
                    // cornerSize=8dp with topLeftCorner=50% gives one relative corner and three
                    // 8dp corners.
                    val cornerSize = getRealCornerSize(
                        array, R.styleable.PendantImageView_cornerSize,
                        AbsoluteCornerSize(0f)
                    )
                    builder.setAllCornerSizes(cornerSize)
                    builder.setTopLeftCornerSize(
                        getRealCornerSize(array, R.styleable.PendantImageView_topLeftCorner, cornerSize)
                    )
                    builder.setTopRightCornerSize(
                        getRealCornerSize(array, R.styleable.PendantImageView_topRightCorner, cornerSize)
                    )
                    builder.setBottomLeftCornerSize(
                        getRealCornerSize(array, R.styleable.PendantImageView_bottomLeftCorner, cornerSize)
                    )
                    builder.setBottomRightCornerSize(
                        getRealCornerSize(array, R.styleable.PendantImageView_bottomRightCorner, cornerSize)
                    )
                }
                builder.build()
            }

            strokeColor?.let {
                ivAvatar.strokeColor = it
            }
            ivAvatar.strokeWidth = strokeWidth
            // The avatar is inset by half the stroke width on each side, so a 4px border gives 2px
            // of padding.
            val padding = (strokeWidth / 2).toInt()
            ivAvatar.setPadding(padding, padding, padding, padding)
            ivAvatar.shapeAppearanceModel = shapeAppearanceModel
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }
    }

    /**
     * A colour resource reference is resolved through AppCompatResources so that selector
     * resources work; a literal colour, or a reference that fails to resolve, falls back to the
     * TypedArray's own value, and an unset attribute gives null.
     */
    private fun getColorStateList(
        context: Context, attributes: TypedArray,
        @StyleableRes index: Int
    ): ColorStateList? {
        if (attributes.hasValue(index)) {
            val resourceId =
                attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value =
                    AppCompatResources.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * A fraction such as 50% becomes a relative size (0.5 of the shape); a dimension such as 8dp
     * is converted to pixels; any other type, or a missing value, returns defaultValue.
     */
    private fun getRealCornerSize(
        a: TypedArray, index: Int,
        defaultValue: CornerSize
    ): CornerSize {
        val value = a.peekValue(index) ?: return defaultValue
        return when (value.type) {
            TypedValue.TYPE_FRACTION -> RelativeCornerSize(
                value.getFraction(
                    1.0f, 1.0f
                )
            )
            TypedValue.TYPE_DIMENSION -> AbsoluteCornerSize(
                value.getDimension(
                    a.resources.displayMetrics
                )
            )
            else -> defaultValue
        }
    }

    /**
     * The pendant is measured larger than this view, so the parent must not clip children or
     * padding, or the overflow would be cut off.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (hasPendant) {
            val parent = parent
            if (parent is ViewGroup) {
                parent.clipChildren = false
                parent.clipToPadding = false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hasPendant) {
            // The pendant size comes from the avatar's inner width. For example, a width of 100
            // with a stroke of 4 and a ratio of 0.58 gives (100 − 8) / 0.58 ≈ 158px, square and
            // exact.
            val size = ((measuredWidth - 2 * strokeWidth) / pendantRatio).toInt()
            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            measureChild(ivPendant, widthMeasureSpec, widthMeasureSpec)
        }
    }

    val imageView: ShapeableImageView
        get() = ivAvatar

    /**
     * A null URL is ignored; otherwise the image loads with the default header drawable as both
     * placeholder and error image.
     */
    fun loadAvatar(url: String?) {
        if(null != url){
            this.setImageUrl(url, R.drawable.ic_default_header)
        }
    }

    @JvmOverloads
    fun setCircle(strokeWidth: Int = 0) {
        val builder = shapeAppearanceModel.toBuilder()
        builder.setAllCorners(RoundedCornerTreatment())
        builder.setAllCornerSizes(RelativeCornerSize(50 / 100f))
        this.shapeAppearanceModel = builder.build()
        ivAvatar.strokeWidth = strokeWidth.toFloat()
        ivAvatar.setPadding(
            (strokeWidth / 2),
            (strokeWidth / 2),
            (strokeWidth / 2),
            (strokeWidth / 2)
        )
        ivAvatar.shapeAppearanceModel = shapeAppearanceModel
    }

    fun setColorFilter(cf: ColorFilter?) {
        ivAvatar.colorFilter = cf
    }

    fun setImageResource(@DrawableRes resId: Int) {
        ivAvatar.setImageResource(resId)
    }

    @JvmOverloads
    fun setImageUrl(url: String?, @DrawableRes errorId: Int = 0) {
        Glide.with(context)
            .load(url)
            .placeholder(errorId)
            .error(errorId)
            .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(ivAvatar)
    }

    fun setPendantResource(@DrawableRes resId: Int) {
        if (hasPendant) {
            ivPendant.setImageResource(resId)
        }
    }

    fun setPendantUrl(url: String?) {
        if (hasPendant) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(ivPendant)
        }
    }

    /**
     * round is an absolute radius in pixels, not dp; the stroke and padding are replaced the same
     * way as in setCircle.
     */
    fun setRound(round: Int, strokeWidth: Int) {
        val builder = shapeAppearanceModel.toBuilder()
        builder.setAllCorners(RoundedCornerTreatment())
        // 设置圆角的半径
        builder.setAllCornerSizes(AbsoluteCornerSize(round.toFloat()))
        this.shapeAppearanceModel = builder.build()
        ivAvatar.strokeWidth = strokeWidth.toFloat()
        ivAvatar.setPadding(
            (strokeWidth / 2),
            (strokeWidth / 2),
            (strokeWidth / 2),
            (strokeWidth / 2)
        )
        ivAvatar.shapeAppearanceModel = shapeAppearanceModel
    }

    fun setStrokeColor(@ColorInt color: Int) {
        ivAvatar.strokeColor = ColorStateList.valueOf(color)
    }

}
