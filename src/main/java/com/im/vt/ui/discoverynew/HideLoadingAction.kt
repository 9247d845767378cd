/*
 * Suspending helper that hides the loading indicator on the manager's context.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.ext.hideLoading

internal suspend fun hideLoadingAction(manager: ShareManager) {
    manager.context.hideLoading()
}
