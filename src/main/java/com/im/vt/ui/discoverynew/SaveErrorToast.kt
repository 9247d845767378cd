/*
 * Suspending helper that shows the image-save error message as a toast.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R

internal suspend fun saveErrorToast() {
    Utils.toast(R.string.edit_img_save_err)
}
