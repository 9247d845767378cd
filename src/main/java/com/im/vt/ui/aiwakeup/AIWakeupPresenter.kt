/*
 * Loads and saves an AI's wake-up alarm and passes each result to the view. queryWakeup reads the
 * locally stored alarm first and asks the server only when that record has no aiId. updateWakeup
 * sends the new setting to the server. On success it schedules or cancels the local alarm, tells
 * the view, then writes the record to the database. The loading indicator opened before the
 * request is closed on both the success and the failure path.
 */
package com.im.vt.ui.aiwakeup

import android.content.Context
import com.im.vt.ext.getNextTime
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.im.vt.utils.AiAlarmUtils
import com.vt.common.proto.AiBodyOuterClass.GetWakeUpRsp
import com.vt.common.proto.AiBodyOuterClass.SetWakeUpRsp
import com.vt.common.proto.NotifyCommonData

class AIWakeupPresenter(context: Context, view: AiWakeupContract.View) :
    AiWakeupContract.Presenter(context, view) {


    override fun queryWakeup(aiId: String) {
        val queryAiAlarm = AiChatModel.getInstance().queryAiAlarm(aiId)
        addDisposable(
            queryAiAlarm.subscribe {
                val aiAlarmRealm = it
                // A blank aiId means no local alarm has been saved for this AI, so the setting is
                // fetched from the server instead.
                if (aiAlarmRealm.aiId.isNullOrBlank()) {
                    AiChatModel.getInstance()
                        .getWakeUp(aiId, object : BaseCallback<GetWakeUpRsp>() {
                            override fun onSucc(rsp: GetWakeUpRsp) {
                                // The server result goes to the view only and is not written to
                                // the local database here.
                                mView?.onQueryWakeup(rsp.wakeUp.toAiAlarmRealm())
                            }

                            override fun onCodeFailed(code: Int, msg: String?) {
                            }
                        })
                } else {
                    mView?.onQueryWakeup(aiAlarmRealm)
                }
            }
        )
    }

    override fun updateWakeup(
        aiId: String,
        background: String,
        time: Long,
        repeatType: RepeatType,
        isOpen: Boolean
    ) {
        // closeLoading is called in both onFaild and onSucc, so the indicator does not stay open
        // after the request ends.
        mView?.openLoading()
        val wakeUpSetting = NotifyCommonData.WakeUpSetting.newBuilder()
            .setBotId(aiId)
            .setTime(time).setRepeatedTypeValue(repeatType.value)
            .setBackground(background)
            .setEnable(isOpen)
            .build()
        AiChatModel.getInstance().setWakeUp(
            wakeUpSetting,
            object : BaseCallback<SetWakeUpRsp>() {
                override fun onFaild(err: String?) {
                    super.onFaild(err)
                    mView?.closeLoading()
                }

                override fun onSucc(rsp: SetWakeUpRsp) {
                    // The record is built from the wakeUp the server returns, not from the
                    // arguments passed in.
                    val aiAlarmRealm = rsp.wakeUp.toAiAlarmRealm()
                    if (isOpen) {
                        //按每天计算下次响铃时间，再恢复所选的重复模式
                        aiAlarmRealm.repeatMode = RepeatType.EveryDay.value
                        // The stored time becomes the next computed ring moment, not the raw time
                        // that was sent.
                        aiAlarmRealm.time = aiAlarmRealm.getNextTime()
                        aiAlarmRealm.repeatMode = repeatType.value
                        AiAlarmUtils.addAiAlarm(aiAlarmRealm, false)
                    } else {
                        AiAlarmUtils.removeAiAlarm(aiAlarmRealm, false)
                    }
                    mView?.closeLoading()
                    // The view receives the record before the database write below, so it sees the
                    // values the server confirmed.
                    mView?.onUpdateWakeup(aiAlarmRealm)
                    //更新配置项到数据库
                    AiChatModel.getInstance().updateAiAlarm(aiAlarmRealm)
                }
            }
        )
    }
}
