/*
 * Carries a single flag saying whether the app is in the background.
 */
package com.im.vt.app

data class AppInBackground(val isInBackground: Boolean)
