/*
 * Holds a blog ID and its Circle.AuthType; shouldRefresh defaults false.
 */
package com.im.vt.model.event

import com.vt.common.proto.Circle

data class VlogPermSetEvent(
    var blogId : Long,
    var authType : Circle.AuthType,
    var shouldRefresh : Boolean = false
)
