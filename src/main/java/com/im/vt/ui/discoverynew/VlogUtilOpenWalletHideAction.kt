/*
 * Callback that hides the loading indicator on its activity, undoing the showLoading call from the
 * wallet open action.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity

import com.im.vt.ext.hideLoading

internal class VlogUtilOpenWalletHideAction(private val context: Activity) : () -> Unit {

    override fun invoke() {
        context.hideLoading()
    }
}
