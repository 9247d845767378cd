/*
 * Typed event listener: each implementation handles one SubjectEvent subtype and must be
 * Serializable.
 */
package com.im.vt.ui.meeting.api

import java.io.Serializable

interface Observer<T : SubjectEvent> : Serializable {

    fun update(data: T)

}
