/*
 * Suspending helper that shows the same image-save error toast as saveErrorToast.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R

internal suspend fun saveErrorToastRetry() {
    Utils.toast(R.string.edit_img_save_err)
}
