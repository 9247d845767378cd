/*
 * SMS verification-code screen for a phone number passed in by its caller. The companion launcher
 * packs the country code, number and country abbreviation into Intent extras. onCreate inflates
 * the binding, wires the listeners in initView, then reads the extras in initData and starts a
 * 60-second resend countdown. A completed code goes to presenter.userLogin, and the resend button
 * calls presenter.getSmsCode. MyCountDownTimer keeps the resend button disabled and the help link
 * hidden until the countdown ends, and onDestroy cancels it.
 */
package com.im.vt.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityVerificationBinding
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils

/** 验证码 */
@RequiresPresenter(VerificationActivityPresenter::class)
class VerificationActivity : BaseActivity<VerificationActivityPresenter>() {

    private var myCountDownTimer: MyCountDownTimer? = null
    private lateinit var bind: ActivityVerificationBinding

    //手机号
    var mobile: String = ""

    //国家编号
    var country: String = ""

    //国家缩写
    var selectCountry: String = ""

    companion object {
        fun startVerificationActivity(
            context: Context,
            selectCountry: String,
            country: String,
            mobile: String
        ) {
            // A second tap arriving too soon after the first is dropped, so only one screen is
            // opened.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, VerificationActivity::class.java)
            intent.putExtra("country", country).putExtra("mobile", mobile)
                .putExtra("selectCountry", selectCountry)
            context.startActivity(intent)
        }
    }

    fun initData() {
        // Missing extras become empty strings, so these fields are never null.
        country = intent.getStringExtra("country") ?: ""
        mobile = intent.getStringExtra("mobile") ?: ""
        selectCountry = intent.getStringExtra("selectCountry") ?: ""

        val titleOne = getString(R.string.verification_title_to)
        val titleTwo = getString(R.string.verification_title2)
        // The country code and number are shown in bold between the two localized title strings.
        val strTitle =
            Html.fromHtml("$titleOne <b>$country $mobile</b> $titleTwo")
        bind.avTitle2.text = strTitle

        startDownTime()
    }

    fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        val layoutParams = bind.statusBar.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        bind.statusBar.layoutParams = layoutParams
        // Every change hides the error text, but login runs only when finish is true, with the
        // empty string as the last argument.
        bind.edSmsCode.setOnCompleteListener { sms, finish ->
            bind.tvError.isVisible = false
            if (finish) {
                StatisticsUtil.postLoginClickUM(this, "验证验证码")
                presenter.userLogin(selectCountry, country, mobile, sms, "")
            }
        }
        bind.btnSend.clickNoRepeat() {
            presenter.getSmsCode(country, mobile)
        }
        bind.avReturn.setOnClickListener {
            finish()
        }
        bind.avQuestion.setOnClickListener {
            DialogManager.showDialog(
                this,
                getString(R.string.str_not_get_captcha),
                getString(
                    R.string.str_not_get_captcha_tip
                ), false, getString(
                    R.string.picture_know
                ), null, null
            )
        }
        // The keyboard opens at once so the user can start typing the code.
        bind.edSmsCode.showKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind is lateinit, so it must be assigned here before initView or initData touch any
        // view.
        bind = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(bind.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to this screen's views after it is
        // destroyed.
        myCountDownTimer?.cancel()
    }

    /**
     * Shows the error text and puts the code input into its error state.
     */
    fun showError() {
        bind.tvError.isVisible = true
        bind.edSmsCode.setCaptchaError()
    }

    fun showSuccess() {

    }

    fun startDownTime() {
        // The countdown runs 60 000 ms in total and ticks every 1 000 ms.
        myCountDownTimer = MyCountDownTimer(60 * 1000, 1000)
        myCountDownTimer?.start()
    }

    /**
     * Declared inner so that it can reach bind and the activity's getString.
     */
    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * At the end, resending is re-enabled, the help link is shown and the label returns to the
         * 16-size get-code text.
         */
        override fun onFinish() {
            bind.btnSend?.isClickable = true
            bind.btnSend?.isEnabled = true
            bind.avQuestion?.isVisible = true
            bind.btnSend?.text =
                SpanUtils().append(getString(R.string.get_code))
                    .setFontSize(
                        16,
                        true
                    ).create()
            bind.avQuestion?.isVisible = true
        }

        /**
         * Integer division truncates the remaining time, so l = 59500 shows "(59s)" at size 14.
         */
        override fun onTick(l: Long) {
            bind.btnSend?.isClickable = false
            bind.btnSend?.isEnabled = false
            bind.avQuestion?.isVisible = false
            bind.btnSend?.text = SpanUtils().append(
                this@VerificationActivity.getString(
                    R.string.again_send
                ) + ("(" + l / 1000 + "s)")
            )
                .setFontSize(14, true).create()
        }
    }
}
