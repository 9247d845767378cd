package com.im.vt.base.ability

/**
 * What a presenter may ask of its screen: a loading dialog, errors and short messages.
 */
interface IBaseView {

    fun openLoading(title: String? = null, isCancelable: Boolean = true)

    fun closeLoading()

    fun onError(code: Int, message: String?)

    fun showMessage(message: String?)
}
