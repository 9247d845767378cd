/*
 * Lets the user set one wakeup alarm for the AI body that arrives as an intent extra. initView
 * reads that extra and builds an hour picker and a minute picker. onResume asks the presenter for
 * the stored alarm, and results come back through onQueryWakeup or onUpdateWakeup, which keep the
 * alarm and redraw the screen. Tapping the wakeup row turns the chosen hour and minute into the
 * next matching time and passes it to presenter.updateWakeup. leftTime, rightTime, isMySelect and
 * repeatType hold the picks that the listeners, dialogs and callbacks share.
 */
package com.im.vt.ui.aiwakeup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.common.util.DateUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.mvp.MvpBindingActivity
import com.im.vt.databinding.ActivityAiWakeupBinding
import com.im.vt.databinding.DialogAiWakeupRepeatBinding
import com.im.vt.databinding.DialogWakeupNotifyBinding
import com.im.vt.db.AiAlarmRealm
import com.im.vt.db.AiBodyRealm
import com.im.vt.ext.getAlarmVoiceUrl
import com.im.vt.ui.alarm.AlarmPlayerActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.NotificationUtil
import com.im.vt.widget.datetimepicker.number_picker.NumberPicker

class AiWakeupActivity : MvpBindingActivity<ActivityAiWakeupBinding, AIWakeupPresenter>(), AiWakeupContract.View {

    companion object {
        /**
         * The body goes in under the key "aiBody", which initView reads back with
         * getSerializableExtra and casts, so the object must arrive as a Serializable.
         */
        fun startActivity(context: Context, aiBody: AiBodyRealm) {
            val intent = Intent(context, AiWakeupActivity::class.java)
            intent.putExtra("aiBody", aiBody)
            context.startActivity(intent)
        }
    }

    private lateinit var aiBody: AiBodyRealm
    /**
     * Set only by the presenter callbacks; toSetting checks isInitialized to tell whether an alarm
     * has loaded yet.
     */
    private lateinit var aiAlarm: AiAlarmRealm
    /**
     * Turns true once either picker is moved by hand, after which refreshes from the stored alarm
     * stop overwriting the pickers.
     */
    private var isMySelect = false

    /**
     * Hour 0..23 and minute 0..59; they equal the picker values because each value is an index
     * into a zero-padded list starting at 0.
     */
    private var leftTime: Int = 0
    private var rightTime: Int = 0

    /**
     * Starts as JustOne until a stored alarm or the repeat dialog replaces it.
     */
    private var repeatType: RepeatType = RepeatType.JustOne

    override fun getContentViewId(): Int {
        return R.layout.activity_ai_wakeup
    }

    override fun initData() {
    }

    override fun createPresenter(): AIWakeupPresenter {
        return AIWakeupPresenter(this, this)
    }

    override fun getViewBinding(): ActivityAiWakeupBinding {
        return ActivityAiWakeupBinding.inflate(layoutInflater)
    }

    override fun initListener() = with(binding) {
        ivBack.clickNoRepeat { finish() }
        ivMenu.clickNoRepeat {
            // Builds a throwaway AiAlarmRealm just to preview the voice in the player; nothing
            // happens when the body has no voice URL or it is blank.
            val aiVoice = aiBody.getAlarmVoiceUrl() ?: return@clickNoRepeat
            if (aiVoice.isBlank()) return@clickNoRepeat
            val aiAlarm = AiAlarmRealm()
            aiAlarm.aiId = aiBody.aiId
            aiAlarm.audioPath = aiVoice
            aiAlarm.background = aiBody.background
            AlarmPlayerActivity.startActivity(this@AiWakeupActivity, aiAlarm, true, 0L)
        }
        ivAiGreetingEnter.clickNoRepeat { toSetting() }
        flRepeat.clickNoRepeat { showRepeatWakeupDialog() }

        flWakeup.clickNoRepeat {
            // The switch itself is not clickable, so this row decides the new state as the inverse
            // of the shown one; the switch only changes once a callback calls updateWakeupEnable.
            val enable = !swtOpen.isChecked
            // Only turning the wakeup on needs notifications; turning it off goes straight
            // through.
            if (enable && !NotificationUtil.isNotifyEnabled(this@AiWakeupActivity)) {
                showNotificationDialog()
                return@clickNoRepeat
            }
            var wakeupTime = System.currentTimeMillis()
            // Example: it is 08:00 and the user picks 07:30, which is earlier today, so 86,400,000
            // ms (one day) is added to give 07:30 tomorrow; picking 09:00 keeps today's 09:00, and
            // an exact match also stays today.
            val selectTime = DateUtil.getTodayTime(leftTime, rightTime)
            // A time already passed today is moved to the same time tomorrow
            if (wakeupTime > selectTime) {
                wakeupTime = selectTime + 86400000L
            } else {
                wakeupTime = selectTime
            }

            presenter.updateWakeup(aiBody.aiId, aiBody.background, wakeupTime, repeatType, enable)
        }
    }

