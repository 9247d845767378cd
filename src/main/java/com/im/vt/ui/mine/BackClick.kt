/*
 * Click listener for the dialog's back control. It passes the deletion target, activity, dialog,
 * shared company holder and binding unchanged to doBack, which decides what going back does.
 */
package com.im.vt.ui.mine

import android.app.Dialog
import android.view.View

import com.im.vt.databinding.DialogAddWorkExpBinding
import com.vt.common.proto.User

import kotlin.jvm.internal.Ref

/**
 * @ Describe 点击返回
 */
internal class BackClick constructor(
    private val delExp: User.CareerExp?,
    private val activity: ModifyInfoActivity,
    private val dialog: Dialog,
    private val companyInfo: Ref.ObjectRef<User.PersonalExp>,
    private val bind: DialogAddWorkExpBinding,
) : (View) -> Unit {
    override fun invoke(it: View) {
        doBack(delExp, activity, dialog, companyInfo, bind)
    }


}
