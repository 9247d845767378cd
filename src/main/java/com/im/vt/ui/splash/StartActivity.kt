/*
 * Shows the start page with a checkbox, an agreement line with two tappable titles, and a start
 * button. The start button opens LoginActivity only while the checkbox is checked; otherwise it
 * shows a toast. initClause splits a bracketed resource string and rebuilds it with clickable
 * spans that open WebActivity with the user-agreement or privacy-policy URL. After the layout is
 * built, the privacy-statement gate runs, and the update check follows. If the activity was opened
 * with the "intent_token_invalid" action, a token-invalid dialog must be confirmed before that
 * check.
 */
package com.im.vt.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.app.AppSettings
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.login.LoginActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.DownloadUtils

/**
 * 开始页
 */
class StartActivity :
    BaseActivity<BasePresenter<StartActivity?>?>() {
    /**
     * These fields are assigned right after setContentView in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvClause: TextView
    lateinit var tvStartBelvora: TextView
    lateinit var cbCheck: CheckBox
    lateinit var flCheck: FrameLayout

    private fun checkUpDate() {
        if (intent.action == "intent_token_invalid") {
            // The update check is deferred to the confirm callback, so it starts only after the
            // user taps OK.
            DialogManager.showCenterConfirmOkDialog(
                this,
                getString(R.string.str_token_invalid_tip),
                getString(R.string.dialog_ok)
            ) { _ -> DownloadUtils.getInstance().chechUpDate(this, false)  }
        } else {
            DownloadUtils.getInstance().chechUpDate(this, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        tvClause = findViewById(R.id.tv_clause)
        tvStartBelvora = findViewById(R.id.tv_start_belvora)
        cbCheck = findViewById(R.id.cb_check)
        flCheck = findViewById(R.id.fl_check)

        // Makes the status bar transparent with light (non-dark) icons over the page background.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()


        initClause()
        // Tapping the surrounding frame toggles the checkbox as well as tapping the box itself.
        flCheck.setOnClickListener {
            cbCheck.isChecked = !cbCheck.isChecked
        }
        tvStartBelvora.setOnClickListener {
            // A fast repeat tap returns early and skips both navigation and the click event.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (cbCheck.isChecked) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            } else {
                Utils.toast(getString(R.string.str_uncheck_agreement_tip))
            }
            // The click is logged whether or not the checkbox was checked.
            StatisticsUtil.postLoginClickUM(this,"开始vtalk")

        }
        handleAgreeStatement()
    }

    /**
     * 弹窗处理隐私政策
     */
    private fun handleAgreeStatement() {
        if (AppSettings.getInstance(this).isAgreeStatement) {
            checkUpDate()
        } else {
            VlogUtil.showStatementDialog(this) {
                // Delayed app setup runs only once the statement dialog invokes its callback, and
                // the update check follows it.
                App.mApp.initDelay()
                checkUpDate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initClause() {
        val strClause = getString(R.string.str_agreement_tip)
        // Splitting on either bracket, a string shaped like "A《B》C《D》E" yields A, B, C, D, E;
        // fewer than two bracketed titles gives fewer than four pieces, and strings[3] then
        // throws.
        val strings = strClause.split("《|》".toRegex()).toTypedArray()
        // The split drops the brackets, so they are added back around the title before it becomes
        // a link.
        val mPrivacyStr = "《" + strings[1] + "》"
        tvClause!!.append(strings[0])
        val tmpSpannableServiceStr = SpannableString(mPrivacyStr)
        // The span covers the whole bracketed title, and tapping it opens the user-agreement URL
        // with a blank title.
        tmpSpannableServiceStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@StartActivity, WebActivity::class.java)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getUserAgreement(this@StartActivity))
                )
            }

            // Link styling is replaced with white text and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.white)
            }
        }, 0, mPrivacyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvClause!!.append(tmpSpannableServiceStr)
        tvClause!!.append(strings.get(2))
        // The second bracketed title opens the privacy-policy URL.
        val mServicePrivacyStr = "《" + strings[3] + "》"
        val tmpSpannableClause = SpannableString(mServicePrivacyStr)
        tmpSpannableClause.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@StartActivity, WebActivity::class.java)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getPrivacyPolicy(this@StartActivity))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.white)
            }
        }, 0, mServicePrivacyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvClause!!.append(tmpSpannableClause)
        // A transparent highlight keeps a tapped link from flashing a background colour.
        tvClause!!.highlightColor = resources.getColor(android.R.color.transparent)
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvClause!!.movementMethod = LinkMovementMethod.getInstance()
    }
}