    override fun initView() {
        // If the extra is missing, the cast to a non-null type throws and the screen cannot open.
        aiBody = intent.getSerializableExtra("aiBody") as AiBodyRealm
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        (binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        Glide.with(this).load(aiBody.background)
            .placeholder(R.drawable.ic_ai_them_bg)
            .error(R.drawable.ic_ai_them_bg)
            .into(binding.ivBg)

        binding.tvAiGreeting.text = getString(R.string.wakeup_hi)

        binding.swtOpen.isClickable = false

        // Shows "00" to "23", so the picked index is the hour itself.
        setPicker(binding.leftPicker, (0..23).map { String.format("%02d", it) }) { left ->
            leftTime = left
            isMySelect = true
        }
        setPicker(binding.rightPicker, (0..59).map { String.format("%02d", it) }) { right ->
            rightTime = right
            isMySelect = true
        }
    }

    /**
     * The range 0..lastIndex makes each picker value an index into displayList, and action gets
     * only that new index.
     */
    private fun setPicker(
        picker: NumberPicker, displayList: List<String>, action: ((Int) -> Unit)
    ) {
        picker.minValue = 0
        picker.maxValue = displayList.lastIndex
        picker.displayedValues = displayList.toTypedArray()
        picker.value = 0
        picker.setOnValueChangedListener { picker, oldVal, newVal ->
            action(newVal)
        }
    }

    /**
     * Explains that notifications are needed; it cannot be dismissed by back or an outside tap, so
     * the user must choose cancel or go to the system settings.
     */
    private fun showNotificationDialog() {
        val binding = DialogWakeupNotifyBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this@AiWakeupActivity, R.style.DialogStatement)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setGravity(Gravity.CENTER)
        val attr = dialog.window?.attributes

        attr?.dimAmount = 0.5f
        // The screen width less 76dp leaves the centred dialog a 38dp gap on each side.
        attr?.width = resources.displayMetrics.widthPixels - SizeUtils.dp2px(76f)
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = attr

        Glide.with(this@AiWakeupActivity)
            .asGif()
            .load(R.drawable.switch_btn_animate)
            .into(binding.ivSwitch)
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvComplete.setOnClickListener {
            dialog.dismiss()
            NotificationUtil.goSettingActivity(this@AiWakeupActivity)
        }
        dialog.show()
    }

    /**
     * Picking an option here only changes repeatType and its label on screen; it is saved with the
     * next tap on the wakeup row.
     */
    private fun showRepeatWakeupDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bind = DialogAiWakeupRepeatBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(bind.root)
        // Highlight the currently selected repeat option
        val selectColor = Color.parseColor("#FFFBDA97")
        when (repeatType) {
            RepeatType.JustOne -> {
                bind.justOnce.isSelected = true
                bind.justOnce.setTextColor(selectColor)
            }

            RepeatType.EveryDay -> {
                bind.everyDay.isSelected = true
                bind.everyDay.setTextColor(selectColor)
            }

            RepeatType.EveryWorkDay -> {
                bind.everyWorkDay.isSelected = true
                bind.everyWorkDay.setTextColor(selectColor)
            }

            else -> {}
        }
        bind.ivClose.clickNoRepeat { dialog.dismiss() }
        bind.justOnce.clickNoRepeat {
            dialog.dismiss()
            updateRepeatWakeup(RepeatType.JustOne)
        }
        bind.everyDay.clickNoRepeat {
            dialog.dismiss()
            updateRepeatWakeup(RepeatType.EveryDay)
        }
        bind.everyWorkDay.clickNoRepeat {
            dialog.dismiss()
            updateRepeatWakeup(RepeatType.EveryWorkDay)
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Queries again on every resume, so coming back from notification settings or the player
        // redraws the current state.
        presenter.queryWakeup(aiBody.aiId)
    }

