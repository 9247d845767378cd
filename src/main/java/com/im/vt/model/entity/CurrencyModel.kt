/*
 * Currency record whose display name is resolved once, at construction.
 */
package com.im.vt.model.entity

import com.im.vt.R
import com.im.vt.app.App

data class CurrencyModel(val id: Long, val code: String, val symbol: String, val desc: String) {
    var name: String = ""
    init {
        // CNY and USD map to localized strings; any other code, such as EUR, shows as-is.
        name = when (code) {
            "CNY" -> App.getContext().getString(R.string.RMB)
            "USD" -> App.getContext().getString(R.string.dollar)
            else -> code
        }
    }
}
