/*
 * Bottom sheet dialog whose window, once created, spans the full width and 66% of the display
 * height, with the background dimmed by half. For example, a 2400 px tall display gives a 1584 px
 * sheet.
 */
package com.im.vt.widget

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

class HBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes theme: Int = 0
) : BottomSheetDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val height = (context.resources.displayMetrics.heightPixels * 0.66f).toInt()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window?.setDimAmount(0.5f)
    }
}
