/*
 * A TextView that toggles between two states. Folded, it is cut to maxLine lines and ends in a
 * clickable expand label; expanded, it shows the full text followed by a collapse label.
 * setTextFold flips the state and maxLines, and onDraw rebuilds the shown spans on every draw,
 * through foldText when folded and updateText when expanded. The text is copied into originalText
 * only while that field is empty, so expanding can restore it after foldText has replaced the
 * shown text. Both labels are ClickableSpans that call setTextFold, which is why
 * LinkMovementMethod is installed whenever spans are set.
 */
package com.im.vt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.im.vt.R

/**
 * 折叠文本控件
 */
class FoldTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    //收起的最大行数
    private var maxLine: Int = 4

    //完整的文本内容
    private var originalText: CharSequence = text

    //是否需要省略号
    private var isNeedEllipsis = true

    //是否是折叠状态
    private var isFold = false


    /**
     * Int.MAX_VALUE lifts the line limit. The new maxLines triggers a fresh layout and draw, and
     * onDraw then swaps the label.
     */
    fun setTextFold() {
        this.isFold = !isFold
        setMaxLines(if (isFold) maxLine else Int.MAX_VALUE)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Index 0 of the FoldTextView styleable gives the starting fold state; it defaults to
        // false (expanded).
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView)
        isFold = ta.getBoolean(0, false);
        ta.recycle()
    }


    /**
     * Setting text here goes through the overridden setText, which invalidates and draws again.
     * updateText's equality check stops that loop in the expanded state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isFold) {
            foldText()
        } else {
            //添加一个"收起 "到文字内容末尾
            updateText()
        }
    }

    /**
     * 折叠文本
     */
    private fun foldText() {
        val lineCount = lineCount
        val maxLine = maxLines
        // This local maxLine is the TextView's current maxLines, not the field. Nothing is done
        // when there is no limit (0), when the text has fewer lines than the limit, or when the
        // text is empty.
        if (maxLine == 0||
            lineCount < maxLine||
            TextUtils.isEmpty(text)) {   //不设置最大行数，不需要设置点击
            return
        }
        if (originalText.isEmpty()) {
            //赋值原始文本，用于点击展开后显示
            originalText = text
        }
        val layout = layout
        // These are the start and end offsets of the last visible line. endPosition < text.length
        // means text continues past it.
        val endPosition = layout.getLineEnd(maxLine - 1)
        val startPosition = layout.getLineStart(maxLine - 1)
        if (endPosition < text.length) {
            val subText = text.subSequence(0, startPosition)
            val paint = layout.paint
            //预留"..."和"展开"的宽度
            val expandString = "..." + context.getString(R.string.str_expand)
            // A trailing newline on the last visible line is dropped so the label stays on that
            // line.
            var content: CharSequence = (LINE_BREAKER == text[endPosition - 1].toString())
                .let {
                    if (it) {
                        text.subSequence(startPosition, endPosition - 1)
                    } else {
                        text.subSequence(startPosition, endPosition)
                    }
                }

            // The last line is fitted into the width left after "..." and the expand label.
            // Example: with measuredWidth 600 px and expandString 80 px, it is ellipsized to 520
            // px.
            val newContent =
                TextUtils.ellipsize(content, paint, measuredWidth - paint.measureText(expandString), TextUtils.TruncateAt.END)
            // An unchanged result means the line already fits, so no ellipsis is needed. Otherwise
            // the single ellipsis character that TextUtils.ellipsize appends is cut off and "..."
            // is added below instead. Results of two characters or fewer never get an ellipsis.
            if (newContent.length>2){
                if (newContent==content){
                    isNeedEllipsis = false
                }else{
                    content = newContent.subSequence(0, newContent.length - 1)
                    isNeedEllipsis = true
                }
            }else{
                isNeedEllipsis = false
            }
            val spannableStringBuilder = SpannableStringBuilder(subText)
            // The kept prefix is made to end in a newline, so the rebuilt last line starts on a
            // fresh line even where the original wrapped without one.
            if (subText.isNotEmpty() && !subText.endsWith(LINE_BREAKER)) {
                spannableStringBuilder.append(LINE_BREAKER)
            }
            spannableStringBuilder.append(content)
            if (isNeedEllipsis)
            {
                spannableStringBuilder.append("...")
                spannableStringBuilder.append(TAIL_SEPARATOR)
            }else{
                spannableStringBuilder.append(TAIL_SEPARATOR_O)
            }
            spannableStringBuilder.append(buildClickText())
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight hides the press highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            super.setText(spannableStringBuilder)
        }
    }

    /**
     * 更新文本（展开状态）
     */
    private fun updateText() {
        // Text is captured here too, for when the view starts expanded and foldText never ran.
        if (originalText.isEmpty()) {
            if (TextUtils.isEmpty(text)) return
            originalText = text
        }
        val spannableStringBuilder = SpannableStringBuilder(originalText)
        spannableStringBuilder.append(buildClickText())
        // The shown text is already current, so setting it again would only trigger another draw.
        if (TextUtils.equals(text, spannableStringBuilder)) return
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        super.setText(spannableStringBuilder)
    }

    /**
     * 构建可点击的“收起”/“展开”字符串
     */
    private fun buildClickText(): SpannableStringBuilder {
        // Folded shows the expand label. Expanded shows the collapse label with a leading space so
        // it is separated from the text.
        val closeString = if (isFold) context.getString(R.string.str_expand) else " " + context.getString(
            R.string.str_collapse
        )
        val closeBuilder = SpannableStringBuilder(closeString)
        closeBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    setTextFold()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The label is drawn in colorYellow with no underline.
                    ds.color = resources.getColor(R.color.colorYellow)
                    ds.isUnderlineText = false
                }
            }, 0, closeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return closeBuilder
    }

    companion object {
        val TAIL_SEPARATOR = "    "
        val TAIL_SEPARATOR_O = " "
        val LINE_BREAKER = "\n"
    }

    /**
     * Invalidating after each set makes onDraw rerun and reapply folding to the new content.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        invalidate()
    }
}
