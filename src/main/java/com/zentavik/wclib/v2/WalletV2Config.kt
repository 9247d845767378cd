/*
 * Groups the Android context, project and server settings, the app's descriptive metadata and an
 * optional redirect in one object. The init block copies each constructor argument unchanged into
 * a same-named read-only property, without validation. Icons default to an empty list, and the
 * project id and redirect default to null.
 */
package com.zentavik.wclib.v2

import android.content.Context

class WalletV2Config(
    context: Context,
    projectId: String? = null,
    serverUrl: String,
    appUrl: String,
    appName: String,
    appDescription: String,
    appIcons: List<String> = emptyList(),
    redirect: String? = null
) {

    val context: Context
    val projectId: String?
    val serverUrl: String
    val appUrl: String
    val appName: String
    val appDescription: String
    val appIcons: List<String>

    val redirect: String?

    init {
        this.context = context
        this.projectId = projectId
        this.serverUrl = serverUrl
        this.appUrl = appUrl
        this.appName = appName
        this.appDescription = appDescription
        this.appIcons = appIcons
        this.redirect = redirect
    }

}
