/*
 * Holds a mutable list position that defaults to -1 when omitted.
 */
package com.im.vt.model.event

class FavoriteDeleteEvent(
    var position: Int = -1
)
