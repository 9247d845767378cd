/*
 * Holds the mutable display settings for one entry of a top popup: title and optional description,
 * colour and drawable resource ids, switch visibility and state, click-to-dismiss flag and content
 * gravity.
 */
package com.im.vt.widget.topPopupDialog

import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 顶部弹框信息类
 */

class TopItem(var title: String = "", var desc: String? = "") {
    @ColorInt
    var titleColor: Int = 0

    @ColorInt
    var descColor: Int = 0

    @DrawableRes
    var bgResId: Int = 0

    @ColorInt
    var bgColor: Int = 0

    @DrawableRes
    var leftResId: Int = 0

    @DrawableRes
    var rightResId: Int = 0

    // 点击Item是否消失，默认否
    var clickItemDismiss: Boolean = false

    // 是否显示开关
    var showSwitchBtn: Boolean = false

    // 开关是否选中
    var switchChecked: Boolean = false

    // 内容区域对齐方式
    var contentGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

}
