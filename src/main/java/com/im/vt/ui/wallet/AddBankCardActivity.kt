/*
 * Collects a cardholder name, card number, phone number and a bank picked on another screen, then
 * hands them to the presenter as one UserBankInfo. Each text field has a watcher that shows or
 * hides its clear icon and calls checkBtnEnable. The bank choice comes back from
 * SelectBankActivity as protobuf bytes and is kept in bankInfo, which also gates the confirm
 * button. The binding is created in onCreateView, and every listener set up in initView reads it.
 */
package com.im.vt.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.zentavik.keyboard.HKeyBoardHelper
import com.zentavik.keyboard.HKeyData
import com.zentavik.keyboard.NumSpaceTextWatcher
import com.im.vt.R
import com.im.vt.databinding.ActivityAddBankCardBinding
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vt.common.proto.User

@RequiresPresenter(value = AddBankCardPresenter::class)
class AddBankCardActivity : NavigationBarActivity<AddBankCardPresenter>() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws instead of returning
     * null.
     */
    private lateinit var bind: ActivityAddBankCardBinding

    /**
     * Selected bank, null until a result parses; a null value keeps confirm disabled.
     */
    private var bankInfo: User.BankInfo? = null

    /**
     * Confirm is enabled only when the name and card number are non-blank, a bank is chosen, and
     * the phone text has at least 7 characters. The raw phone length is used, so "123456" (6)
     * disables the button and "1234567" enables it.
     */
    private fun checkBtnEnable() {
        val etMobileV = bind.etMobile.text.toString()
        bind.tvConfirm.isEnabled =
            !(bind.etCardholder.text.isBlank() || bind.etCardNo.text.isBlank() || bankInfo == null || etMobileV.length < 7)
    }

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle("")
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .init()

        // Move the confirm button up while the number keyboard is shown
        HKeyBoardHelper(this).bindEditText(bind.etCardNo).updateKeyBoardStyle(R.xml.number_keyboard)
            .setOnKeyClickListener { vCode: Int, key: HKeyData -> false }.setOnKeyboardShowListener {
                (bind.tvConfirm.layoutParams as LinearLayout.LayoutParams).topMargin =
                    QMUIDisplayHelper.dp2px(if (it) 30f else 140f)
                // Assigning the mutated params back to the view makes the new top margin take
                // effect; changing the field alone does not re-layout the button.
                bind.tvConfirm.layoutParams = bind.tvConfirm.layoutParams
            }
        bind.tvCardType.setOnTouchListener { _, _ -> false }

        // Card number input is formatted by this watcher in groups of 4; spaces it inserts are
        // stripped again on confirm.
        bind.etCardNo.addTextChangedListener(
            NumSpaceTextWatcher(
                bind.etCardNo,
                4,
                bind.clInputAll
            )
        )

        // Same keyboard setup as the card number field, and both fields move the same button, so
        // the latest show or hide event sets the margin.
        HKeyBoardHelper(this).bindEditText(bind.etMobile).updateKeyBoardStyle(com.im.vt.R.xml.number_keyboard)
            .setOnKeyClickListener { vCode: Int, key: HKeyData -> false }.setOnKeyboardShowListener {
                (bind.tvConfirm.layoutParams as LinearLayout.LayoutParams).topMargin =
                    QMUIDisplayHelper.dp2px(if (it) 30f else 140f)
                bind.tvConfirm.layoutParams = bind.tvConfirm.layoutParams
            }

        bind.etCardholder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clear icon tracks whether the field has any text, then the button state is
                // re-evaluated.
                bind.ivClearCardholder.visibility = if (bind.etCardholder.text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                checkBtnEnable()
            }

        })
        bind.ivClearCardholder.clickNoRepeat {
            // Clearing the text fires afterTextChanged, which hides the icon and disables confirm.
            bind.etCardholder.setText("")
        }
        bind.etCardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

                bind.ivClearCardNo.visibility = if (bind.etCardNo.text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                checkBtnEnable()

            }

        })
        bind.ivClearCardNo.clickNoRepeat {
            bind.etCardNo.setText("")
        }

        bind.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                bind.ivClearMobile.visibility = if (bind.etMobile.text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                checkBtnEnable()
            }

        })
        bind.ivClearMobile.clickNoRepeat {
            bind.etMobile.setText("")
        }

        bind.clCardType.clickNoRepeat {
            // Request code 777 must match the check in onActivityResult or the chosen bank is
            // ignored.
            startActivityForResult(Intent(this, SelectBankActivity::class.java), 777)
        }

        bind.tvConfirm.clickNoRepeat {

            val cardholderV = bind.etCardholder.text.trim().toString()
            // Spaces are removed so the card number is sent as digits only, e.g. "6222 0200"
            // becomes "62220200".
            val cardNoV = bind.etCardNo.text.trim().toString().replace(" ", "")
            // The 0L and empty-string fallbacks apply only when no bank was chosen, which
            // checkBtnEnable already blocks.
            val bankId = bankInfo?.id ?: 0L
            val bankNameId = bankInfo?.name ?: ""
            val mobileV = bind.etMobile.text.trim().toString()
            val url = bankInfo?.avatar ?: ""

            val mUserBankInfo = UserBankInfo(cardholderV, cardNoV, bankId, bankNameId, mobileV, url)

            presenter.addUserBankInfo(mUserBankInfo)
        }

    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityAddBankCardBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777 && data != null) {
            bankInfo = try {
                // A missing extra or bad bytes throws here; the catch sets bankInfo to null,
                // dropping any bank chosen earlier.
                User.BankInfo.parseFrom(data.getByteArrayExtra("bankInfo"))
            } catch (e: Exception) {
                null
            }
            // Label and button are updated only when parsing succeeded.
            bankInfo?.let {
                bind.tvCardType.setText(it.name)
                checkBtnEnable()
            }
        }
    }
}
