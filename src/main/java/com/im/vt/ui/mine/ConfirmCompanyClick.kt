/*
 * Accepts the typed company name. It hides the company list and confirm control, stores a new
 * PersonalExp holding only that name in the shared holder, then lets changeSaveBtn re-check the
 * save button.
 */
package com.im.vt.ui.mine

import android.view.View

import com.im.vt.databinding.DialogAddWorkExpBinding
import com.vt.common.proto.User

import kotlin.jvm.internal.Ref

/**
 * @ Describe 确认公司名称点击回调
 */
internal class ConfirmCompanyClick constructor(private val bind: DialogAddWorkExpBinding,
                                               private val companyInfo: Ref.ObjectRef<User.PersonalExp>) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.rvCompany.visibility = View.GONE
        bind.tvConfirmCompany.visibility = View.GONE
        companyInfo.element = User.PersonalExp.newBuilder().setName(bind.etCompany.text.toString()).build()
        changeSaveBtn(companyInfo, bind)
    }

}
