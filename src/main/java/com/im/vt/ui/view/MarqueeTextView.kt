/*
 * A single-line text view that scrolls overflowing text endlessly with faded edges, and always
 * reports focus so that the marquee runs without real focus.
 */
package com.im.vt.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.im.vt.utils.PxUtil

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView( context, attrs, defStyleAttr){

    init {
        setSingleLine();
        ellipsize = TextUtils.TruncateAt.MARQUEE;
        // -1 makes the marquee repeat forever instead of stopping after a fixed count.
        marqueeRepeatLimit = -1;
        isHorizontalFadingEdgeEnabled = true;
        // Sets the width of the fade at both horizontal edges.
        setFadingEdgeLength(PxUtil.getDp(10));
    }


    // The marquee only scrolls while the view reports focus
    override fun isFocused(): Boolean {
        return true;
    }

}
