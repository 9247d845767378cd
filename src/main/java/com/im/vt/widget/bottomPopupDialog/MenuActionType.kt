/*
 * Distinct integer codes 1 to 7 for user-related menu actions; none equals 0, the default
 * actionType.
 */
package com.im.vt.widget.bottomPopupDialog

object MenuActionType {

    const val SHARE_PROFILE = 1
    const val PRIVATE_LETTER = 2
    const val FRIEND_ADD_BLACK = 3
    const val FRIEND_REMOVE_BLACK = 4
    const val ADD_FRIEND = 5
    const val DELETE_FRIEND = 6
    const val REPORT_USER = 7
}
