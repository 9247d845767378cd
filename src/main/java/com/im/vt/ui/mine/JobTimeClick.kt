/*
 * Opens the work-period picker for the add-work-experience dialog. It hands the picker a
 * TimeRangePicked that writes the chosen range back into the shared binding and time holders.
 */
package com.im.vt.ui.mine

import android.view.View

import com.im.vt.databinding.DialogAddWorkExpBinding
import com.vt.common.proto.User

import kotlin.jvm.internal.Ref

internal class JobTimeClick constructor(private val delExp: User.CareerExp?,
                                        private val activity: ModifyInfoActivity,
                                        private val bind: DialogAddWorkExpBinding,
                                        private val workStartTime: Ref.LongRef,
                                        private val workEndTime: Ref.LongRef,
                                        private val companyInfo: Ref.ObjectRef<User.PersonalExp>) : (View) -> Unit {
    override fun invoke(it: View) {
        // When an existing entry was passed for deletion, clicking does nothing, so that entry's
        // period is never re-picked here.
        if(delExp != null) return
        //选择工作起止时间
        activity.showSelectTimeDialog(true, TimeRangePicked(bind,activity,workStartTime,workEndTime,companyInfo))
    }

}
