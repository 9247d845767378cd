/*
 * Lets the user pick a year and month, or optionally a to-date choice, using two NumberPicker
 * columns from an inflated binding. The year column runs from minYear to the current year, and the
 * to-date entry is the extra value maxYear + 1. A year change refills the month column. Every
 * change ends in getSelectDate, which turns currYear and currMonth into epoch milliseconds, or -1
 * for to-date, and passes them to the listener with the formatExpTime label.
 */
package com.im.vt.widget.datetimepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.im.vt.R
import com.im.vt.databinding.LayoutExpTimePickerBinding
import com.im.vt.utils.AppUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 对期限 选择器
 */
class ExpTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val ymFormat = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        /**
         * Negative values, such as the -1 that getSelectDate emits for to-date, show the to-date
         * string. Any other value is formatted as yyyy/MM with the shared formatter.
         */
        fun Context.formatExpTime(millisecond: Long): String {
            return if (millisecond < 0L) {
                getString(R.string.str_to_date)
            } else {
                ymFormat.format(Date(millisecond))
            }
        }

        /** Callers also write it as `ExpTimePicker.formatExpTime(context, millisecond)`. */
        @JvmName("formatExpTimeOf")
        fun formatExpTime(context: Context, millisecond: Long): String = context.formatExpTime(millisecond)
    }

    private lateinit var bind: LayoutExpTimePickerBinding
    private var dateChangedListener: ((Long, String) -> Unit)? = null
    private var hasToDate = false
    private val minYear = 1970
    /**
     * Both are read once at construction, so the range stops at the year and month the view was
     * created in. currYearMaxMonth is 1-based because Calendar.MONTH counts from 0.
     */
    private val maxYear = Calendar.getInstance().get(Calendar.YEAR)
    private val currYearMaxMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    private var currYear = maxYear
    private var currMonth = currYearMaxMonth
    private val isEn = AppUtil.getLanguageType(context) == 3

    init {
        initLayout(context)
    }

    //填充月数据
    private fun fillMonth(year: Int) {
        // The to-date year gets a single to-date entry at value 1. Other years list 1..12 and
        // preselect currYearMaxMonth, so every year change resets the month.
        val maxMonth = if (isToDate(year)) 1 else 12
        val selMonth = if (isToDate(year)) maxMonth else currYearMaxMonth
        val datas = arrayListOf<String>()
        if (isToDate(year)) {
            datas.add(context.getString(R.string.str_to_date))
        } else {
            for (i in 1..maxMonth) {
                datas.add(
                    i.toString() + if (isEn) "" else {
                        context.getString(R.string.pickerview_month)
                    }
                )
            }

        }
        // Displayed values are cleared before the range changes so that an array sized for the old
        // range never meets the new bounds; they are reapplied afterwards.
        bind.npTimeMonth.displayedValues = null
        bind.npTimeMonth.minValue = 1
        bind.npTimeMonth.maxValue = maxMonth
        bind.npTimeMonth.displayedValues = datas.toTypedArray()
        bind.npTimeMonth.value = selMonth
        currMonth = selMonth
    }

    //填充年数据
    private fun fillYear() {
        val datas = arrayListOf<String>()
        for (i in minYear..maxYear) {
            datas.add(i.toString() + if (isEn) "" else context.getString(R.string.pickerview_year))
        }
        if (hasToDate) {
            datas.add(context.getString(R.string.str_to_date))
        }
        bind.npTimeYear.displayedValues = null
        bind.npTimeYear.minValue = minYear
        // With to-date on, the range gains maxYear + 1, which lines up with the extra label added
        // above. The current year stays selected.
        bind.npTimeYear.maxValue = if (hasToDate) maxYear + 1 else maxYear
        bind.npTimeYear.value = maxYear
        bind.npTimeYear.displayedValues = datas.toTypedArray()
        currYear = maxYear
    }

    private fun getSelectDate() {
        val timeMillis = if (isToDate(currYear)) -1L else {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, currYear)
            // Calendar months are 0-based, so currMonth 3 becomes Calendar.MONTH 2. The day is
            // then set to the month's first day, and hours, minutes and seconds to zero.
            calendar.set(Calendar.MONTH, currMonth - 1)
            calendar.set(
                Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
            )
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.timeInMillis
        }
        dateChangedListener?.let {
            it(timeMillis, context.formatExpTime(timeMillis))
        }
    }

    private fun initLayout(context: Context) {
        bind = LayoutExpTimePickerBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.layout_exp_time_picker,
                this
            )
        )
        // Months are refilled before reporting because fillMonth also resets currMonth.
        bind.npTimeYear.setOnValueChangedListener { picker, oldVal, newVal ->
            currYear = newVal
            fillMonth(newVal)
            getSelectDate()
        }
        bind.npTimeMonth.setOnValueChangedListener { picker, oldVal, newVal ->
            currMonth = newVal
            getSelectDate()
        }
        fillYear()
        fillMonth(maxYear)
    }

    private fun isToDate(year: Int) = year == maxYear + 1

    /**
     * Reports the current selection at once, so the caller gets a value without any scrolling.
     */
    fun setDateChangedListener(listener: (date: Long, str: String) -> Unit) {
        dateChangedListener = listener
        getSelectDate()
    }

    /**
     * Rebuilds both columns, which resets the selection to the current year and month without
     * notifying the listener.
     */
    fun setHasToDate(hasToDate: Boolean) {
        this.hasToDate = hasToDate
        fillYear()
        fillMonth(maxYear)
    }
}
