/*
 * Groups a month's day entries with its count of leading blank cells, and derives year and month
 * strings from monthTime through DateUtil.
 */
package com.im.vt.ui.search.date

import com.common.util.DateUtil

data class MonthData(val monthTime: Long, val days: List<DayData>, val placeholder: Int) {
    val year = DateUtil.getYear(monthTime).toString()
    val month = DateUtil.month(monthTime).toString()
}
