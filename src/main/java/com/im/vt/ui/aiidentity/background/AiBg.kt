/*
 * One AI background; isSelected stays out of equals and copy.
 */
package com.im.vt.ui.aiidentity.background

data class AiBg(
    var id: Int = 0,
    var name: String = "",
    var url: String = "",
    var saved: Boolean = false,
) {
    var isSelected: Boolean = false
}
