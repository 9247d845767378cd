/*
 * Enables or disables every direct child of a RadioGroup in one call.
 */
package com.im.vt.aiwidget.voice.ifly.tool

import android.widget.RadioGroup

fun RadioGroup.setChildrenEnabled(enabled: Boolean) {
    repeat(childCount) {
        getChildAt(it).isEnabled = enabled
    }
}
