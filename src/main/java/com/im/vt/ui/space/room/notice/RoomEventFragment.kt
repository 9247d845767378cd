/*
 * Shows one room's blog entries for the day picked on a calendar, with dots on the calendar for
 * days that have entries. The presenter pushes results back through fillData and
 * fillCalendarDateList. The calendar listener drives both requests: a changed day reloads the
 * list, and a page change asks for that month's entry days once per month. initView must run
 * before any other member, because it assigns the lateinit binding and adapter that everything
 * else reads. Like changes posted on the event bus are merged into matching list items.
 */
package com.im.vt.ui.space.room.notice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentRoomEventBinding
import com.im.vt.model.event.VlogLikeEvent
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.painter.InnerPainter
import com.vt.common.proto.Circle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

@RequiresPresenter(RoomEventPresenter::class)
class RoomEventFragment : BaseFragment<RoomEventPresenter>() {


    private lateinit var roomId: String
    private lateinit var bind: FragmentRoomEventBinding
    private lateinit var adapter: RoomEventAdapter
    private var lastReqDate: LocalDate = LocalDate()      //日历上次选择日期的请求
    private var lastCalendarMonth: LocalDate? = null        //记录日历选择月份切换情况
    /**
     * Keys join the year and the unpadded month, for example 2024 and 3 give "20243", matching the
     * keys built in loadEventData.
     */
    private val monthList = HashSet<String>()           //记录当前已经请求过的月份，不再重复请求
    /**
     * Grows across months and is never cleared, so the painter keeps dots for every month fetched
     * so far.
     */
    private val calendarDateList = mutableListOf<String>()


    companion object {
        fun newInstance(roomId: String): RoomEventFragment {
            return RoomEventFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
        }
    }

    fun changeCalendarMonth(next: Boolean) {
        if (next) {
            bind.calendar.toNextPager()
        } else {
            bind.calendar.toLastPager()
        }
    }

    /**
     * Appends without checking for duplicates, so callers that may repeat a day check for it
     * first.
     */
    fun fillCalendarDateList(dataList: List<String>) {
        calendarDateList.addAll(dataList)
        (bind.calendar.calendarPainter as InnerPainter).setPointList(calendarDateList)
    }

    /**
     * On refresh the list is replaced, and an empty result shows the empty page and disables
     * load-more. On load-more the rows are appended and the presenter's noMore flag decides.
     */
    fun fillData(list: MutableList<Circle.Blog>, refresh: Boolean, noMore: Boolean) {
        getExpansion()?.dismissProgressDialog()
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        bind.pageNoAuth.root.visibility = View.GONE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            adapter.setNewData(list)
            bind.pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            bind.refreshLayout.setNoMoreData(list.isEmpty())
        } else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_room_event
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        EventBusUtil.register(this)
        roomId = arguments?.getString("roomId") ?: ""

        bind = FragmentRoomEventBinding.bind(view)

        bind.calendar.setOnCalendarChangedListener { calendar, year, month, date, behavior ->
            if (date != null && date != lastReqDate) {
                lastReqDate = date
                getExpansion()?.shouldDelay(100)?.showProgressDialog("")
                loadEventData()
            }
            //月切换
            val firstDate = calendar.firstDate
            // Type stays 0 on the first callback. Afterwards months are compared as year*12+month:
            // going from 2024-03 to 2024-02 gives 24290 < 24291, so type is 1. Any other case,
            // including the same month, gives 2.
            var type = 0
            val startDay = Calendar.getInstance()

            lastCalendarMonth?.let {
                // startDay carries the previously shown month, or the current time on the first
                // callback.
                startDay.time = it.toDate()
                // Year and monthOfYear are compared together.
                type = if (firstDate.year * 12 + firstDate.monthOfYear < it.year * 12 + it.monthOfYear) {
                    1                           //向右切换
                } else {
                    2                           //向左切换
                }
            }
            lastCalendarMonth = firstDate
            val cacheKey = "${firstDate.year}${firstDate.monthOfYear}"
            if (!monthList.contains(cacheKey)) {                          //月份未请求过月历数据
                presenter.getCalendarDayList(roomId, type, startDay)     //切换月曆，查询当前房间的活动日
            }
            // The key is added after the check, so each month is fetched at most once while this
            // fragment lives.
            monthList.add(cacheKey)

            (activity as? RoomNoticeActivity)?.eventCalendarChangeMonth(
                getString(
                    R.string.str_event_calendar_month,
                    firstDate.year,
                    firstDate.monthOfYear
                )
            )
        }

