/*
 * Watches the company field of the work-experience dialog and drives the company search. Each
 * handled edit drops any picked company and resets the icon. The clear and confirm controls show
 * only for non-blank text. Non-blank text also shows the result list and starts a query whose
 * results CompanyListSetter writes into the adapter.
 */
package com.im.vt.ui.mine

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogAddWorkExpBinding
import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

class WorkCompanyTextWatcher(private val ignoreChange: Ref.BooleanRef, private val bind: DialogAddWorkExpBinding, private val companyInfo: Ref.ObjectRef<User.PersonalExp?>, private val activity: ModifyInfoActivity, private val adapter: SearchPersonalExpAdapter) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // When the flag is true, this call does no work and resets the flag, so exactly one change
        // is ignored.
        if (ignoreChange.element) {
            ignoreChange.element = false
        } else if (s != null) {
            bind.ivClearCompany.visibility = if (s.isNotBlank()) View.VISIBLE else View.GONE
            bind.tvConfirmCompany.visibility = if (s.isNotBlank()) View.VISIBLE else View.GONE
            companyInfo.element = null
            bind.ivCompany.setImageResource(R.mipmap.ic_company)
            if (s.isNotBlank()) {
                bind.rvCompany.visibility = View.VISIBLE
                // 根据输入的内容查询公司列表
                (activity.presenter as ModifyInfoPresenter?)?.queryCompany(s.toString(), CompanyListSetter(adapter))
            } else {
                // Blank text empties the list and rechecks the save button right away, because no
                // query runs.
                bind.rvCompany.visibility = View.GONE
                adapter.setNewData(listOf())
                changeWorkSaveBtn(companyInfo, bind)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