    /**
     * Swaps the tips panel for the settings panel; before any alarm has loaded, the pickers start
     * at the current hour and minute.
     */
    private fun toSetting() = with(binding) {
        ivMenu.visibility = View.VISIBLE
        clAiTips.visibility = View.GONE
        clWakeupSetting.visibility = View.VISIBLE

        if (!::aiAlarm.isInitialized) {
            updatePickerTime(
                Integer.parseInt(DateUtil.getHour()), Integer.parseInt(DateUtil.getMinute())
            )
        }
    }

    /**
     * Works the same way as onUpdateWakeup: it stores the alarm first, because updateWakeupEnable
     * reads aiAlarm.time.
     */
    override fun onQueryWakeup(aiAlarm: AiAlarmRealm) {
        this.aiAlarm = aiAlarm
        updateWakeupEnable(aiAlarm.enable)

        updateRepeatWakeup(RepeatType.parse(aiAlarm.repeatMode))
    }

    override fun onUpdateWakeup(aiAlarm: AiAlarmRealm) {
        this.aiAlarm = aiAlarm
        updateWakeupEnable(aiAlarm.enable)

        updateRepeatWakeup(RepeatType.parse(aiAlarm.repeatMode))
    }

    private fun updatePickerTime(leftTime: Int, rightTime: Int) {
        this.leftTime = leftTime
        this.rightTime = rightTime
        binding.leftPicker.value = leftTime
        binding.rightPicker.value = rightTime
    }

    /**
     * When enabled, the editing controls hide and the time summary and notification tips show;
     * when disabled, the reverse happens.
     */
    private fun updateWakeupEnable(enable: Boolean) = with(binding) {
        flRepeat.visibility = if (!enable) View.VISIBLE else View.GONE
        llTimeSetting.visibility = if (!enable) View.VISIBLE else View.GONE
        clWakeupPick.visibility = if (!enable) View.VISIBLE else View.GONE
        llNotifyTips.visibility = if (enable) View.VISIBLE else View.GONE
        llWakeupTime.visibility = if (enable) View.VISIBLE else View.GONE

        binding.swtOpen.isChecked = enable
        // Loads the stored time into the pickers only while the user has not chosen a time by
        // hand.
        if (!isMySelect) {
            updatePickerTime(
                Integer.parseInt(DateUtil.getHour(aiAlarm.time)),
                Integer.parseInt(DateUtil.getMinute(aiAlarm.time))
            )
        }

        if (enable) {
            // An enabled alarm opens the settings panel on its own, even if the user never tapped
            // the greeting entry.
            toSetting()
            tvSettingDesc.text = getString(R.string.ai_wakeup_desc)
            // For example, 7 and 5 become "07 : 05".
            tvWakeupTime.text = String.format("%02d : %02d", leftTime, rightTime)
        } else {
            tvSettingDesc.text = getString(R.string.ai_greeting_desc2)
        }
    }

    /**
     * A type with no matching branch is still stored, but the repeat label keeps its old text.
     */
    private fun updateRepeatWakeup(repeatType: RepeatType) {
        this.repeatType = repeatType
        when (repeatType) {
            RepeatType.JustOne -> {
                binding.tvRepeatDesc.text = getString(R.string.just_once)
            }

            RepeatType.EveryDay -> {
                binding.tvRepeatDesc.text = getString(R.string.every_day)
            }

            RepeatType.EveryWorkDay -> {
                binding.tvRepeatDesc.text = getString(R.string.every_work_day)
            }

            else -> {}
        }
    }

}
