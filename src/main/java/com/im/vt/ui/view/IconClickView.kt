/*
 * A row view with a left icon, a title, a right icon, an optional red dot and an optional bottom
 * line, inflated from view_icon_click into this ConstraintLayout. The constructors that take
 * attributes call initAttrs before initView, so the public fields hold the XML values, or their
 * defaults, by the time initView applies them to the child views. The single-argument constructor
 * skips initAttrs, so initView uses the field initialisers. After construction, changing a field
 * does nothing to the views except through setRedPoint.
 */
package com.im.vt.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.im.vt.R

class IconClickView : ConstraintLayout {
    var textView: TextView? = null
    var head: ImageView? = null
    var right: ImageView? = null

    //底线
    private lateinit var bottomLine: View
    var title: String = ""
    var titleSize: Float = 18f
    var titleColor: Int = 0xff15191c.toInt()
    var showBottomLine:Boolean = true
    var lineAlignTitle: Boolean = false
    var leftSrc: Drawable? = null
    var rightSrc: Drawable? = null
    var leftWidth: Float = 23f
    var leftHeight: Float = 23f
    var showRedPoint:Boolean = false
    var titleBold:Boolean = false

    constructor(context: Context) : super(context) {
        initView()
    }

    fun initAttrs(attrs: AttributeSet){
        // Every read uses a fallback, so a missing attribute keeps the listed default; the array
        // is recycled only after the last read.
        val typeedArray = context.obtainStyledAttributes(attrs,R.styleable.IconClickView)
        title = typeedArray.getString(R.styleable.IconClickView_title) ?: ""
        // getDimension returns pixels, so titleSize holds pixels here: 18dp at density 3 gives
        // 54f.
        titleSize = typeedArray.getDimension(R.styleable.IconClickView_titleSize, SizeUtils.dp2px(18f).toFloat())
        titleColor = typeedArray.getColor(R.styleable.IconClickView_titleColor,0xff15191c.toInt())
        showBottomLine = typeedArray.getBoolean(R.styleable.IconClickView_showBottomLine, true)
        lineAlignTitle = typeedArray.getBoolean(R.styleable.IconClickView_lineAlignTitle, false)
        leftSrc = typeedArray.getDrawable(R.styleable.IconClickView_leftSrc)
        rightSrc = typeedArray.getDrawable(R.styleable.IconClickView_rightSrc)
        // Stored in pixels and truncated later by toInt() in initView: 23dp at density 2.75 gives
        // 63.25f, which becomes a 63px icon.
        leftWidth = typeedArray.getDimension(R.styleable.IconClickView_leftWidth, SizeUtils.dp2px(23f).toFloat())
        leftHeight = typeedArray.getDimension(R.styleable.IconClickView_leftHeight, SizeUtils.dp2px(23f).toFloat())
        showRedPoint = typeedArray.getBoolean(R.styleable.IconClickView_showRedPoint,false)
        titleBold = typeedArray.getBoolean(R.styleable.IconClickView_titleBold,false)
        typeedArray.recycle()
    }


    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_icon_click, this)
        head = view.findViewById(R.id.vic_head)
        textView = view.findViewById(R.id.vic_title)
        right = view.findViewById(R.id.vic_right)
        bottomLine = view.findViewById(R.id.vic_background)
        // The cast requires the inflated line to be a direct child of this ConstraintLayout.
        val layoutParam = bottomLine.layoutParams as LayoutParams
        if(lineAlignTitle){
            layoutParam.startToStart = R.id.vic_title
        }else{
            // -1 is ConstraintLayout's unset value, so it clears any start-to-start constraint
            // that the layout file set on the line.
            layoutParam.startToStart = -1
        }
        bottomLine.layoutParams = layoutParam
        val redPoint = view.findViewById<View>(R.id.vic_point)
        if(showRedPoint){
            redPoint.visibility = View.VISIBLE
        }else{
            redPoint.visibility = View.GONE
        }

        if(showBottomLine){
            bottomLine.visibility = View.VISIBLE
        }else{
            bottomLine.visibility = View.GONE
        }
        textView?.apply {
            text = title
            // TextView.textSize is taken in sp, so the stored pixel size is converted back first:
            // 54px at density 3 becomes 18.
            textSize = SizeUtils.px2dp(titleSize).toFloat()
            setTextColor(titleColor)
            typeface = if(titleBold){
                Typeface.DEFAULT_BOLD
            }else{
                Typeface.DEFAULT
            }
        }



        head?.apply {
            // With no drawable given, the image from the layout file stays in place.
            leftSrc?.apply {
                setImageDrawable(this)
            }
            val layoutParam = layoutParams
            layoutParam.width = leftWidth.toInt()
            layoutParam.height = leftHeight.toInt()
            layoutParams = layoutParam
        }
        right?.apply {
            rightSrc?.apply {
                setImageDrawable(this)
            }
        }
    }

    fun setRedPoint(show:Boolean){
        showRedPoint = show
        // Updates both the field and the dot, so it stays in step with showRedPoint, unlike the
        // other fields, which initView reads only once.
        findViewById<View>(R.id.vic_point)?.visibility = if (show) View.VISIBLE else View.GONE
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
        initView()
    }
}
