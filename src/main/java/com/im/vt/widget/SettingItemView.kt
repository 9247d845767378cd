/*
 * A settings row built on ConstraintLayout: the constructor inflates a fixed child layout into
 * this view, binds its children and reads the styled attributes once to set texts, sizes, colours,
 * icons, dividers and margins. The right side shows either the switch or the group holding the
 * subtitle, sub-icon and arrow, chosen by the attribute stored in mShowSwitchBtn. After
 * construction, public setters and getters act directly on the bound children. A numeric badge is
 * created only on first request and then reused. Every other member needs initLayout to have run
 * first, because the lateinit fields are assigned there.
 */
package com.im.vt.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.TypefaceCompat

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.ui.view.HeadImageView
import com.kyleduo.switchbutton.SwitchButton

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //Item根布局
    private lateinit var mRootView: View

    //左侧图片
    private lateinit var mIvLogo: ImageView

    //左侧标题栏
    private lateinit var mVgTitle: LinearLayoutCompat

    //左侧主标题
    private lateinit var mTvTitle: TextView

    //左侧副标题
    private lateinit var mTvDesc: TextView

    //右侧区域标题
    private lateinit var mTvSubTitle: TextView

    //右侧区域图片
    private lateinit var mIvSubIcon: HeadImageView

    //右侧区域辅助标题和箭头父容器
    private lateinit var mVgArrowSubTitle: View

    //右侧区域图片和标题父容器
    private lateinit var mVgSubTitle: View

    //箭头样式
    private lateinit var mIvRightArrow: ImageView

    //右侧区域switch开关
    private lateinit var mSwitch: SwitchButton

    //qbadgeview
    private var mBadgeView: Badge? = null

    //分割线
    private lateinit var mDividerLineTop: View

    private lateinit var mDividerLineBottom: View

    private lateinit var mTvNotifyPoint: TextView

    /**
     * 是否显示右侧默认箭头
     */
    private var mShowRightArrow = false

    /**
     * 是否显示右侧开关按钮
     */
    private var mShowSwitchBtn = false

    /**
     * Builds a badge, attaches it over mRootView and returns it, so it needs the root view to be
     * bound already. It sits vertically centred at the end edge, offset 32 inward, with no shadow.
     */
    private fun addBadgeAtCount(number: Int): Badge {
        val badge = QBadgeView(context)
            .setBadgeNumber(number)
            .setShowShadow(false)
            .setBadgeTextSize(8f, true)
            .setBadgeGravity(Gravity.CENTER_VERTICAL or Gravity.END)
            .setGravityOffset(32f, 0f, true)
        return badge.bindTarget(mRootView)
    }

    /**
     * Converts with the system display metrics rather than this view's context. For example, 16dp
     * at density 2.75 gives 44px.
     */
    private fun dp2px(dpVal: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal,
            Resources.getSystem().displayMetrics
        )
    }


    /**
     * Runs once from init. It reads all attributes into locals, recycles the array, and only then
     * applies them. Attributes are read by styleable index, so the indices must stay in step with
     * R.styleable.SettingItemView.
     */
    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // Passing this as the parent attaches the inflated children directly, so each findViewById
        // below resolves within this view.
        LayoutInflater.from(context).inflate(R.layout.layout_item_info, this)

        mRootView = findViewById(R.id.root_view)
        mIvLogo = findViewById(R.id.iv_logo)
        mVgTitle = findViewById(R.id.vg_title)
        mTvTitle = findViewById(R.id.tv_title)
        mTvDesc = findViewById(R.id.tv_desc)
        mTvSubTitle = findViewById(R.id.tv_subTitle)
        mIvSubIcon = findViewById(R.id.iv_sub_icon)
        // Overwritten further down by the logo-circle attribute; until then the sub-icon is
        // circular.
        mIvSubIcon.setCircle(true)
        mTvNotifyPoint = findViewById(R.id.tv_notify_point)
        mIvRightArrow = findViewById(R.id.iv_more)
        mVgSubTitle = findViewById(R.id.vg_sub_title)
        mVgArrowSubTitle = findViewById(R.id.vg_arrow_sub_title)
        mSwitch = findViewById(R.id.switch_item)

        mDividerLineTop = findViewById(R.id.v_divider_line_top)
        mDividerLineBottom = findViewById(R.id.v_divider_line_bottom)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        // Drives the default title colour, the default divider colour and the switch drawables
        // below.
        val isDarkStyle = typedArray.getBoolean(1, false)

        val logoDrawable = typedArray.getDrawable(11)
        // -1 is a sentinel for "not set", later mapped to WRAP_CONTENT.
        val logoIconSize = typedArray.getDimension(12, -1f).toInt()
        val logoMarginStart =
            typedArray.getDimension(13, dp2px(10f)).toInt()

        val tvTitle = typedArray.getString(26)
        // On API 26+ the font attribute may be absent and return null, in which case the typeface
        // from the inflated layout is kept. Older versions always use the bundled regular font.
        val tvTitleFontStyle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typedArray.getFont(27)
        } else {
            TypefaceCompat.createFromResourcesFontFile(
                context,
                context.resources,
                R.font.alibabapuhuiti_2_55_regular,
                "",
                Typeface.NORMAL
            )

        }

        // Size is in pixels from sp2px, so it is applied with COMPLEX_UNIT_PX; 16sp at a scaled
        // density of 3 gives 48px.
        val titleSize =
            typedArray.getDimension(29, sp2px(16f))
        val titleColor = typedArray.getColor(
            28,
            resources.getColor(if (isDarkStyle) R.color.white else R.color.textPrimary)
        )


        val logoBadge = typedArray.getDrawable(17)
        val logoRoundSize =
            typedArray.getDimension(19, Utils.dip2px(2f).toFloat())
                .toInt()
        val logoCircle =
            typedArray.getBoolean(18, false)
        // Kept as a float and compared against -1f, unlike the other size sentinels, which are
        // truncated to Int.
        val thumbLogoIconSize =
            typedArray.getDimension(20, -1f)

        val tvSubTitle = typedArray.getString(22)
        val subTitleSize =
            typedArray.getDimension(25, sp2px(15f))
        val subTitleColor = typedArray.getColor(
            24,
            resources.getColor(R.color.textTip)
        )


        val rightArrow = typedArray.getDrawable(0)

        val desc = typedArray.getString(2)
        val descMainSize =
            typedArray.getDimension(4, sp2px(13f))
        val descMainColor = typedArray.getColor(
            3,
            resources.getColor(R.color.textTip)
        )

        //是否显示右侧带开关按钮
        mShowSwitchBtn = typedArray.getBoolean(33, false)
        //是否显示右侧默认箭头
        mShowRightArrow = typedArray.getBoolean(32, true)

        //是否显示顶部分割线
        val showTopDividerLine =
            typedArray.getBoolean(34, false)
        //是否显示底部部分割线
        val showBottomDividerLine =
            typedArray.getBoolean(31, false)

        //左侧图片起始边距
        val logoSize = typedArray.getDimension(16, -1f).toInt()
        //右侧区域结束边距
        val internalSize =
            typedArray.getDimension(14, -1f).toInt()
        //左右两侧通用边距
        val lrMargin = typedArray.getDimension(
            15,
            dp2px(16f)
        ).toInt()


        //分割线是否与标题左侧对齐
        val showCustomDivider =
            typedArray.getBoolean(5, false)

        //分割线起止边距
        val dividerStartMargin =
            typedArray.getDimension(10, logoSize.toFloat()).toInt()
        // Same chain through internalSize for the end side.
        val dividerEndMargin =
            typedArray.getDimension(8, internalSize.toFloat()).toInt()

        val dividerSize =
            typedArray.getDimension(7, dp2px(0.5f)).toInt()
        //分割线颜色
        val dividerColor = typedArray.getColor(
            6,
            resources.getColor(if (isDarkStyle) R.color.line_color else R.color.colorDivider)
        )

        // Every attribute value needed later has been copied out by now; the array must not be
        // touched after recycling.
        typedArray.recycle()

        if (isDarkStyle) {
            mSwitch.setThumbDrawableRes(R.drawable.miui_thumb_drawable_dark)
            mSwitch.setBackDrawableRes(R.drawable.miui_back_drawable_dark)
        } else {
            mSwitch.setThumbDrawableRes(R.drawable.miui_thumb_drawable)
            mSwitch.setBackDrawableRes(R.drawable.miui_back_drawable)
        }

        mTvTitle.text = tvTitle // 标题设置
        if (tvTitleFontStyle != null) {
            mTvTitle.typeface = tvTitleFontStyle
        }
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize) // 字的大小设置
        mTvTitle.setTextColor(titleColor) // 字的颜色设置


        // INVISIBLE, not GONE, so the right-hand group keeps its width when the subtitle is empty.
        mTvSubTitle.visibility =
            if (tvSubTitle.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        mTvSubTitle.text = tvSubTitle // 右侧标题设置
        mTvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize) // 右侧标题字的大小设置
        mTvSubTitle.setTextColor(subTitleColor) // 右侧标题字的颜色设置


        // GONE, so an empty description removes its line from the title block.
        mTvDesc.visibility =
            if (desc.isNullOrBlank()) View.GONE else View.VISIBLE
        mTvDesc.text = desc //  副标题设置
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMainSize) // 副标题字的大小设置
        mTvDesc.setTextColor(descMainColor) // 副标题字的颜色设置

        if (logoDrawable != null) {
            mIvLogo.visibility = View.VISIBLE
            mIvLogo.setImageDrawable(logoDrawable) // Logo设置
        } else {
            mIvLogo.visibility = View.GONE
        }
        // The logo is always tinted with the title colour, so a dark style also recolours the
        // logo.
        mIvLogo.imageTintList = ColorStateList.valueOf(titleColor)

        // These layout params are changed in place without setLayoutParams; because this runs in
        // the constructor, the first measure pass picks them up.
        if (logoIconSize != -1) { // Logo大小设置
            (mIvLogo.layoutParams as LayoutParams).width = logoIconSize
            (mIvLogo.layoutParams as LayoutParams).height = logoIconSize
        } else { // 默认大小设置
            (mIvLogo.layoutParams as LayoutParams).width = LayoutParams.WRAP_CONTENT
            (mIvLogo.layoutParams as LayoutParams).height = LayoutParams.WRAP_CONTENT
        }

        (mVgTitle.layoutParams as LayoutParams).marginStart =
            logoMarginStart //标题与logo的间距
        // goneStartMargin applies only while the logo is GONE. It keeps the title at the same
        // start inset the logo would have had.
        if (logoSize != -1) { // logo 起始边距及logo隐藏时标题的起始边距
            (mVgTitle.layoutParams as LayoutParams).goneStartMargin = logoSize
            (mIvLogo.layoutParams as LayoutParams).marginStart = logoSize
        } else {
            (mVgTitle.layoutParams as LayoutParams).goneStartMargin = lrMargin
            (mIvLogo.layoutParams as LayoutParams).marginStart = lrMargin
        }

        // -1 from the attribute means the right group uses lrMargin instead.
        if (internalSize != -1) {
            (mVgSubTitle.layoutParams as LayoutParams).marginEnd = internalSize
        } else {
            (mVgSubTitle.layoutParams as LayoutParams).marginEnd = lrMargin
        }

        mIvSubIcon.setCircle(logoCircle)
        mIvSubIcon.setRound(logoRoundSize)
        if (logoBadge != null) { // 设置图标
            mIvSubIcon.visibility = View.VISIBLE
            val logoLayout = mIvSubIcon.layoutParams as LayoutParams

            // Width and height both come from one dimension, so the sub-icon is square.
            if (thumbLogoIconSize != -1f) {
                logoLayout.width = thumbLogoIconSize.toInt()
                logoLayout.height = logoLayout.width
            } else {
                logoLayout.width = LayoutParams.WRAP_CONTENT
                logoLayout.height = LayoutParams.WRAP_CONTENT

            }
            // Reassigning the params triggers a new layout for this child.
            mIvSubIcon.layoutParams = logoLayout
            mIvSubIcon.setImageDrawable(logoBadge)
        } else {
            mIvSubIcon.visibility = View.GONE
        }
        // With no drawable attribute, the arrow keeps the image from the inflated layout.
        if (rightArrow != null) { // 右侧箭头设置
            mIvRightArrow.setImageDrawable(rightArrow)
        }


        // Exactly one of the switch and the subtitle/arrow group is visible. The arrow's own
        // visibility is set separately below and matters only when its group is shown.
        if (mShowSwitchBtn) {
            mVgArrowSubTitle.visibility = View.GONE
            mSwitch.visibility = View.VISIBLE
        } else {
            mSwitch.visibility = View.GONE
            mVgArrowSubTitle.visibility = View.VISIBLE
        }
        mIvRightArrow.visibility = if (mShowRightArrow) View.VISIBLE else View.GONE
        mDividerLineTop.visibility = if (showTopDividerLine) View.VISIBLE else View.GONE
        mDividerLineBottom.visibility = if (showBottomDividerLine) View.VISIBLE else View.GONE

        // When aligned to the title block, only the start constraint changes; the start-margin
        // attributes are not applied, so the layout's own margins remain.
        if (showCustomDivider) { //分割线起始对齐
            (mDividerLineTop.layoutParams as LayoutParams).startToStart = R.id.vg_title
            (mDividerLineBottom.layoutParams as LayoutParams).startToStart = R.id.vg_title

        } else {
            (mDividerLineTop.layoutParams as LayoutParams).startToStart = R.id.root_view
            (mDividerLineBottom.layoutParams as LayoutParams).startToStart = R.id.root_view

            if (dividerStartMargin != -1) {
                (mDividerLineTop.layoutParams as LayoutParams).marginStart = dividerStartMargin
                (mDividerLineBottom.layoutParams as LayoutParams).marginStart = dividerStartMargin
            } else {
                (mDividerLineTop.layoutParams as LayoutParams).marginStart = lrMargin
                (mDividerLineBottom.layoutParams as LayoutParams).marginStart = lrMargin
            }
        }
        // Applied in both alignment modes, unlike the start margin.
        if (dividerEndMargin != -1) {
            (mDividerLineTop.layoutParams as LayoutParams).marginEnd = dividerEndMargin
            (mDividerLineBottom.layoutParams as LayoutParams).marginEnd = dividerEndMargin
        } else {
            (mDividerLineTop.layoutParams as LayoutParams).marginEnd = lrMargin
            (mDividerLineBottom.layoutParams as LayoutParams).marginEnd = lrMargin
        }
        // Height and colour apply to both dividers even when they are GONE, so showing them later
        // needs no extra setup.
        val topLayout = mDividerLineTop.layoutParams as LayoutParams
        val bottomLayout = mDividerLineBottom.layoutParams as LayoutParams
        topLayout.height = dividerSize
        bottomLayout.height = dividerSize
        mDividerLineTop.layoutParams = topLayout
        mDividerLineBottom.layoutParams = bottomLayout
        mDividerLineTop.setBackgroundColor(dividerColor)
        mDividerLineBottom.setBackgroundColor(dividerColor)
    }

    /**
     * The property initializers above run before this block because they are declared earlier. If
     * this block moved above them, their defaults would overwrite the values set in initLayout.
     */
    init {
        initLayout(context, attrs)
        // Changes only the stored flag; the visibility already applied from the attribute is left
        // as it was.
        mShowRightArrow = true
    }

    /**
     * Reports the whole row view, not the switch, as the source of the change.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

    fun getDesc() = mTvDesc.text.toString()

    fun getSubIconView() = mIvSubIcon

    fun getSubTitle() = mTvSubTitle.text.toString()

    fun getSubTitleLayout() = mVgSubTitle

    fun getSwitchBtn() = mSwitch

    fun getTitle() = mTvTitle.text.toString()

    fun getTitleLayout() = mVgTitle

    /**
     * In switch mode this reads the switch. Otherwise it reads the arrow view's tag: a null tag
     * counts as false, and a tag of any non-Boolean type makes the cast throw.
     */
    val isChecked: Boolean
        get() = if (mShowSwitchBtn) {
            mSwitch.isChecked
        } else {
            (mIvRightArrow.tag ?: false) as Boolean
        }

    /**
     * Goes through the switch's normal path, so a listener set by setOnCheckedChangeListener is
     * called.
     */
    fun setChecked(checked: Boolean) {
        mSwitch.isChecked = checked
    }

    /**
     * Sets the state at once without notifying the listener, for syncing from stored data.
     */
    fun setCheckedNoEvent(checked: Boolean) {
        mSwitch.setCheckedImmediatelyNoEvent(checked)
    }

    fun setDesc(description: String?) {
        mTvDesc.text = description
        mTvDesc.visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Any id of zero or below clears the text and hides the line rather than being looked up as a
     * resource.
     */
    fun setDesc(@StringRes redId: Int) {
        if (redId <= 0) mTvDesc.text = null else mTvDesc.setText(redId)
        mTvDesc.visibility = if (redId <= 0) View.GONE else View.VISIBLE
    }

    fun setDescColor(@ColorInt color: Int) {
        mTvDesc.setTextColor(color)
    }

    fun setDescColorRes(@ColorRes id: Int) {
        mTvDesc.setTextColor(resources.getColor(id))
    }

    /**
     * TextView.textSize takes sp, whereas the constructor sets sizes in pixels; the same number
     * gives different results on the two paths.
     */
    fun setDescSize(size: Float) {
        mTvDesc.textSize = size
    }

    /**
     * Leaves visibility and tint alone, so a logo hidden because the attribute was absent stays
     * hidden.
     */
    fun setLogo(@DrawableRes resId: Int) {
        mIvLogo.setImageResource(resId)
    }

    /**
     * Replaces any listener set earlier; only one is held at a time.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener.onCheckedChanged(this, isChecked)
        }
    }

    fun setRightArrow(resId: Int) {
        mIvRightArrow.setImageResource(resId)
    }

    /**
     * Matches the constructor: a blank value makes the subtitle INVISIBLE, so its space is kept.
     */
    fun setSubTitle(description: String?) {
        mTvSubTitle.visibility = if (description.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        mTvSubTitle.text = description
    }

    /**
     * Ids of zero or below clear and hide the subtitle, mirroring setDesc.
     */
    fun setSubTitle(@StringRes redId: Int) {
        if (redId <= 0) mTvSubTitle.text = null else mTvSubTitle.setText(redId)
        mTvSubTitle.visibility = if (redId <= 0) View.INVISIBLE else View.VISIBLE
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        mTvSubTitle.setTextColor(color)
    }

    fun setSubTitleColorRes(@ColorRes id: Int) {
        mTvSubTitle.setTextColor(resources.getColor(id))
    }

    fun setSubTitleSize(size: Float) {
        mTvSubTitle.textSize = size
    }

    fun setSwitchClickable(clickable: Boolean) {
        mSwitch.isClickable = clickable
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    fun setTitle(@StringRes redId: Int) {
        mTvTitle.setText(redId)
    }

    fun setTitleColor(@ColorInt color: Int) {
        mTvTitle.setTextColor(color)
    }

    fun setTitleColorRes(@ColorRes id: Int) {
        mTvTitle.setTextColor(resources.getColor(id))
    }

    /**
     * Builds a new typeface from the bundled medium font on each call.
     */
    fun setTitleMediumFont() {
        mTvTitle.typeface = TypefaceCompat.createFromResourcesFontFile(
            context,
            context.resources,
            R.font.alibabapuhuiti_2_65_medium,
            "",
            Typeface.NORMAL
        )
    }

    fun setTitleRegularFont() {
        mTvTitle.typeface = TypefaceCompat.createFromResourcesFontFile(
            context,
            context.resources,
            R.font.alibabapuhuiti_2_55_regular,
            "",
            Typeface.NORMAL
        )
    }

    fun setTitleSize(size: Float) {
        mTvTitle.textSize = size
    }

    /**
     * The first call creates and binds the badge. Later calls only change its number, so the
     * target view is bound once.
     */
    fun showBadgeCount(count: Int) {
        mBadgeView.let {
            if (mBadgeView == null) {
                mBadgeView = addBadgeAtCount(count)
            } else {
                mBadgeView!!.setBadgeNumber(count)
            }
        }

    }

    /**
     * Shares the same badge instance as showBadgeCount, so a dot and a count replace each other.
     */
    fun showBadgeDot(show: Boolean) {
        // -1 显示小圆点，0 隐藏
        mBadgeView.let {
            if (mBadgeView == null) {
                mBadgeView = addBadgeAtCount(if (show) -1 else 0)
            } else {
                mBadgeView!!.setBadgeNumber(if (show) -1 else 0)
            }
        }
    }

    /**
     * Hides with INVISIBLE, unlike the constructor's GONE, so the divider's height is still
     * reserved after hiding.
     */
    fun showTopDividerLine(show: Boolean) {
        mDividerLineTop.visibility = if (show) VISIBLE else INVISIBLE

    }

    fun showBottomDividerLine(show: Boolean) {
        mDividerLineBottom.visibility = if (show) VISIBLE else INVISIBLE
    }

    /**
     * 是否展示右侧箭头
     */
    fun showRightArrow(show: Boolean = true) {
        mShowRightArrow = show
        mIvRightArrow.visibility = if (mShowRightArrow) View.VISIBLE else View.GONE
    }

    /**
     * Toggles only the switch. It changes neither the arrow group nor mShowSwitchBtn, so isChecked
     * still follows the attribute read at construction.
     */
    fun showSwitchBtn(isShow: Boolean) {
        if (isShow) {
            mSwitch.visibility = View.VISIBLE
        } else {
            mSwitch.visibility = View.GONE
        }
    }

    /**
     * Reports the switch's current visibility, which the overload above can change independently
     * of the construction-time mode.
     */
    fun showSwitchBtn(): Boolean {
        return mSwitch.visibility == View.VISIBLE
    }

    fun showNotify(show: Boolean = true) {
        mTvNotifyPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Uses the system font scale and density, not this context's. For example, 13sp at a scaled
     * density of 3 gives 39px.
     */
    private fun sp2px(spVal: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal,
            Resources.getSystem().displayMetrics
        )
    }

}
