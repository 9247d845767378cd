/*
 * Runs a phone-number login screen: the user enters a number, requests an SMS code, may enter an
 * invite code, accepts the terms and logs in through LoginViewModel. The phone text watcher writes
 * the trimmed number into viewModel.phoneNumber, and that observer recomputes the error hints, the
 * clear button and the send button; the code and invite fields call setupLoginButtonState
 * directly. Login is enabled only when the number is valid, the trimmed code has six characters
 * and smsSent is true, which is set after a successful sendSms. One mTimerJob holds the resend
 * countdown, and while it is active the send button stays disabled.
 */
package com.im.vt.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityLoginXBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DownloadUtils
import com.vt.common.proto.Common
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var binding: ActivityLoginXBinding
    internal val viewModel by viewModels<LoginViewModel>()

    /**
     * Gates the login button together with the field checks; inside this class it only changes
     * through setSmsSent(true) after a successful send.
     */
    private var smsSent = false

    private fun initData() {

        // Errors show only while the field is focused: focused "123" that is not valid shows the
        // clear button, the selected group and the incorrect hint, while a blank focused field
        // puts the focused background state back.
        viewModel.phoneNumber.observe(this) {
            binding.clearPhoneNumber.isInvisible =
                !(!it.isBlank() && binding.phoneNumber.isFocused)
            binding.groupPhoneNumber.isSelected =
                !it.isBlank() && !viewModel.isPhoneNumberValid() && binding.phoneNumber.isFocused
            if (it.isBlank() && binding.phoneNumber.isFocused) {
                binding.groupPhoneNumber.background.setState(intArrayOf(R.attr.state_group_focused))
            }
            binding.phoneNumberIncorrect.isInvisible =
                !(!viewModel.phoneNumber.value.isNullOrBlank() && !viewModel.isPhoneNumberValid() && binding.phoneNumber.isFocused)

            // Checking mTimerJob stops typing from re-enabling the send button in the middle of a
            // countdown.
            binding.sendVerifyCode.isEnabled = viewModel.isPhoneNumberValid() && mTimerJob?.isActive != true
            setupLoginButtonState()
        }

        viewModel.countryCode.observe(this) {
            binding.countryCode.text = it
        }

        // Launched in a coroutine because setupInviteCodeHint suspends; the hint is set once here
        // and again after each successful SMS send.
        lifecycleScope.launch {
            setupInviteCodeHint()
        }

    }


    private fun initInviteCodeTips() {
        val qqNumber = getString(R.string.invite_code_qq_number)
        val url =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + "YOUR_QQ_GROUP_KEY"
        val uri = Uri.parse(url)
        binding.qqNumber.paintFlags = binding.qqNumber.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Opens the URI with ACTION_VIEW; if starting it throws, for example when no installed app
        // handles the scheme, qqNumber is copied to the clipboard and a toast reports the failure
        // instead.
        binding.groupGotoQq.clickNoRepeat {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
                ClipboardUtils.copyText(qqNumber)
                ToastUtils.showShort(R.string.launch_qq_failed)
            }
        }
    }

    /**
     * Builds the terms line as prefix text followed by two clickable spans, each opening
     * WebActivity with a single-space title and a URL from AppUtil.
     */
    private fun initTerms() {
        SpanUtils.with(binding.term)
            .append(getString(R.string.login_term_prefix))
            .append(getString(R.string.term_user_agreement))
            .setClickSpan(Color.parseColor("#FDDD9D"), false) {
                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getUserAgreement(this))
                )
            }

            .append(getString(R.string.term_privacy))
            .setClickSpan(Color.parseColor("#FDDD9D"), false) {
                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getPrivacyPolicy(this))
                )
            }
            .create()
    }

    private fun initView() {
        binding.toolbar.leftIcon.clickNoRepeat {
            onBackPressed()
        }
        // The phone observer runs only when the text changes, so gaining or losing focus must
        // recompute the same states; losing focus hides the clear button and the incorrect hint.
        binding.phoneNumber.setOnFocusChangeListener { v, hasFocus ->
            binding.groupPhoneNumber.background.setState(
                if (hasFocus) intArrayOf(R.attr.state_group_focused) else IntArray(
                    0
                )
            )
            binding.clearPhoneNumber.isInvisible =
                !(hasFocus && !viewModel.phoneNumber.value.isNullOrBlank())
            binding.groupPhoneNumber.isSelected =
                !viewModel.phoneNumber.value.isNullOrBlank() && !viewModel.isPhoneNumberValid() && hasFocus
            binding.phoneNumberIncorrect.isInvisible =
                !(!viewModel.phoneNumber.value.isNullOrBlank() && !viewModel.isPhoneNumberValid() && binding.phoneNumber.isFocused)

        }
        binding.verifyCode.setOnFocusChangeListener { v, hasFocus ->
            binding.groupVerify.background.setState(
                if (hasFocus) intArrayOf(R.attr.state_group_focused) else IntArray(
                    0
                )
            )
        }
        binding.inviteCode.setOnFocusChangeListener { v, hasFocus ->
        }
        // The checkbox uses isSelected, toggled by groupTerm below; when it is not selected the
        // click shows LoginTermDialog, whose callback launches login, and returns without logging
        // in.
        binding.login.clickNoRepeat {
            if (!binding.checkbox.isSelected) {
                LoginTermDialog(this) {
                    lifecycleScope.launch { login() }
                }.show()
                return@clickNoRepeat
            }

            lifecycleScope.launch {
                login()
            }
        }
        binding.clearPhoneNumber.setOnClickListener {
            binding.phoneNumber.setText("")
            viewModel.phoneNumber.value = ""
        }
        // The loading dialog cannot be cancelled while sending; if sendSms fails, the code returns
        // before the timer and smsSent are touched, so the user can try again at once.
        binding.sendVerifyCode.clickNoRepeat {
            lifecycleScope.launch {
                showLoading(cancelable = false)
                StatisticsUtil.postLoginClickUM(this@LoginActivity, "获取验证码")
                if (!viewModel.sendSms()) {
                    Utils.toast(R.string.base_err_send_code_err)
                    hideLoading()
                    return@launch
                }
                // A failure while refreshing the invite requirement is swallowed so that a sent
                // SMS still starts the countdown and enables login; the hint is refreshed after
                // this update so that it reflects the result.
                try {
                    viewModel.updateIfNeedInviteCode()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                setupInviteCodeHint()
                Utils.toast(R.string.sms_send_ok)
                postTimer()
                setSmsSent(true)
                hideLoading()
            }
        }

        binding.groupTerm.setOnClickListener {
            binding.checkbox.isSelected = !binding.checkbox.isSelected
        }

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The stored value is trimmed, so " 138 " becomes "138" before validation and
                // before the observer runs.
                viewModel.phoneNumber.value = s.toString().trim()
            }
        })
        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setupLoginButtonState()
            }
        })

        binding.inviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit clears the invalid-invite marker that login sets, so a stale error never
            // stays over new input.
            override fun afterTextChanged(s: Editable?) {
                binding.inviteNumberIncorrect.isInvisible = true
                binding.groupInvite.isSelected = false
                setupLoginButtonState()
            }

        })
        initTerms()
        initInviteCodeTips()
    }

    /**
     * Recomputed from current state on every call: a valid number, code "123456 " trimmed to six
     * characters and smsSent true give an enabled button, while "12345" keeps it disabled.
     */
    private fun setupLoginButtonState() {
        lifecycleScope.launch {
            binding.login.isEnabled =
                viewModel.isPhoneNumberValid() && binding.verifyCode.text.toString()
                    .trim().length == 6 && smsSent
        }
    }

    /**
     * Shared by postTimer, which replaces it, and the phone observer, which reads isActive to hold
     * the send button disabled.
     */
    private var mTimerJob: Job? = null

    // Counts down 60 seconds before the verification code can be requested again
    internal fun postTimer() {
        // Cancelling first keeps two countdowns from both writing the button text and enabled
        // state.
        mTimerJob?.cancel()
        mTimerJob = lifecycleScope.launch {
            for (i in 60 downTo 0) {
                if (!isActive) return@launch
                // The button stays disabled from 60 down to 1 and is re-enabled only at 0 for a
                // valid number, so a resend becomes possible after about 60 one-second ticks.
                binding.sendVerifyCode.isEnabled = i == 0 && viewModel.isPhoneNumberValid()
                if (i != 0) {
                    binding.sendVerifyCode.text = "$i s"
                } else {
                    binding.sendVerifyCode.text = getString(R.string.sms_re_send)
                }
                // No delay follows the last step, so after about sixty one-second delays the job
                // completes and the button shows the resend text.
                if (i != 0) delay(1000)
            }
        }
    }

    internal fun setSmsSent(sent: Boolean) {
        smsSent = sent
        setupLoginButtonState()
    }

    /**
     * The hint depends on whether the view model says an invite code is required.
     */
    internal suspend fun setupInviteCodeHint() {
        val forceInviteCode = viewModel.isForeInviteCode()
        if (forceInviteCode) {
            binding.inviteCode.hint = getString(R.string.enter_invite_code)
        } else {
            binding.inviteCode.hint = getString(R.string.enter_invite_code_optional)
        }
    }

    suspend fun login() {
        var inviteCode = binding.inviteCode.text.toString()
        // loginImpl reads the captured inviteCode variable when it runs, so clearing it below
        // makes the login go out with an empty code.
        suspend fun loginImpl() {
            showLoading()
            // On Succeed the screen moves on and finishes; a Fail whose code equals
            // INVITE_CODE_INVALID marks the invite field, and any other failure is toasted as
            // message and code joined by a colon.
            when (val result =
                viewModel.doLogin(
                    binding.verifyCode.text.toString().trim(),
                    inviteCode
                )) {
                LoginResult.Succeed -> {
                    StatisticsUtil.postLoginClickUM(this, "登录成功")
                    viewModel.gotoNextPage(this)
                    finish()
                }
                is LoginResult.Fail -> {
                    if (result.code == Common.Code.INVITE_CODE_INVALID.number) {
                        binding.inviteNumberIncorrect.isVisible = true
                        binding.inviteNumberIncorrect.text =
                            getString(R.string.belvora_login_invite_code_incorrect)
                        binding.groupInvite.isSelected = true
                    } else {
                        Utils.toast("${result.msg}:${result.code}")
                    }
                }
            }
            // Runs after both branches, so the loading dialog from showLoading above is always
            // dismissed, including on the success path after finish.
            hideLoading()
        }

        // An entered invite code is verified first; an invalid one is dropped unless it is required
        if (inviteCode.isNotBlank()) {
            // The verify dialog is hidden before loginImpl shows its own, so the two never
            // overlap.
            showLoading(cancelable = false)
            val verifyResult = viewModel.verifyInviteCode(inviteCode)
            LogUtil.d("verifyInviteCode result:$verifyResult")
            hideLoading()
            if (verifyResult) {
                loginImpl()
            } else {
                // When an invite code is required, a rejected code stops here with an error;
                // otherwise the code is dropped and login goes ahead without it.
                if (viewModel.isForeInviteCode()) {
                    binding.inviteNumberIncorrect.isVisible = true
                    binding.inviteNumberIncorrect.text =
                        getString(R.string.login_invite_code_error_title)
                    binding.groupInvite.isSelected = true
                } else {
                    inviteCode = ""
                    loginImpl()
                }
            }
        } else {
            // With a blank field and a required code, the error is shown without any network call.
            if (viewModel.isForeInviteCode()) {
                binding.inviteNumberIncorrect.isVisible = true
                binding.inviteNumberIncorrect.text =
                    getString(R.string.belvora_login_invite_code_incorrect)
                binding.groupInvite.isSelected = true
            } else {
                loginImpl()
            }
        }


    }

    /**
     * binding must be inflated before initView and initData, since both read it at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginXBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent status bar lets content draw under it, so the toolbar gets a top margin
        // equal to the status bar height to stay below it.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()
        (binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        DownloadUtils.getInstance().chechUpDate(this, false)
        initView()
        initData()
    }
}
