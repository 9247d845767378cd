/*
 * Callback with two no-argument notifications: onPrepared and onCompletion.
 */
package com.common.util

interface MediaPlayListener {
    fun onPrepared()
    fun onCompletion()
}
