/*
 * Holds an app's icon, name, activity name and package name together.
 */
package com.im.vt.ui.discoverynew

import android.graphics.drawable.Drawable

data class AppInfo(val icon: Drawable, val name: String, val activityName: String, val pkgName: String)
