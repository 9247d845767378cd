/*
 * Shortens long text to its first maxChars characters, followed by an ellipsis and a clickable
 * "more" link that expands back to the full text. The folding happens in onDraw: the full text is
 * kept in originalText and the shortened version is drawn once, with foldClip stopping it from
 * being rebuilt on every draw. The setText override tells this class's own shortened text apart
 * from new text set by callers, using clipText. After the link is tapped, isFold stays false, and
 * the next draw restores the full text.
 */
package com.im.vt.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.im.vt.R

class ProfileFoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxChars: Int = 100
    var foldClip = false
    /**
     * Holds the full text across folding; it is replaced only when setText receives text different
     * from the last shortened string.
     */
    private var originalText: CharSequence = text
    private var clipText: String = ""

    var isFold = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProfileFoldTextView)
        maxChars = array.getInt(R.styleable.ProfileFoldTextView_pftv_maxCharNumber, 100)
        array.recycle()
    }

    private fun buildClickText(): SpannableStringBuilder {
        val clickTxt = context.getString(R.string.more)
        val spannableStringBuilder = SpannableStringBuilder(clickTxt)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setTextFold()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorBlueLight)
                ds.isUnderlineText = false
            }
        }, 0, clickTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isFold) {
            if (originalText.isEmpty()) {
                originalText = text
            }
            if (foldClip) {
                return
            }

            // For example, with maxChars=100, a 150-character text shows characters 0–99, then
            // "...    ", then the "more" link.
            if (originalText.length >= maxChars) {
                val clipStr = originalText.subSequence(0, maxChars).toString()
                val spanStr = SpannableStringBuilder(clipStr)
                spanStr.append("...    ")
                spanStr.append(buildClickText())
                movementMethod = LinkMovementMethod.getInstance()
                // A zero highlight colour hides the tint that would otherwise flash over the link
                // when it is tapped.
                setHighlightColor(0)
                foldClip = true
                // This is stored before super.setText, because that call dispatches to the
                // overridden setText, where the match with clipText keeps originalText from being
                // replaced by the shortened text.
                clipText = spanStr.toString()
                super.setText(spanStr)
            }
        } else if (!TextUtils.equals(text, originalText)) {
            super.setText(originalText)
        }

    }

    /**
     * Expands the text: clearing isFold makes the next onDraw set the text back to originalText.
     */
    fun setTextFold() {
        foldClip = false
        isFold = false
        invalidate()
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Text equal to the last shortened string is this class's own output; anything else counts
        // as new content and is eligible for folding again.
        if (clipText != text?.toString()) {
            originalText = text?.toString() ?: ""
            foldClip = false
        }
        super.setText(text, type)
    }
}
