/*
 * Lets the user enter a withdrawal amount, check it against an account balance, pick a bank card,
 * and send the request to WithdrawalsPresenter. startActivity packs the card list and a serialized
 * AssetsInfo into the intent, and initView unpacks them, falling back to an empty list or the
 * default instance. One text watcher reshapes the amount while it is typed, and a second validates
 * it and sets whether the confirm button and the keyboard confirm key are enabled. Both confirm
 * paths go through doWithdrawal. EventBus registration in initView is paired with unregistration
 * in onDestroy.
 */
package com.im.vt.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.zentavik.keyboard.HKeyBoardHelper
import com.zentavik.keyboard.HKeyData
import com.im.vt.R
import com.im.vt.databinding.ActivityWithdrawalsBinding
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.AppPurchases
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(WithdrawalsPresenter::class)
class WithdrawalsActivity : NavigationBarActivity<WithdrawalsPresenter>() {
    lateinit var bind: ActivityWithdrawalsBinding
    private lateinit var assetsInfo: AppPurchases.AssetsInfo
    private lateinit var userBankList: ArrayList<UserBankInfo>
    /**
     * The card that doWithdrawal sends. It stays null until initView picks the first card or the
     * dialog returns one.
     */
    var userBankInfo: UserBankInfo? = null
    private lateinit var keyboardHelper: HKeyBoardHelper

    /**
     * Passed to the card dialog and updated from its callback; 0 matches the first card
     * preselected in initView.
     */
    var selectIndex = 0

    /**
     * Does nothing without a card and sends the raw field text unparsed, so amount checks rely on
     * the second text watcher having set the enabled states.
     */
    private fun doWithdrawal() {
        val bankInfo = userBankInfo ?: return
        presenter.applyWithdrawal(bind.etAmount.text.toString(), bankInfo)
    }

    /**
     * Copies into a new list and leaves userBankInfo and the shown card unchanged; only what the
     * select dialog receives is affected.
     */
    fun fillUserBankList(userBankList: List<UserBankInfo>) {
        this.userBankList = ArrayList(userBankList)
    }

    override fun initView() {
        EventBusUtil.register(this)
        // The key must match the one used in startActivity below.
        userBankList =
            intent.getParcelableArrayListExtra<UserBankInfo>("userBankList") ?: arrayListOf()
        // A missing or malformed byte array throws inside parseFrom, and the catch turns that into
        // the default instance.
        assetsInfo = try {
            AppPurchases.AssetsInfo.parseFrom(intent.getByteArrayExtra("assetsInfo"))
        } catch (e: Exception) {
            AppPurchases.AssetsInfo.getDefaultInstance()
        }
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setRightDrawable(R.mipmap.ic_white_more)
        setTitle(R.string.str_withdrawal)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).barColor(R.color.colorBgDarkPage).init()

