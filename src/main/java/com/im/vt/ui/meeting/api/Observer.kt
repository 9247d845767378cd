package com.im.vt.ui.meeting.api

import java.io.Serializable

/**
 * Contravariant in T, so an observer of SubjectEvent accepts any subtype.
 */
interface Observer<in T : SubjectEvent> : Serializable {

    fun update(data: T)

}
