/*
 * Serializable ban message holding an integer type and BanAccountContent, empty by default.
 */
package com.im.vt.model.entity

import java.io.Serializable

data class BanAccountMsg(
    var type:Int = 0,
    var content:BanAccountContent = BanAccountContent()
): Serializable
