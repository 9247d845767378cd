/*
 * Serializable ban details whose default banType string matches a BanTypeEnum constant name.
 */
package com.im.vt.model.entity

import java.io.Serializable

data class BanAccountContent(
    var banType: String = "BANK_TYPE_LIMITED_TIME",
    var endTime: Long = 0L,
    var words: String = "",
): Serializable
