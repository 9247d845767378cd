/*
 * Suspending helper that shows the save-success message as a toast.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R

internal suspend fun saveSuccessToast() {
    Utils.toast(R.string.save_success)
}
