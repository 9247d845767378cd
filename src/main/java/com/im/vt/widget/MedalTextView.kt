/*
 * Shows a line of text followed by a small square medal image, built in code as a ConstraintLayout
 * holding an AppCompatTextView and an ImageView. The constructor links the two children into a
 * packed chain and reads an optional medal drawable and margin from XML. Each measure pass sizes
 * the medal from the container's height. That size is reused when a medal is requested from a URL
 * through Glide, whose callbacks set the medal's visibility only for the latest URL.
 */
package com.im.vt.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.im.vt.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class MedalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stored on every setText call; the displayed text is always read back from tvShow.
     * Kotlin callers also use it as the `text` property.
     */
    var text: CharSequence? = null
        /**
         * The JVM names keep this property's accessors from clashing with the explicit getText()
         * and setText(CharSequence?) methods, which have the same JVM signatures.
         */
        @JvmName("getTextValue") get() = tvShow.text
        @JvmName("setTextValue") set(value) { field = value; tvShow.text = value }
    private var haveMedal = false
    /**
     * Side of the square medal in pixels, 60% of the last measured height; it stays 0 until the
     * first measure.
     */
    private var medalWidth = 0
    /**
     * Latest URL requested; the load callbacks compare against it to drop results for older URLs.
     */
    private var medalUrl: String? = null

    companion object {
        /**
         * Fixed ids so the two children's constraints can reference each other.
         */
        private const val ID_TV_SHOW = 998
        private const val ID_IV_MEDAL = 999
    }

    private val tvShow: AppCompatTextView
    private val ivMedal: ImageView

    init {
        // The text view is built from the same attrs and style, so text attributes given to this
        // widget in XML style the inner text.
        tvShow = AppCompatTextView(context, attrs, defStyleAttr)
        // Padding and background belong to this container only.
        tvShow.setPadding(0, 0, 0, 0)
        tvShow.background = null
        tvShow.id = ID_TV_SHOW
        ivMedal = ImageView(context)
        ivMedal.scaleType = ImageView.ScaleType.CENTER_CROP
        ivMedal.id = ID_IV_MEDAL
        addView(tvShow)
        addView(ivMedal)

        // Width 0 with MATCH_CONSTRAINT_WRAP lets the text wrap its content but not grow past the
        // medal, and the packed chain with bias 0 keeps text and medal together at the start.
        var layoutParams = tvShow.layoutParams as LayoutParams
        layoutParams.width = 0
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = ID_IV_MEDAL
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        layoutParams.horizontalBias = 0f
        tvShow.layoutParams = layoutParams

        // Width and height 0 with ratio "w,1:1" make the medal's width follow its height, so it
        // stays square; the height is then set in onMeasure.
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.dimensionRatio = "w,1:1"
        layoutParams.startToEnd = ID_TV_SHOW
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MedalTextView)
        val medal = typedArray.getDrawable(R.styleable.MedalTextView_medal)
        // Gap between text and medal, 3dp when the attribute is absent.
        layoutParams.marginStart =
            typedArray.getDimensionPixelSize(R.styleable.MedalTextView_medalMargin, QMUIDisplayHelper.dp2px(3))
        ivMedal.layoutParams = layoutParams
        if (medal != null) {
            setHaveMedal(true)
            ivMedal.setImageDrawable(medal)
        } else {
            setHaveMedal(false)
        }

        typedArray.recycle()
    }

    private fun setHaveMedal(value: Boolean) {
        haveMedal = value
        ivMedal.visibility = if (haveMedal) View.VISIBLE else View.GONE
    }

    fun getText(): CharSequence? {
        return tvShow.text
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a view measured 50px tall gives medalWidth 30, so the medal becomes 30x30;
        // because super.onMeasure has already run, the new height is used by later measure passes.
        medalWidth = (measuredHeight * 0.6).toInt()
        val layoutParams = ivMedal.layoutParams as LayoutParams
        layoutParams.height = medalWidth
        ivMedal.layoutParams = layoutParams
    }

    @SuppressLint("ResourceType")
    fun setMedalResource(@DrawableRes resId: Int) {
        // Any id above 0 counts as a medal; 0 hides the image view.
        setHaveMedal(resId > 0)
        ivMedal.setImageResource(resId)
    }

    fun setMedalUrl(url: String?) {
        medalUrl = url
        // Null or blank resets the image and hides the medal without starting a load.
        if (url.isNullOrBlank()) {
            ivMedal.setImageResource(0)
            setHaveMedal(false)
            return
        }

        val builder = Glide.with(context).load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            ).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Ignores failures for a URL that is no longer current; for the current one
                    // the medal is hidden, and returning true stops Glide from passing the failure
                    // on.
                    if (model != medalUrl) return true
                    setHaveMedal(false)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Example: after setMedalUrl("a") then setMedalUrl("b"), a late result for "a"
                    // is ignored here. Returning true keeps the drawable from reaching the preload
                    // target, so it is applied to ivMedal directly.
                    if (model != medalUrl) return true
                    setHaveMedal(true)
                    ivMedal.setImageDrawable(resource)
                    return true
                }
            })
        // Before the first measure medalWidth is 0, so the image is fetched at its own size.
        if (medalWidth > 0) {
            builder.preload(medalWidth, medalWidth)
        } else {
            builder.preload()
        }
    }

    fun setText(value: CharSequence?) {
        // Goes through the property setter, which stores the value and writes it to tvShow.
        this.text = value
        tvShow.text = value
    }

    fun setText(@StringRes resId: Int) {
        // Resolves the string from this view's resources and routes it through the CharSequence
        // overload.
        setText(context.resources.getString(resId))
    }
}
