/*
 * Mutable holder for one item's display settings: title, optional description, an integer action
 * type, drawable and color resources, content gravity, switch state and a dismiss-on-click flag.
 * Resource and color fields default to 0 until set, and the setter functions write the same
 * properties as direct assignment.
 */
package com.im.vt.widget.bottomPopupDialog

import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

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

    /** Kotlin callers also write `isSwitchChecked` and the setter forms below. */
    var isSwitchChecked: Boolean
        get() = switchChecked
        /**
         * The JVM setter is renamed because the default name, setSwitchChecked, would clash with
         * the setter generated for switchChecked.
         */
        @JvmName("setIsSwitchChecked") set(value) { switchChecked = value }

    /**
     * Each of these functions needs its own JVM name because the matching var already generates a
     * JVM setter with the same name and signature.
     */
    @JvmName("setBgResIdKt") fun setBgResId(@DrawableRes id: Int) { bgResId = id }
    @JvmName("setLeftResIdKt") fun setLeftResId(@DrawableRes id: Int) { leftResId = id }
    @JvmName("setRightResIdKt") fun setRightResId(@DrawableRes id: Int) { rightResId = id }
    @JvmName("setTitleColorKt") fun setTitleColor(@ColorInt color: Int) { titleColor = color }
    @JvmName("setContentGravityKt") fun setContentGravity(gravity: Int) { contentGravity = gravity }
    @JvmName("setShowSwitchBtnKt") fun setShowSwitchBtn(show: Boolean) { showSwitchBtn = show }
    @JvmName("setSwitchCheckedKt") fun setSwitchChecked(checked: Boolean) { switchChecked = checked }
}
