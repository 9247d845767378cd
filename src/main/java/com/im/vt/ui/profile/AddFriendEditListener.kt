/*
 * Rejects dialog input flagged by SensitiveWordHelper by returning false; otherwise stores the
 * text in the shared ref element and returns true.
 */
package com.im.vt.ui.profile

import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import kotlin.jvm.internal.Ref

class AddFriendEditListener(private val ref: Ref.ObjectRef<String>) :
    DialogManager.OnEditListener {

    override fun onComplete(text: String): Boolean {
        return if (SensitiveWordHelper.handleSensitiveWord(text)) {
            false
        } else {
            ref.element = text
            true
        }
    }
}
