/*
 * Shows the user's wallet: a balance line, a VCOIN amount, three bill lists switched by tabs, and
 * a withdraw button. onCreate starts two async presenter queries, and the presenter answers
 * through onWallet and fillUserBankList. Those two callbacks fill balanceAssetsInfo and
 * userBankList, and the withdraw click reads both. EventBus is registered in onCreate and
 * unregistered in onDestroy, so onEvent can re-run a query after a bank card is added or a
 * withdrawal succeeds.
 */
package com.im.vt.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityWalletBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.AppPurchases.AssetsInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

@RequiresPresenter(WalletPresenter::class)
class WalletActivity : BaseActivity<WalletPresenter>() {
    companion object {
        fun startActivity(context: Activity) {
            // Drops a rapid second tap so two wallet screens are not stacked.
            if (ClickUtils.isFastDoubleClick()) return
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    /**
     * Holds the last non-VCOIN asset from the most recent onWallet call, even if its amount is
     * zero; it stays null until the first wallet query returns and is passed as-is to the
     * withdrawal screen.
     */
    private var balanceAssetsInfo: AssetsInfo? = null

    lateinit var binding: ActivityWalletBinding
    /**
     * The list order matches the tabs: index 0 goes with allTv, 1 with incomeTv and 2 with payTv;
     * switchFragment relies on these being the same instances that were added in onCreate.
     */
    val fragments =
        listOf(BillFragment.newInstance(0), BillFragment.newInstance(1), BillFragment.newInstance(2))

    /**
     * The first view gets the highlighted style and the other two are reset, so exactly one tab
     * looks selected after each click.
     */
    private fun changeCheckState(v1: TextView, v2: TextView, v3: TextView) {
        v1.setTextColor(getColor(R.color.white))
        v1.setBackgroundResource(R.drawable.selector_red_radius_4dp)
        v2.setTextColor(getColor(R.color.item_title))
        v2.setBackgroundResource(R.drawable.shape_stroke_bg_black)
        v3.setTextColor(getColor(R.color.item_title))
        v3.setBackgroundResource(R.drawable.shape_stroke_bg_black)
    }

    /**
     * Shows the given fragment and hides every other entry of fragments, comparing by equality.
     */
    private fun switchFragment(fragment: Fragment) {
        val hideFragments = mutableListOf<Fragment>()
        for (f in fragments) {
            if (f != fragment) {
                hideFragments.add(f)
            }
        }
        FragmentUtils.showHide(fragment, hideFragments)
    }

    private var userBankList = arrayListOf<UserBankInfo>()
    fun fillUserBankList(userBankList: List<UserBankInfo>) {
        // Keeps its own copy, so later changes to the caller's list do not alter what the withdraw
        // button sees.
        this@WalletActivity.userBankList = ArrayList(userBankList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        EventBusUtil.register(this)
        val lp = binding.statusBar.layoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = lp
        // Fades the toolbar background as the app bar collapses; for example, an app bar 300 px
        // tall with a 100 px toolbar gives a range of 200, so an offset of -100 yields alpha 0.5.
        binding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = binding.appbarLayout.height - binding.toolbar.height
            val alpha = abs(verticalOffset).toFloat() / totalScrollRange
            binding.bgToolbar.alpha = alpha
        }
        // Adds all three bill fragments to the container at once, with the last argument choosing
        // index 0 as the one shown first.
        FragmentUtils.add(
            supportFragmentManager,
            fragments,
            R.id.container,
            0
        )
        binding.allTv.setOnClickListener {
            changeCheckState(binding.allTv, binding.incomeTv, binding.payTv)
            switchFragment(fragments[0])
        }
        binding.incomeTv.setOnClickListener {
            changeCheckState(binding.incomeTv, binding.allTv, binding.payTv)
            switchFragment(fragments[1])
        }
        binding.payTv.setOnClickListener {
            changeCheckState(binding.payTv, binding.allTv, binding.incomeTv)
            switchFragment(fragments[2])
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // userBankList is empty until getUserBankList answers, so an early tap always shows the
        // add-bank dialog instead of opening withdrawals.
        binding.tvWithdraw.clickNoRepeat {
            if (userBankList.isEmpty()) {
                DialogManager.showAddBankDialog(this) {
                    startActivity(Intent(this@WalletActivity, AddBankCardActivity::class.java))
                }
            } else {
                WithdrawalsActivity.startActivity(this, balanceAssetsInfo, userBankList)
            }
        }
        // Both calls are asynchronous, and results arrive later through onWallet and
        // fillUserBankList.
        presenter.queryWallet()
        presenter.getUserBankList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Any other event name is ignored.
        when (event.eventName) {
            "add_bank_card_success" -> presenter.getUserBankList()
            "withdrawal_success" -> presenter.queryWallet()
        }
    }

    /**
     * Builds the balance text from every non-VCOIN asset with a nonzero amount, joined by " + ";
     * for example, one asset of amount 5.00 and another of 0 gives the first asset's symbol
     * followed by 5.00 only.
     */
    fun onWallet(assets: List<AssetsInfo>) {
        val amountText = StringBuilder()
        var vCoinAmount = "0.00"
        for (assets in assets) {
            val amount = assets.amount.toDouble()
            if (assets.currency.code == "VCOIN") {
                // Double.toString drops trailing zeros, so an amount of "12.50" is shown as 12.5,
                // while the default with no VCOIN asset stays "0.00".
                vCoinAmount = amount.toString()
            } else {
                balanceAssetsInfo = assets
                val isEmptyAmount = amount == 0.0
                if (!isEmptyAmount) {
                    amountText.append(AppUtil.getCurrencySymbol(assets.currency.code))
                    amountText.append(assets.amount)
                    amountText.append(" + ")
                }
            }
        }
        // With no assets, or only zero amounts, the text falls back to the cached user currency's
        // symbol followed by 0.00.
        if (amountText.isEmpty()) {
            amountText.append(
                AppUtil.getCurrencySymbol(VtUserCache.getInstance().currency.code)
            )
            amountText.append("0.00")
        } else {
            // drop the trailing " + "
            amountText.delete(amountText.length - 3, amountText.length)
        }
        binding.amountTv.text = amountText.toString()
        binding.vcoinTv.text = vCoinAmount
    }
}
