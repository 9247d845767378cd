/*
 * Collects a reward amount for a contact's blog post and pays it via WeChat. startRewardActivity
 * packs the contact as protobuf bytes, the currency, the blog id and the reward bounds into the
 * intent, and onCreate unpacks them. onCreate then closes the screen for a contact with no
 * identifier, or else wires the amount field and reward button. A tap passes the minimum check and
 * the pay dialog before RewardPresenter.doReward is called, and the presenter answers through
 * goPay, which starts WeChat payment.
 */
package com.im.vt.ui.discoverynew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.im.vt.R
import com.im.vt.databinding.ActivityRewardBinding
import com.im.vt.utils.AppUtil
import com.im.vt.utils.payutil.HoloPay
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Contact

@RequiresPresenter(RewardPresenter::class)
class RewardActivity : NavigationBarActivity<RewardPresenter>() {
    private lateinit var bind: ActivityRewardBinding
    private lateinit var contactInfo: Contact.ContactInfo
    /**
     * Sent to the presenter unchanged with each reward request.
     */
    var blogId: Long = 0L
    lateinit var currency: String

    companion object {
        fun startRewardActivity(
            context: Context,
            user: Contact.ContactInfo,
            currency: String,
            blogId: Long,
            minReward: String,
            maxReward: String
        ) {
            Intent(context, RewardActivity::class.java).run {
                putExtra("data", user.toByteArray())
                putExtra("currency", currency)
                putExtra("blogId", blogId)
                // Bounds arrive as strings and are stored as Float extras, e.g. minReward "abc"
                // becomes 0.01f and maxReward "" becomes 200f.
                putExtra("minReward", minReward.toFloatOrNull() ?: 0.01f)
                putExtra("maxReward", maxReward.toFloatOrNull() ?: 200f)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLeftDrawable(R.drawable.ic_back)
        hideBottomLine()
        // A missing or corrupt byte array yields the default instance, whose empty identifier
        // makes the check below close the screen.
        contactInfo = try {
            val byteArray = intent.getByteArrayExtra("data")
            Contact.ContactInfo.parseFrom(byteArray)
        } catch (e: Exception) {
            Contact.ContactInfo.getDefaultInstance()
        }
        currency = intent.getStringExtra("currency") ?: "CNY"
        blogId = intent.getLongExtra("blogId", 0L)
        val minReward =  intent.getFloatExtra("minReward", 0.01f)
        val maxReward =  intent.getFloatExtra("maxReward", 200f)
        // Returning here skips all view setup for a contact that cannot be identified.
        if (contactInfo.identifier.isNullOrEmpty()) {
            finish()
            return
        }
        Glide
            .with(this)
            .load(contactInfo.avatar)
            .error(R.drawable.ic_default_header)
            .into(bind.ivAvatar)
        bind.tvUserName.text = AppUtil.getNickName(contactInfo.remark, contactInfo.lastName)
        bind.tvSymbol.text = AppUtil.getCurrencySymbol(currency)
        QMUIKeyboardHelper.showKeyboard(bind.etAmount, true)
        bind.etAmount.addTextChangedListener(object : TextWatcher {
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
                // Any non-empty text enables the button, e.g. "." enables it but parses to 0 and
                // then fails the minimum check on tap.
                bind.tvReward.isEnabled = !(s == null || s.length == 0)
                // Clamp entered amounts above the maximum reward; unparsable text is left alone
                if (s?.toString()?.toFloatOrNull()?.let { it > maxReward } == true) {
                    Utils.toast(getString(R.string.str_reward_max_tip, maxReward.toString()))
                    // Setting the text calls afterTextChanged again, but the max is not greater
                    // than itself, so it stops there; with max 200f, typing "250" becomes "200.0".
                    bind.etAmount.setText("$maxReward")
                    // Puts the caret after the replaced value so typing continues at the end.
                    bind.etAmount.setSelection("$maxReward".length)
                }
            }
        })
        bind.tvReward.setOnClickListener {
            val amount = bind.etAmount.text.toString()
            // Empty or unparsable text counts as 0, so it is rejected whenever minReward is above
            // 0.
            val amountFloat = amount.toFloatOrNull() ?: 0f
            if(amountFloat < minReward){
                Utils.toast(getString(R.string.str_reward_min_tip, minReward.toString()))
            } else {
                // The raw string is sent, not the parsed float, so "5." goes to the server as
                // typed; the order is only requested after the dialog's callback.
                VlogUtil.showPayDialog(this, currency, amount){
                    presenter.doReward(blogId, amount, currency)
                }
            }

        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityRewardBinding.inflate(layoutInflater)
        return bind.root
    }

    /**
     * Called by the presenter with the order returned by the server; the timestamp is turned into
     * a string for the pay call.
     */
    fun goPay(bean: AppPurchases.WeChatPayOrderInfo){
        HoloPay.getIntance(this)
            .toWxPay(bean.appId, bean.partnerId, bean.prepayId, bean.noncestr ,
                bean.timestamp.toString(), bean.sign,
                object : HoloPay.OnPayListener {
                    override fun onPayCancel() {
                        Utils.toast(R.string.str_pay_cancel)
                    }

                    override fun onPayError(errorCode: Int, msg: String?) {
                        // Shows the pay SDK's message, or a generic failure text if it gave none.
                        Utils.toast(msg ?: this@RewardActivity.getString(R.string.str_pay_failed))
                    }

                    override fun onPaySuccess() {
                        Utils.toast(R.string.str_pay_success)
                        // Only success closes the screen; cancel or error leave it open so the
                        // user can try again.
                        finish()
                    }

                })
    }

}