        adapter = RoomEventAdapter()

        bind.recyclerView.adapter = adapter

        bind.refreshLayout.setOnRefreshListener {
            loadEventData()
        }
        bind.refreshLayout.setOnLoadMoreListener {
            val data = adapter.data
            // The id of the last loaded item is the cursor for the next page, so this needs at
            // least one item in the adapter.
            loadEventData((data.last() as Circle.Blog).id)
        }

        adapter.setOnItemClickListener { _, _, position ->
            activity?.also { host ->
                RoomEventDetailsActivity.startBlogDetailsActivity(
                    host,
                    adapter.data[position] as Circle.Blog
                )
            }

        }
        bind.tvWeekbar.setOnTouchListener { _, _ ->
            if (bind.calendar.calendarState == CalendarState.MONTH) {
                bind.calendar.toWeek()
            } else {
                bind.calendar.toMonth()
            }
            // Returning false leaves the touch unconsumed, so the week bar still gets its normal
            // handling.
            false
        }
        bind.calendar.setDefaultCheckedFirstDate(false)

        bind.calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED_TODAY)

        bind.calendar.setWeekHoldEnable(true)
        // Loads the first page for lastReqDate, which starts as today.
        loadEventData()
    }


    override fun loadData() {

    }

    /**
     * lastId -1 is passed for a first page. A positive refreshTime instead refreshes the day that
     * time falls on.
     */
    fun loadEventData(lastId: Long = -1L, refreshTime: Long = 0L) {
        val date = lastReqDate.toDate()
        if (refreshTime > 0) {
            val reqYear = Calendar.getInstance().apply {
                time = Date(refreshTime)
            }
            val reqYearInt = reqYear.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added to match the monthOfYear values used in
            // the keys.
            val reqMonthInt = reqYear.get(Calendar.MONTH) + 1
            // Months never fetched are skipped, since their dots arrive when the user pages to
            // them.
            if (monthList.contains("${reqYearInt}$reqMonthInt")) {          //请求过的月份再刷新
                val reqDay = presenter.ymdSdf.format(Date(refreshTime))     //刷新的日
                if (!calendarDateList.contains(reqDay)) {
                    fillCalendarDateList(listOf(reqDay))
                }
                val selectDay = presenter.ymdSdf.format(lastReqDate.toDate())   //正在选择的日
                // The list is reloaded only when the refreshed day is the day currently selected.
                // Otherwise only its dot is added.
                if (reqDay == selectDay){
                    presenter.getEventList(roomId, date, lastId)
                }
            }
        } else {
            presenter.getEventList(roomId, date, lastId)
        }

    }

    override fun onDestroyView() {
        // Pairs with the register call in initView.
        EventBusUtil.unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        // Filtering runs on a copy of the list on the io scheduler. Updates are applied on the
        // main thread, so the live data is only touched there.
        addDisposable(
            Observable.fromIterable(adapter.data.toList())
                .filter { blog: Circle.Blog -> blog.id == event.vlogId && blog.like != event.like }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { blog: Circle.Blog ->
                    val indexOf = adapter.data.indexOf(blog)
                    // The item may have been removed or replaced since the copy was taken.
                    if (indexOf < 0) return@subscribe
                    // The item is rebuilt with its count moved by one in the event's direction,
                    // then only that row is redrawn.
                    adapter.data[indexOf] =
                        blog.toBuilder()
                            .setLikeQuantity(blog.likeQuantity + if (event.like) 1 else -1)
                            .setLike(event.like).build()
                    adapter.notifyItemChanged(indexOf)
                })
    }
}
