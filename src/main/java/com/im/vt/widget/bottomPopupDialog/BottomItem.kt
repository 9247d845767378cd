package com.im.vt.widget.bottomPopupDialog

import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Java callers get one constructor per omitted trailing argument.
 */
class BottomItem @JvmOverloads constructor(
        var title: String = "",
        var desc: String? = "",
        var actionType: Int = 0
) {
    @DrawableRes
    var bgResId = 0

    @DrawableRes
    var leftResId = 0

    @DrawableRes
    var rightResId = 0

    @get:ColorInt
    @ColorInt
    var bgColor = 0

    @get:ColorInt
    @ColorInt
    var titleColor = 0

    @get:ColorInt
    @ColorInt
    var descColor = 0

    var contentGravity = Gravity.CENTER
    var showSwitchBtn = false

    var switchChecked = false


    var clickItemDismiss = false
}
