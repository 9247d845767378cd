/*
 * Keeps AlarmManager alarms in step with AI wake-up entries. addAiAlarm schedules an exact alarm
 * for an entry that is enabled and has a non-negative nextTime. Any other entry goes to
 * removeAiAlarm, which cancels its alarm, marks it disabled and stores it, optionally sending the
 * disabled setting to the server first. syncAiAlarms fetches every wake-up entry and reapplies it.
 * init makes that resync run whenever the system clock or date changes in the main process.
 */
package com.im.vt.utils

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.im.vt.app.App
import com.im.vt.db.AiAlarmRealm
import com.im.vt.ext.nextTime
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.NotifyCommonData

object AiAlarmUtils {
    @JvmStatic
    val ACTION_ALARM_RECEIVER = "co.belvora.m.AIALARM"
    private val alarmManager = App.mApp.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @JvmStatic
    fun init() {
        // Other processes register no receiver, so clock-change resyncs run only in the main
        // process.
        if (App.mApp.isMainProcess()) {
            val timeChangedReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    syncAiAlarms()
                }
            }
            var filter = IntentFilter(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_DATE_CHANGED)
            App.mApp.registerReceiver(timeChangedReceiver, filter)
        }
    }

    @JvmStatic
    fun addAiAlarm(aiAlarmRealm: AiAlarmRealm, sync: Boolean = true) {
        // A negative nextTime, such as -1, means there is no upcoming trigger, so the entry is
        // removed instead of scheduled.
        if (aiAlarmRealm.enable && aiAlarmRealm.nextTime >= 0) {
            setAlarm(aiAlarmRealm)
        } else {
            removeAiAlarm(aiAlarmRealm, sync)
        }
    }

    @JvmStatic
    fun removeAiAlarm(aiAlarmRealm: AiAlarmRealm, sync: Boolean = true) {
        // An entry whose aiId is null or blank is skipped entirely: nothing is cancelled, stored
        // or sent.
        aiAlarmRealm.aiId?.takeIf {
            it.isNotBlank()
        } ?: return
        alarmManager.cancel(aiAlarmRealm.pendingIntent)
        // The flag is cleared before the proto is built, so the server receives enable = false.
        aiAlarmRealm.enable = false
        if (sync) {
            val setting = NotifyCommonData.WakeUpSetting.newBuilder().apply {
                botId = aiAlarmRealm.aiId
                time = aiAlarmRealm.time
                repeatedTypeValue = aiAlarmRealm.repeatMode
                background = aiAlarmRealm.background
                enable = aiAlarmRealm.enable
            }.build()
            AiChatModel.getInstance().setWakeUp(setting, object : BaseCallback<AiBodyOuterClass.SetWakeUpRsp>() {
                override fun onSucc(rsp: AiBodyOuterClass.SetWakeUpRsp) {
                    // On success the wake-up returned by the server is stored. On failure the
                    // locally disabled entry is stored instead.
                    AiChatModel.getInstance().updateAiAlarm(rsp.wakeUp.toAiAlarmRealm())
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    AiChatModel.getInstance().updateAiAlarm(aiAlarmRealm)
                }
            })
        } else {
            AiChatModel.getInstance().updateAiAlarm(aiAlarmRealm)
        }
    }

    private fun setAlarm(aiAlarmRealm: AiAlarmRealm) {
        if (!aiAlarmRealm.aiId.isNullOrBlank()) {
            // Cancelling the existing PendingIntent first means rescheduling replaces the alarm
            // rather than stacking a second one.
            alarmManager.cancel(aiAlarmRealm.pendingIntent)
        }
        // RTC_WAKEUP treats nextTime as wall-clock milliseconds, and setExactAndAllowWhileIdle
        // lets it fire even while the device idles.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, aiAlarmRealm.nextTime, aiAlarmRealm.pendingIntent)
    }

    @JvmStatic
    fun syncAiAlarms() {
        AiChatModel.getInstance().getAllWakeUp(object : BaseCallback<List<AiAlarmRealm>>() {
            override fun onSucc(rsp: List<AiAlarmRealm>) {
                rsp.forEach {
                    if (it.enable) {
                        // Enabled entries are rescheduled without any server call. Disabled
                        // entries use the default sync = true, so each one sends a setWakeUp
                        // request.
                        addAiAlarm(it, sync = false)
                    } else {
                        removeAiAlarm(it)
                    }
                }
            }
        })
    }
}
