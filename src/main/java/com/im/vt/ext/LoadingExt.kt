@file:JvmName("LoadingExtKt")

package com.im.vt.ext

import android.app.Activity

/*
 * The other call forms of the shared loading dialog in DialogExtKt: the activity as first
 * argument, a `cancelable` parameter name, and typed forms (showLoading<Nothing>()) used from
 * generic callers. All of them show or hide that same dialog.
 */

fun showLoading(activity: Activity?, title: String? = "", cancelable: Boolean = true) {
    activity.showLoading(title, isCancelable = cancelable)
}

fun hideLoading(activity: Activity?) {
    activity.hideLoading()
}

@JvmName("showLoadingOn")
fun Activity.showLoading(title: String? = "", cancelable: Boolean = true) {
    showLoading(this, title, cancelable)
}

@JvmName("showLoadingTyped")
fun <T> Activity?.showLoading(title: String? = "", cancelable: Boolean = true) {
    showLoading(this, title, cancelable)
}

@JvmName("hideLoadingTyped")
fun <T> Activity?.hideLoading() {
    hideLoading(this)
}

fun Activity?.dismissLoading() {
    hideLoading(this)
}
