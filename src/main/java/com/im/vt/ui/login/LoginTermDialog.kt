/*
 * Bottom sheet showing the login terms sentence with two tappable links, user agreement and
 * privacy policy, each of which opens WebActivity. The agree button dismisses the sheet and then
 * runs callback.
 */
package com.im.vt.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogLoginTermBinding
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil

class LoginTermDialog(context: Context, callback: () -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding = DialogLoginTermBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        initTerms()
        // Dismissing before callback means the sheet is already closed when the caller continues.
        binding.agree.clickNoRepeat {
            dismiss()
            callback()
        }
    }

    private fun initTerms() {
        // SpanUtils styles the most recently appended text, so each setClickSpan turns the string
        // just before it into a link coloured #FDDD9D with no underline.
        SpanUtils.with(binding.term)
            .append(context.getString(R.string.login_dialog_term_prefix))
            .append(context.getString(R.string.term_user_agreement))
            .setClickSpan(Color.parseColor("#FDDD9D"), false) {
                // Nothing dismisses the sheet here, so it stays open behind the web page.
                context.startActivity(
                    Intent(context, WebActivity::class.java).apply {
                        putExtra(
                            "key_web_title",
                            context.getString(R.string.user_proto_activity)
                        )
                        putExtra("key_web_url", AppUtil.getUserAgreement(context))
                    }
                )
            }
            .append(context.getString(R.string.term_privacy))
            .setClickSpan(Color.parseColor("#FDDD9D"), false) {
                // Same pattern as the agreement link, but with the privacy policy title and URL.
                context.startActivity(
                    Intent(context, WebActivity::class.java).apply {
                        // Each link passes its own title string and URL.
                        putExtra(
                            "key_web_title",
                            context.getString(R.string.word_privacy_policy)
                        )
                        putExtra("key_web_url", AppUtil.getPrivacyPolicy(context))
                    }
                )
            }.create()
    }
}
