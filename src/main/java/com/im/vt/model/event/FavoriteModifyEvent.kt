/*
 * Pairs a mutable position, defaulting to -1, with text content.
 */
package com.im.vt.model.event

class FavoriteModifyEvent(
        var position: Int = -1,
        var content: String = ""
)
