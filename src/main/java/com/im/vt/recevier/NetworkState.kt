/*
 * Holds one flag telling whether a network connection is available.
 */
package com.im.vt.recevier

data class NetworkState(val isNetAvailable: Boolean)
