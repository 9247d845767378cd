/*
 * Describes one calendar day; MonthView matches on dayTime for selection and uses isLight to pick
 * the text color.
 */
package com.im.vt.ui.search.date

data class DayModel(val dayTime: String, val day: Int, val isLight: Boolean, var isToday: Boolean = false)
