/*
 * Shows a 600dp bottom sheet for reporting an AI bot and submits the chosen reason through
 * UserModel.tipOffReq. The user gives one reason, either from one of two radio groups or as free
 * text. The listeners keep these three inputs mutually exclusive by clearing the others. The
 * commit click reads whichever input is still set and sends it with the bot's conversionId and
 * creatorId. On success it dismisses the sheet; on failure only a toast appears.
 */
package com.im.vt.ui.aireport

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.common.util.Utils
import com.framework.mvp.model.AbsModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogAiReportBinding
import com.im.vt.db.AiBodyRealm
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PxUtil
import com.vt.common.proto.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiReportPopDialog(
    val activity: FragmentActivity,
    val aiBotInfo: AiBodyRealm,
) :
    BottomSheetDialog(activity, R.style.ai_detail_dialog) {

    val binding = DialogAiReportBinding.inflate(activity.layoutInflater)

    init {
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        // Peek height matches the root height, so the sheet opens showing the whole 600dp layout
        // instead of a partly collapsed one.
        behavior.peekHeight = PxUtil.getDp(600)
        binding.root.layoutParams.height = PxUtil.getDp(600)

        binding.btnClose.clickNoRepeat {
            dismiss()
        }
        // Holds the pending clear-up for group 1. Each new check cancels it, so only the last
        // selection within 200ms clears the other inputs.
        var job1: Job? = null
        binding.radioGroup1.setOnCheckedChangeListener { group, checkedId ->
            job1?.cancel()
            // clearCheck on a group fires this listener with -1. Returning here only cancels the
            // pending job, so the two groups do not clear each other back and forth.
            if (checkedId == -1) return@setOnCheckedChangeListener
            job1 = activity.lifecycleScope.launch {
                delay(200)
                binding.radioGroup2.clearCheck()
                // Clearing the text runs afterTextChanged with blank text, which disables commit.
                // The button is therefore enabled on the next line, after this call.
                binding.editIssue.setText("")
                binding.btnCommit.isEnabled = true
            }
        }
        var job2: Job? = null
        binding.radioGroup2.setOnCheckedChangeListener { group, checkedId ->
            job2?.cancel()
            if (checkedId == -1) return@setOnCheckedChangeListener
            job2 = activity.lifecycleScope.launch {
                delay(200)
                binding.radioGroup1.clearCheck()
                binding.editIssue.setText("")
                binding.btnCommit.isEnabled = true
            }
        }
        binding.editIssue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Typing non-blank text clears both groups; their -1 callbacks cancel any pending
                // radio job.
                if (s.isNullOrBlank().not()) {
                    binding.radioGroup1.clearCheck()
                    binding.radioGroup2.clearCheck()
                }

                // For example, text "  " leaves commit disabled, and "spam" enables it.
                binding.btnCommit.isEnabled = s.isNullOrBlank().not()
            }

        })
        binding.btnCommit.clickNoRepeat {

            val result: String
            val content: String
            var otherContent = ""
            // Group 1 is checked first, so it wins if both groups are somehow set. For preset
            // reasons, content is sent as an empty string.
            if (binding.radioGroup1.checkedRadioButtonId != -1) {
                result = binding.radioGroup1.findViewById<RadioButton>(binding.radioGroup1.checkedRadioButtonId)
                    .text.toString()
                content = otherContent
            } else if (binding.radioGroup2.checkedRadioButtonId != -1) {
                result = binding.radioGroup2.findViewById<RadioButton>(binding.radioGroup2.checkedRadioButtonId)
                    .text.toString()
                content = otherContent
            } else {
                // Free text becomes the content, and the localized other_issue string becomes the
                // reason.
                content = binding.editIssue.text.toString()
                if (content.isNotBlank()) {
                    result = activity.getString(R.string.other_issue)
                }else{
                    result = ""
                }
            }

            if (result.isNotBlank()) {
                AbsModel.getInstance(UserModel::class.java).tipOffReq(
                    aiBotInfo.conversionId, aiBotInfo.creatorId,
                    "",
                    result,
                    content,
                    mutableListOf(),
                    object : BaseCallback<User.TipOffRsp>() {
                        override fun onSucc(rsp: User.TipOffRsp?) {
                            Utils.toast(activity.getString(R.string.report_success))
                            dismiss()
                        }

                        // The dialog stays open on failure, so the user can retry.
                        override fun onFaild(msg: String) {
                            super.onFaild(msg)
                            Utils.toast(activity.getString(R.string.report_fail))
                        }
                    })
            } else {
                Utils.toast(R.string.feedback_input_empty)
            }
        }

    }
}
