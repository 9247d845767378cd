/*
 * Suspending helper that shows the loading indicator on the manager's context.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.ext.showLoading

internal suspend fun showLoadingAction(manager: ShareManager) {
    manager.context.showLoading()
}
