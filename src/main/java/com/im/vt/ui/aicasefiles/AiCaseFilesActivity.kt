/*
 * Shows a screen that has only a title bar. The static launcher opens it, initView sets light
 * status-bar text and the case_files title, and initListener makes the back button finish the
 * activity behind a repeat-click guard. initData does nothing.
 */
package com.im.vt.ui.aicasefiles

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.binding.BindingActivity
import com.im.vt.databinding.ActivityAiCaseFilesBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class AiCaseFilesActivity : BindingActivity<ActivityAiCaseFilesBinding>() {
    companion object {

        /**
         * Builds an explicit intent with no extras, so the screen needs no input.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AiCaseFilesActivity::class.java))
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_ai_case_files
    }

    override fun getViewBinding(): ActivityAiCaseFilesBinding {
        return ActivityAiCaseFilesBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickNoRepeat {
            finish()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        binding.titleBar.tvTitle.setText(R.string.case_files)
    }


}
