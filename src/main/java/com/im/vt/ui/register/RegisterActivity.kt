/*
 * Runs the registration screen. onCreate inflates the view binding and then wires the controls. It
 * requests permission to read the phone number so the screen can show it masked. Tapping mobile
 * login calls doLogin directly when terms are accepted, and otherwise opens RegisterTermDialog,
 * whose agree button calls doLogin.
 */
package com.im.vt.ui.register

import android.os.Bundle
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.vt.R
import com.im.vt.databinding.ActivityRegisterBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PhoneNumberUtils
import com.im.vt.utils.toMaskedPhoneNumber

class RegisterActivity : BaseActivity<BasePresenter<Any>>() {


    /**
     * Assigned in onCreate before initView runs; any access earlier throws.
     */
    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        initPhoneNumber()
        binding.loginWithMobile.clickNoRepeat {
            // Terms acceptance is the check box's selected flag, which here only the termGroup
            // click listener flips.
            if (binding.termsCheckBox.isSelected) {
                doLogin()
            } else {
                RegisterTermDialog(this) {
                    doLogin()
                }.show()
            }
        }
        binding.loginWithSms.clickNoRepeat {

        }
        binding.termGroup.setOnClickListener {
            binding.termsCheckBox.setSelected(!binding.termsCheckBox.isSelected)
        }
    }

    /**
     * Whether READ_PHONE_NUMBERS is granted or denied, the outcome is written into
     * loginPhoneNumber.
     */
    private fun initPhoneNumber() {
        XXPermissions.with(this).permission("android.permission.READ_PHONE_NUMBERS")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // Only the national number is shown, masked; if parsing yields null, the
                    // fallback message is shown instead.
                    PhoneNumberUtils.getParsedPhoneNumber(this@RegisterActivity)?.let {
                        binding.loginPhoneNumber.text = toMaskedPhoneNumber(it.nationalNumber.toString())
                    } ?: run {
                        binding.loginPhoneNumber.text=getString(R.string.cannot_get_current_phone_number)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    binding.loginPhoneNumber.text= getString(R.string.cannot_get_current_phone_number)
                }
            })
    }

    fun doLogin() {

    }
}
