/*
 * Writes the id label into the personal dialog as the localized id prefix, a colon, then the
 * captured id, with no color styling.
 */
package com.im.vt.ui.main

import com.im.vt.R
import com.im.vt.databinding.DialogPersonalInfoBinding

class PersonalDialogVtIdUpdate(
    private val dialogBinding: DialogPersonalInfoBinding,
    private val fragment: MainFragment,
    private val vtId: String
) : Function0<Unit> {
    override fun invoke() {
        dialogBinding.tvVtId.text = "${fragment.getString(R.string.str_vt_id)}:$vtId"
    }
}
