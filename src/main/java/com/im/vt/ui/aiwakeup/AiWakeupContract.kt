/*
 * Contract between the wake-up screen and its presenter. The presenter loads or saves an AI's
 * alarm setting, and the view receives the resulting AiAlarmRealm through the matching callback.
 */
package com.im.vt.ui.aiwakeup

import android.content.Context
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.db.AiAlarmRealm

interface AiWakeupContract {

    interface View : IBaseView {
        fun onQueryWakeup(aiAlarm: AiAlarmRealm)

        fun onUpdateWakeup(aiAlarm: AiAlarmRealm)

    }

    abstract class Presenter(context: Context, view: View) :
        BasePresenter<View>(context, view) {
        abstract fun queryWakeup(aiId: String)

        abstract fun updateWakeup(
            aiId: String,
            background: String,
            time: Long,
            repeatType: RepeatType,
            isOpen: Boolean
        )
    }

}
