@file:JvmName("ClickUtilsExt")

package com.im.vt.utils

/** Top-level form of [ClickUtils.isFastDoubleClick]: true for a second click on buttonId within diff ms. */
fun isFastDoubleClick(buttonId: Int = -1, diff: Long = 500): Boolean = ClickUtils.isFastDoubleClick(buttonId, diff)
