/*
 * Sealed base of every event that Subject dispatches to observers.
 */
package com.im.vt.ui.meeting.api

sealed class SubjectEvent {

}
