/*
 * Holds one src and dst text pair, both empty by default.
 */
package com.im.vt.model.entity

import androidx.annotation.Keep

@Keep
data class TransResult(
    val dst: String = "",
    val src: String = ""
)
