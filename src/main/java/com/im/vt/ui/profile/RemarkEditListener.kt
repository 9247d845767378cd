/*
 * Handles remark dialog input. Flagged text returns false; otherwise the presenter is cast to
 * ProfilePresenter, updateRemark is sent with the identifier, and true is returned.
 */
package com.im.vt.ui.profile

import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager

class RemarkEditListener(private val fragment: ProfileFragment) :
    DialogManager.OnEditListener {

    override fun onComplete(text: String): Boolean {
        if (SensitiveWordHelper.handleSensitiveWord(text)
        ) return false
        (fragment.presenter as ProfilePresenter).updateRemark(fragment.identifier, text)
        return true
    }
}
