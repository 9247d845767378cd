/*
 * Works out the millisecond date ranges that a Sunday-first month grid shows, relative to a given
 * Calendar, and asks BlogModel which days in that range have events. The two "first day" helpers
 * return midnight on day one of the next or previous month, and the start and end helpers build on
 * them. getCalendarDayList picks a range by reqType and sends the matching days to the view as
 * yyyy-MM-dd strings. getEventList loads pages of event blogs for a date. Callbacks reach the view
 * through view?, so they do nothing once no view is attached.
 */
package com.im.vt.ui.space.room.notice

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RoomEventPresenter : BasePresenter<RoomEventFragment?>() {

    /**
     * One formatter, shared by the onSucc callbacks, turns returned epoch milliseconds into day
     * strings in the default time zone.
     */
    val ymdSdf = SimpleDateFormat("yyyy-MM-dd")

    /*
    * 得到下个月的第一天
    * */
    private fun getNextCalendarByFirstDay(dateTime: Calendar?): Calendar? {
        // The input is cloned so the caller's calendar is left unchanged; a null input throws
        // here.
        val calendar: Calendar = dateTime!!.clone() as Calendar
        calendar.add(Calendar.MONTH, 1)
        // The day is set after the month is added, so a month-end start that the add clamps (31st
        // into February) still ends up on day one.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar
    }

    private fun getNextEndDate(dateTime: Calendar?): Calendar? {
        // 下个月日历（5周）显示的最后一天
        val nextCalendarByFirstDay: Calendar = getNextCalendarByFirstDay(dateTime)!!
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week - 1 is the number of days from
        // the previous month that fill the first grid row.
        val week: Int = nextCalendarByFirstDay.get(Calendar.DAY_OF_WEEK) //星期1-7
        nextCalendarByFirstDay[Calendar.DAY_OF_MONTH] = nextCalendarByFirstDay.getActualMaximum(Calendar.DAY_OF_MONTH)
        nextCalendarByFirstDay[Calendar.HOUR_OF_DAY] = 23
        nextCalendarByFirstDay[Calendar.MINUTE] = 59
        nextCalendarByFirstDay[Calendar.SECOND] = 59
        // The end is shifted by gridDays - (week - 1 + monthEndDay). For a 30-day month starting
        // Wednesday: 35 - (3 + 30) = +2, which lands on the Saturday of row five. For a 31-day
        // month starting Friday the grid needs six rows: 42 - (5 + 31) = +6, the Saturday of row six.
        val monthEndDay = nextCalendarByFirstDay.get(Calendar.DAY_OF_MONTH)
        // 补足到35天（5周），不够时补足到42天（6周）
        val gridDays = if (week - 1 + monthEndDay > 35) 42 else 35
        // A 28-day month that starts on Sunday gives 0 + 28, so the shift is +7 and the five-row
        // grid ends on the Saturday after the month.
        nextCalendarByFirstDay.add(Calendar.DATE, gridDays - (week - 1 + monthEndDay))
        return nextCalendarByFirstDay
    }

    private fun getPrevCalendarByFirstDay(dateTime: Calendar?): Calendar? {
        val calendar: Calendar = dateTime!!.clone() as Calendar
        calendar.add(Calendar.MONTH, -1)
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar
    }

    /**
     * Returns 23:59:59 on the last day of the previous month, with no padding into the next month.
     */
    private fun getPrevEndDate(dateTime: Calendar?): Calendar? {
        // 上个月的最后一天
        val calendar: Calendar = getPrevCalendarByFirstDay(dateTime)!!
        // getActualMaximum follows the month's real length, for example 29 for February in a leap
        // year.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar
    }

    private fun getPrevStartDate(dateTime: Calendar?): Calendar? {
        // 上个月第一天所在周的周日
        val calendarStart: Calendar = getPrevCalendarByFirstDay(dateTime)!!
        val week: Int = calendarStart.get(Calendar.DAY_OF_WEEK) //星期1-7
        // A previous month that starts on Thursday (5) steps back 4 days to the Sunday that opens
        // its first grid row; one that starts on Sunday steps back 0.
        calendarStart.add(Calendar.DATE, -(week - 1)) //回退周末
        return calendarStart
    }

    //获取日历上的所有天数据
    fun getCalendarDayList(roomId:String, reqType: Int, calendar: Calendar) {
        var startTime = 0L
        var endTime = 0L
        when (reqType) {
            1 -> {
                //上一个月
                startTime = getPrevStartDate(calendar)!!.timeInMillis
                endTime = getPrevEndDate(calendar)!!.timeInMillis
            }
            2 -> {
                //下一个月
                startTime = getNextCalendarByFirstDay(calendar)!!.timeInMillis
                endTime = getNextEndDate(calendar)!!.timeInMillis
            }
            else -> {
                //自然月
                startTime = getPrevStartDate(calendar)!!.timeInMillis
                endTime = getNextEndDate(calendar)!!.timeInMillis
            }
        }
        AbsModel.getInstance(BlogModel::class.java)
            .getCalendarDateList(roomId, startTime, endTime,
                object : BaseCallback<Circle.GetEventCalendarListRsp>() {

                    // Only the base handling runs, so the view keeps whatever day list it already
                    // had.
                    override fun onCodeFailed(code: Int, msg: String) {
                        super.onCodeFailed(code, msg)
                    }

                    override fun onSucc(rsp: Circle.GetEventCalendarListRsp) {
                        val list = arrayListOf<String>()
                        rsp.dateListList.forEach {
                            list.add(ymdSdf.format(Date(it)))
                        }
                        view?.fillCalendarDateList(list)
                    }
                })
    }

    /**
     * A startTime of -1 marks a first-page load, and later pages pass another value. Pages hold 20
     * blogs.
     */
    fun getEventList(roomId:String, date: Date, startTime: Long = -1L) {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        AbsModel.getInstance(BlogModel::class.java).getRoomNoticeList(roomId,startTime,20,calendar,
            Circle.BlogTypeEnum.EVENT_BLOG,object : BaseCallback<Circle.GetBlogListRsp>() {

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    // On failure an empty list is sent, and both flags are true only when the
                    // failed load was a first page.
                    view?.fillData(arrayListOf(), startTime == -1L, startTime == -1L)
                }

            override fun onSucc(rsp: Circle.GetBlogListRsp) {
                // A reply with fewer than 20 blogs sets the last flag to true.
                view?.fillData(rsp.blogList.toMutableList(), startTime == -1L, rsp.blogCount < 20)
            }
        })
    }
}
