/*
 * Wraps one blog ID; as a data class, events compare by value.
 */
package com.im.vt.model.event

data class VlogPayEvent(
    var blogId : Long
)
