/*
 * Holds a link type number together with a selection flag that callers can toggle.
 */
package com.im.vt.db

data class SpaceLinkType(
    val type: Int,
    var isSelected: Boolean = false
)
