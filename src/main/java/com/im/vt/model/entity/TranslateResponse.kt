/*
 * Holds a translation reply's error fields, from and to, and TransResult list, all empty by
 * default.
 */
package com.im.vt.model.entity

import androidx.annotation.Keep

@Keep
data class TranslateResponse(
    val error_code: String = "",
    val error_msg: String = "",
    val from: String = "",
    val to: String = "",
    val trans_result: List<TransResult> = emptyList()
)
