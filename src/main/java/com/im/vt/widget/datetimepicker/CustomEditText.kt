/*
 * Edit text that gives up focus once the keyboard's Done action fires, keeping the base
 * editor-action handling.
 */
package com.im.vt.widget.datetimepicker

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr){
    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // Other action codes leave focus unchanged.
            clearFocus()
        }
    }
}
