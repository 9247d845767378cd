package com.im.vt.ui.search.date

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSearchDateBinding
import com.im.vt.utils.getBinding

/**
 * Binds one MonthData per row, showing a month title over a MonthView grid. Tapping a day that is
 * lit marks it as selected, redraws every row, and passes the matching DayData to the listener set
 * by setDayClickListener.
 */
class DateSearchAdapter :
    BaseQuickAdapter<MonthData, BaseViewHolder>(R.layout.item_search_date) {

    private var onClick: ((DayData) -> Unit)? = null

    fun setDayClickListener(onClick: (DayData) -> Unit) {
        this.onClick = onClick
    }

    override fun convert(helper: BaseViewHolder, item: MonthData) {
        val bind = helper.getBinding(ItemSearchDateBinding::bind)

        bind.monthTimeTv.text = mContext.getString(R.string.str_event_calendar_month, item.year, item.month)
        bind.monthView.apply {
            val days = item.days.map { it.model }
            // The placeholder offsets the first day into its weekday column of the grid.
            setDays(days, item.placeholder)
            setOnDayListener {
                if (it.isLight) {
                    MonthView.setSelect(it)
                    this@DateSearchAdapter.notifyDataSetChanged()
                    // The tapped DayModel is mapped back to its DayData by equality, so the
                    // listener receives the attached message as well.
                    onClick?.invoke(item.days.first { day -> day.model == it })
                }
            }
        }
    }

}
