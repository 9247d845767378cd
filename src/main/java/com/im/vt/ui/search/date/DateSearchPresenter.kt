/*
 * Builds the calendar data for DateSearchActivity from a conversation's messages over roughly the
 * past year. It asks MessageModel.findDayDateMessage for messages from 360 days ago up to now and
 * keeps one message for each formatted day. It then walks month by month from the start month to
 * the current month, building a DayData for each day. Each DayData records whether that day has a
 * message and carries the message itself. The last day built is flagged as today, and the list
 * goes to onDateMsg. With no messages at all, the view gets an empty list and no months are built.
 */
package com.im.vt.ui.search.date

import com.common.util.DateUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.MessageModel
import com.im.vt.ui.chat.msg.IMMessage

class DateSearchPresenter : BasePresenter<DateSearchActivity>() {
    fun queryDateMsg(conversationId: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // 1000 × 86400 × 360 = 31,104,000,000 ms, so the window starts 360 days before now.
        val startTime = currentTimeMillis - 1000L * 86400 * 360
        addDisposable(
            AbsModel.getInstance(MessageModel::class.java)
                .findDayDateMessage(
                    conversationId,
                    startTime,
                    currentTimeMillis
                )
                .subscribe {
                    if (it.isEmpty()) {
                        view?.onDateMsg(listOf())
                        return@subscribe
                    }

                    // key：格式化的时间，value：当天的一条消息
                    val square = mutableMapOf<String, IMMessage>()
                    // 去重（一天只取一条），并将key存入
                    it.forEach { message ->
                        val time = DateUtil.formatDate(message.time)
                        // The first message met for each day is kept, so which one a day links to
                        // follows the order findDayDateMessage returns.
                        if (!square.containsKey(time)) {
                            square[time] = message
                        }
                    }

                    // 所有月份数据
                    val dataList = mutableListOf<MonthData>()
                    // 第一条消息时间
                    it.first().time
                    // Starting from startTime's month, the first month is still filled from its
                    // day 1, including days before the window.
                    var ms = startTime
                    do {
                        // 当月第一天
                        val monthFirstDayMs = DateUtil.getFirstDayOfMonth(ms)
                        // 当月最后一天
                        val monthLastDayMs = DateUtil.getLastDayOfMonth(ms)
                        // 当月第一天是星期几
                        val startPosition = DateUtil.dayOfWeek(monthFirstDayMs) - 1

                        // 当月结束时间的 ms 值比当前时间还大了，就显示到今天为止
                        val dayNum = if (monthLastDayMs >= currentTimeMillis) {
                            DateUtil.dayOfMonth(currentTimeMillis)
                        } else {
                            // 当月总天数
                            DateUtil.getDayNumOfMonth(ms)
                        }

                        var dayData: DayData
                        val days = mutableListOf<DayData>()
                        for (i in 1..dayNum) {
                            // 当天的日期
                            val dateMs = monthFirstDayMs + (i - 1) * 1000L * 86400
                            // 格式化时间
                            val formatTime = DateUtil.formatDate(dateMs)
                            // 当天是否有聊天
                            val hasMessage = square.containsKey(formatTime)
                            dayData = DayData(
                                model = DayModel(
                                    formatTime,
                                    i,
                                    hasMessage
                                ),
                                msg = square[formatTime]
                            )
                            days.add(dayData)
                        }
                        dataList.add(
                            MonthData(
                                monthTime = monthFirstDayMs,
                                days = days,
                                placeholder = startPosition
                            )
                        )
                        // 下月第一天
                        ms = monthLastDayMs + 1
                    } while (monthLastDayMs < currentTimeMillis)
                    // The last month is cut off at today's date, so its final day is today.
                    dataList.last().days.last().model.isToday = true
                    view?.onDateMsg(dataList)
                }
        )
    }
}