        //自定义键盘
        keyboardHelper = HKeyBoardHelper(this).bindEditText(bind.etAmount)
            .updateKeyBoardStyle(R.xml.confirm_keyboard)
            .setOnKeyClickListener { primaryCode: Int, keyData: HKeyData ->
                if (primaryCode == -10) {
                    // A fast repeat still reports the key as handled by returning true, but skips
                    // the withdrawal.
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnKeyClickListener true
                    }
                    doWithdrawal()
                    true
                } else {
                    false
                }
            }
            .setOnKeyboardShowListener { show ->
                //键盘显示时隐藏确认按钮，键盘隐藏时显示确认按钮
                bind.tvConfirm.animate()
                    .alpha(if (show) 0f else 1f)//这里实现动画效果
                    .setDuration((if (show) 180 else 900).toLong()) //动画时长
                    .setInterpolator(LinearInterpolator())
            }
        // The on-screen button reaches the same doWithdrawal as the keyboard key, guarded by
        // clickNoRepeat instead of ClickUtils.
        bind.tvConfirm.clickNoRepeat {
            doWithdrawal()
        }
        // Focus comes first so the custom keyboard opens bound to the amount field.
        bind.etAmount.requestFocus()
        keyboardHelper.showKeyBoardView(bind.etAmount)

        //余额
        bind.tvBalance.text = getString(R.string.str_account_balance, assetsInfo.amount)
        //两位小数处理
        bind.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each setText here fires both watchers again with the rewritten text, so one
            // keystroke can pass through several corrections.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val temp = s.toString()
                // These checks match only the whole text, so "." becomes "0." and "00" becomes
                // "0".
                if (temp == ".") {
                    bind.etAmount.setText("0.")
                    bind.etAmount.setSelection(bind.etAmount.getText().length)
                } else if (temp == "00") {
                    bind.etAmount.setText("0")
                    bind.etAmount.setSelection(bind.etAmount.getText().length)
                } else if (temp.contains(".")) {
                    // posDot is the index just past the dot, so preStr is the integer part and
                    // afterStr the decimals.
                    val posDot = temp.indexOf(".") + 1
                    val afterStr = temp.substring(posDot)
                    val preStr = temp.substring(0, posDot - 1)
                    if (afterStr.length > 2) {
                        val dotStr = afterStr.substring(0, 2)
                        bind.etAmount.setText("$preStr.$dotStr")
                        bind.etAmount.setSelection(bind.etAmount.getText().length)
                    } else if (preStr.length > 10) {
                        val numStr = preStr.substring(0, 10)
                        bind.etAmount.setText("$numStr.$afterStr")
                        // The cursor goes to the end of the integer part, not the end of the text.
                        bind.etAmount.setSelection(numStr.length)
                    }
                } else if (temp.length > 10) {
                    val numStr = temp.substring(0, 10)
                    bind.etAmount.setText(numStr)
                    bind.etAmount.setSelection(bind.etAmount.getText().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        bind.tvWithdrawalAll.clickNoRepeat {
            // Filling the whole balance string runs it through both watchers like typed input.
            bind.etAmount.setText(assetsInfo.amount)
            bind.etAmount.setSelection(bind.etAmount.getText().length)
        }
        bind.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field hides the tip but leaves both enabled states as they were
                // last set.
                if (s.isNullOrEmpty()) {
                    bind.tvInputErrorTip.visibility = View.GONE
                    return
                }
                val balance = assetsInfo.amount.toFloat()
                // Text that fails to parse counts as 0 and so takes the below-100 branch.
                val inputValue = s.toString().toFloatOrNull() ?: 0f

                // For example, 99.99 shows the minimum tip and disables both confirm controls.
                if (inputValue < 100) {
                    //提现金额不能低于100
                    bind.tvInputErrorTip.visibility = View.VISIBLE
                    bind.tvInputErrorTip.setText(R.string.str_withdrawal_tip)
                    bind.tvConfirm.isEnabled = false
                    keyboardHelper.updateConfirmEnable(false)
                } else {
                    // With a balance of 150, an input of 200 shows the too-large tip and disables
                    // confirming, while exactly 150 is accepted.
                    if (balance < inputValue) {
                        // 提现金额大于余额
                        bind.tvInputErrorTip.visibility = View.VISIBLE
                        bind.tvInputErrorTip.setText(R.string.str_withdrawal_greater_tip)
                    } else {
                        bind.tvInputErrorTip.visibility = View.GONE
                    }
                    // tvConfirm and the keyboard confirm key are both gated on the balance.
                    bind.tvConfirm.isEnabled = balance >= inputValue
                    keyboardHelper.updateConfirmEnable(balance >= inputValue)
                }

            }
        })
        // Preselects the first card and labels it as the bank name plus the card number's last
        // four characters, for example "(1234)" for a number ending in 1234.
        if (userBankList.isNotEmpty()) {
            userBankInfo = userBankList.first()
            Glide.with(this).load(userBankInfo!!.avatar).error(R.mipmap.ic_default_bank)
                .into(bind.ivBankIcon)
            bind.tvBankInfo.text =
                userBankInfo!!.bankName + " (" + userBankInfo!!.cardNo.takeLast(4) + ")"
        }
        bind.clSelectCard.clickNoRepeat {
            // Hides the keyboard before the dialog opens. The callback then updates the card,
            // index, icon and label together.
            keyboardHelper.hideKeyBoardView(bind.etAmount)
            VlogUtil.showSelectBankCardDialog(this, selectIndex, userBankList) { bankInfo, index ->
                userBankInfo = bankInfo
                selectIndex = index
                Glide.with(this).load(bankInfo.avatar).error(R.mipmap.ic_default_bank)
                    .into(bind.ivBankIcon)
                bind.tvBankInfo.text =
                    bankInfo.bankName + " (" + bankInfo.cardNo.takeLast(4) + ")"
            }
        }
    }

    /**
     * bind is assigned here and used throughout initView and the handlers.
     */
    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityWithdrawalsBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call made in initView.
        EventBusUtil.unregister(this)
    }

    /**
     * Runs on the main thread. Only the "add_bank_card_success" event asks the presenter to reload
     * the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T : Any?> onEvent(event: Event<T>) {
        if (event.eventName == "add_bank_card_success") {
            presenter.getUserBankList()
        }
    }

    override fun onRightClick() {
        // Hides the keyboard, then offers a bottom dialog whose action opens
        // WithdrawalHistoryActivity.
        keyboardHelper.hideKeyBoardView(bind.etAmount)
        DialogManager.showBottomDialog(
            this, getString(R.string.str_withdrawal_history),
        ) {
            startActivity(Intent(this, WithdrawalHistoryActivity::class.java))
        }
    }

    companion object {
        /**
         * A null assetsInfo is replaced by an amount of "0.0" with a CNY currency before it is
         * serialized. With that balance every input fails validation: below 100 it hits the
         * minimum check, and at 100 or more it exceeds the balance.
         */
        fun startActivity(
            context: Activity,
            assetsInfo: AppPurchases.AssetsInfo?,
            userBankList: ArrayList<UserBankInfo>,
        ) {
            val intent = Intent(context, WithdrawalsActivity::class.java)
            intent.putParcelableArrayListExtra("userBankList", userBankList)
            intent.putExtra("assetsInfo",
                (assetsInfo ?: AppPurchases.AssetsInfo.newBuilder()
                    .setAmount("0.0")
                    .setCurrency(
                        AppPurchases.CurrencyInfo.newBuilder()
                            .setCode("CNY")
                            .setSymbol("\uffe5")
                            .setDesc("人民币")
                            .build()
                    )
                    .build()).toByteArray()
            )
            context.startActivity(intent)
        }
    }


}
