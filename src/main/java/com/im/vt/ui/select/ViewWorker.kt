/*
 * Declares the calls a screen exposes for closing itself and for showing or hiding a loading
 * state.
 */
package com.im.vt.ui.select

interface ViewWorker {
    fun finishView()

    fun showLoading()

    fun hideLoading()
}
