/*
 * Rechecks the work dialog's save button after every text change by passing the shared company
 * holder and binding to changeWorkSaveBtn. The before-change and on-change hooks do nothing.
 */
package com.im.vt.ui.mine

import android.text.Editable
import android.text.TextWatcher
import com.im.vt.databinding.DialogAddWorkExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

class WorkSaveButtonWatcher(private val companyInfo: Ref.ObjectRef<User.PersonalExp?>, private val bind: DialogAddWorkExpBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        changeWorkSaveBtn(companyInfo, bind)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
