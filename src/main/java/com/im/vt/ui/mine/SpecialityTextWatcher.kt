/*
 * Reacts to edits of the speciality field in the education dialog. Each real edit clears the
 * chosen speciality, so typed text is no longer tied to a picked entry. Non-blank text starts a
 * speciality search whose results fill the shared adapter, while blank text hides and empties the
 * list and re-checks the save button. The ignoreChange flag lets code set the text itself and skip
 * exactly one callback.
 */
package com.im.vt.ui.mine

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

class SpecialityTextWatcher constructor(
    private val ignoreChange: Ref.BooleanRef,
    private val binding: DialogAddEduExpBinding,
    private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>,
    private val activity: ModifyInfoActivity,
    private val adapter: SearchPersonalExpAdapter,
    private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    private val learnEnum: Ref.ObjectRef<User.LearnEnum?>
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A set flag consumes this single change and resets itself, so the next edit is handled
        // normally.
        if (ignoreChange.element) {
            ignoreChange.element = false
        } else if (s != null) {
            // Blank input, such as only spaces, hides the clear and confirm controls just like
            // empty input.
            binding.ivClearSpeciality.visibility = if (s.isBlank()) View.GONE else View.VISIBLE
            binding.tvConfirmSpeciality.visibility = if (s.isBlank()) View.GONE else View.VISIBLE
            // Any handled edit drops the chosen speciality and restores the default icon; the
            // holder stays null until something sets it again.
            specialityInfo.element = null
            binding.ivSpeciality.setImageResource(R.mipmap.ic_exp_zhuanye)
            if (s.isNotBlank()) {
                binding.rvSpeciality.visibility = View.VISIBLE
                // The nullable cast lets the search be skipped when the activity has no presenter.
                val presenter = activity.presenter as ModifyInfoPresenter?
                presenter?.querySpeciality(s.toString(), SpecialityResultCallback(adapter))
            } else {
                binding.rvSpeciality.visibility = View.GONE
                adapter.setNewData(listOf())
                // Only the blank branch re-checks the save button here; the search branch leaves
                // that to whatever handles the results.
                activity.changeSaveBtn(
                    schoolInfo, specialityInfo, binding,
                    learnEnum
                )
            }
        }
    }

    /**
     * Only afterTextChanged reacts; this hook and onTextChanged are required by TextWatcher but do
     * nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
