/*
 * Given an app entry, tries to open its activity with the parsed wcUri, and shows a loading
 * indicator only if that open reports success.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.net.Uri

import com.im.vt.ext.showLoading
import com.im.vt.utils.AppUtil

internal class VlogUtilOpenWalletAppAction(
    private val context: Activity,
    private val wcUri: String
) : (AppInfo) -> Unit {

    override fun invoke(it: AppInfo) {
        if (AppUtil.openApp(context, it.pkgName, it.activityName, Uri.parse(wcUri))) {
            context.showLoading(null)
        }
    }

}
