/*
 * Handles the confirm button of the add-work-experience dialog. With a CareerExp given for
 * deletion, it asks for confirmation, removes that entry from the activity's user info and sends
 * the update. Otherwise it builds a new entry from the shared company and time holders plus the
 * title field, and appends it. The Ref holders are shared with the dialog's other handlers, so
 * they carry whatever those handlers last wrote.
 */
package com.im.vt.ui.mine

import android.app.Dialog
import android.view.View

import com.im.vt.R
import com.im.vt.databinding.DialogAddWorkExpBinding
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import com.vt.common.proto.User

import kotlin.jvm.internal.Ref

/**
 * @ Describe 新增工作经历弹窗事件处理
 */
internal class AddWorkExpConfirmClick constructor(private val delExp: User.CareerExp?,
                                                  private val activity: ModifyInfoActivity,
                                                  private val bind: DialogAddWorkExpBinding,
                                                  private val companyInfo: Ref.ObjectRef<User.PersonalExp>,
                                                  private val workStartTime: Ref.LongRef,
                                                  private val workEndTime: Ref.LongRef,
                                                  private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(it: View) {
        //用于标记删除的工作经历
        delExp?.let { exp ->
            DialogManager.showCenterConfirmDialog(activity,activity.getString(R.string.str_del_tip)) {
                //在修改信息页面移出这个工作经历对象
                val delIndex = activity.userInfo.caList.indexOf(exp)
                // The proto message is immutable, so the list is edited through a builder and the
                // rebuilt copy is assigned back before the server update.
                activity.userInfo = activity.userInfo.toBuilder()
                    .removeCa(delIndex)
                    .build()
                //更新资料到服务器
                activity.presenter.updateToServerUserInfo(activity.userInfo,DeleteWorkExpDoneCallback(dialog))
            }
            return
        }
        val company = bind.etCompany.text.toString()
        val title = bind.etJobTitle.text.toString()
        // A true result from either check stops the save before anything is built.
        if (SensitiveWordHelper.handleSensitiveWord(company)) return
        if (SensitiveWordHelper.handleSensitiveWord(title)) return
        //构造一个工作经历
        val exp = User.CareerExp.newBuilder()
            .setCompany(companyInfo.element)
            .setStart(workStartTime.element)
            .setEnd(workEndTime.element)
            .setPosition(bind.etJobTitle.text.toString())
        //更新到修改资料页面的资料
        activity.userInfo = activity.userInfo.toBuilder()
            .addCa(exp)
            .build()
        //新增工作经历，需要将资料更新到服务器
        activity.presenter.updateToServerUserInfo(activity.userInfo,SaveWorkExpDoneCallback(dialog))
    }

}
