package com.im.vt.base.ability

/**
 * A screen that builds its own presenter.
 */
interface IPresenter<P> {
    fun createPresenter(): P
}
