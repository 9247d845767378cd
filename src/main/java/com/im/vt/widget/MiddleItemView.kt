/*
 * Renders a settings-style row from a bound layout: a title, a subtitle, an arrow icon and a
 * divider line. The constructor inflates the layout into this LinearLayout and applies the XML
 * attributes once, with defaults for anything left out. After that, the public getters and setters
 * read and change the title and subtitle views directly. The subtitle setters differ in whether
 * they also change visibility and color.
 */
package com.im.vt.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.im.vt.R
import com.im.vt.databinding.LayoutMiddleItemInfoBinding

class MiddleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set in init through initLayout before any public method can run.
     */
    private lateinit var bind: LayoutMiddleItemInfoBinding

    init {
        initLayout(context, attrs)
    }

    /**
     * Uses the system display metrics rather than this context's to turn dp into pixels.
     */
    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // attachToRoot true adds the inflated views as children of this LinearLayout.
        bind = LayoutMiddleItemInfoBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiddleItemView)
        //标题宽度 = 最小宽度
        val minTitleWidth = typedArray.getDimension(R.styleable.MiddleItemView_minTitleWidth, dp2px(80f))
        //标题文字
        val titleText = typedArray.getString(R.styleable.MiddleItemView_title)
        //标题文字大小
        val titleTextSize = typedArray.getDimension(R.styleable.MiddleItemView_titleSize, sp2px(16f))
        //标题文字颜色
        val titleTextColor =
            typedArray.getColor(R.styleable.MiddleItemView_titleColor, resources.getColor(R.color.textPrimary))
        //子标题内容
        val subTitleText = typedArray.getString(R.styleable.MiddleItemView_subTitle)
        //子标题文字大小
        val subTitleTextSize = typedArray.getDimension(R.styleable.MiddleItemView_subTitleSize, sp2px(16f))
        //子标题文字颜色
        val subTitleTextColor =
            typedArray.getColor(R.styleable.MiddleItemView_subTitleColor, resources.getColor(R.color.textTip))
        //箭头是否显示
        val isArrowShow = typedArray.getBoolean(R.styleable.MiddleItemView_isShowArrow, true)
        //线是否显示
        val isLineShow = typedArray.getBoolean(R.styleable.MiddleItemView_isShowLine, false)
        //线颜色 line_color
        val lineColor = typedArray.getColor(R.styleable.MiddleItemView_lineColor, resources.getColor(R.color.line_color))
        typedArray.recycle();
        //属性设置
        bind.apply {
            ((tvTitle.layoutParams) as LayoutParams).width = minTitleWidth.toInt()
            // The title width is set to exactly the min-width value, 80dp by default. The sizes
            // read from XML are already pixels, so COMPLEX_UNIT_PX keeps them from being scaled a
            // second time.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            tvTitle.text = titleText
            tvTitle.setTextColor(titleTextColor)
            tvSubTitle.text = subTitleText
            tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize)
            tvSubTitle.setTextColor(subTitleTextColor)
            // The arrow shows unless the attribute turns it off; the divider stays hidden unless
            // it is turned on.
            ivMore.visibility = if (isArrowShow) View.VISIBLE else View.GONE
            lineView.visibility = if (isLineShow) View.VISIBLE else View.GONE
            lineView.setBackgroundColor(lineColor)
        }
    }

    /**
     * Like dp2px, scales by the system font scale and density rather than this context's.
     */
    private fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
    }

    /**
     * Returns the plain string, so any spans in the text are dropped.
     */
    fun getSubTitle(): String {
        return bind.tvSubTitle.text.toString()
    }

    fun getTitle(): String {
        return bind.tvTitle.text.toString()
    }

    /**
     * Null or blank hides the subtitle with INVISIBLE, so the row keeps its space. tip picks the
     * textTip color, otherwise textSecond is used.
     */
    fun setSubTitle(description: String?, tip: Boolean) {
        bind.tvSubTitle.visibility = if (description.isNullOrBlank()) {
            INVISIBLE
        } else {
            VISIBLE
        }
        bind.tvSubTitle.text = description
        if (tip) {
            bind.tvSubTitle.setTextColor(context.getColor(R.color.textTip))
        } else {
            bind.tvSubTitle.setTextColor(context.getColor(R.color.textSecond))
        }
    }

    /**
     * Behaves like setSubTitle(description, tip) with tip set to false.
     */
    fun setSubTitleAndColor(description: String?) {
        bind.tvSubTitle.visibility = if (description.isNullOrBlank()) {
            INVISIBLE
        } else {
            VISIBLE
        }
        bind.tvSubTitle.text = description
        bind.tvSubTitle.setTextColor(context.getColor(R.color.textSecond))
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        bind.tvSubTitle.setTextColor(color)
    }

    fun setSubTitleColorRes(@ColorRes id: Int) {
        bind.tvSubTitle.setTextColor(resources.getColor(id))
    }

    fun setSubTitleEllipsize(where: TextUtils.TruncateAt) {
        bind.tvSubTitle.ellipsize = where
    }

    /**
     * The textSize setter takes sp, unlike the pixel sizes applied from XML in initLayout.
     */
    fun setSubTitleSize(size: Float) {
        bind.tvSubTitle.textSize = size
    }

    fun setTitle(title: String) {
        bind.tvTitle.text = title
    }


    fun setTitleColor(@ColorInt color: Int) {
        bind.tvTitle.setTextColor(color)
    }

    fun setTitleColorRes(@ColorRes id: Int) {
        bind.tvTitle.setTextColor(resources.getColor(id))
    }

    /**
     * Size is in sp, as for setSubTitleSize.
     */
    fun setTitleSize(size: Float) {
        bind.tvTitle.textSize = size
    }

    fun setTitle(@StringRes redId: Int) {
        bind.tvTitle.setText(redId)
    }

    @SuppressLint("ResourceType")
    fun setSubTitleAndColor(@StringRes redId: Int) {
        // Id 0 clears the text instead of looking up a resource; only ids above 0 make the
        // subtitle visible.
        if (redId != 0) bind.tvSubTitle.setText(redId) else bind.tvSubTitle.text = null
        bind.tvSubTitle.visibility = if (redId > 0) {
            VISIBLE
        } else {
            INVISIBLE
        }
        bind.tvSubTitle.setTextColor(context.getColor(R.color.textSecond))
    }

    /**
     * Changes only the text. Visibility and color set by the other subtitle setters stay as they
     * were, so a subtitle hidden earlier stays hidden.
     */
    fun setSubTitle(description: String) {
        bind.tvSubTitle.text = description
    }
}
