/*
 * Shows one red packet's details: the sender, how many shares and how much has been claimed, the
 * viewer's own share and the list of receivers, all loaded through the presenter by the id passed
 * in the intent. onCreate builds the layout and listeners, then calls initData, which runs again
 * whenever a "receive_red_packet" event arrives, so each view state is recomputed from the latest
 * RedPacketData. The loaded packet is cached in redPacket and every click handler reads it from
 * there. Refunds go through a confirm dialog and the presenter, whose callback updates the cached
 * packet in place.
 */
package com.im.vt.ui.redpacket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.TimeManager
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.AppManager
import com.im.vt.R
import com.im.vt.databinding.ActivityRedpacketDetailBinding
import com.im.vt.ext.subMaxLen
import com.im.vt.manager.UserManager
import com.im.vt.model.entity.RedPacketData
import com.im.vt.permission.DialogManager
import com.im.vt.ui.common.WebActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

@RequiresPresenter(RedPacketDetailPresenter::class)
class RedPacketDetailActivity : BaseActivity<RedPacketDetailPresenter>() {

    private lateinit var binding: ActivityRedpacketDetailBinding
    lateinit var adapter: RedPacketAdapter
    private lateinit var redPacketId: String
    /**
     * Null until the first query returns, so taps on amount, refund or block-explorer views do
     * nothing before then.
     */
    private var redPacket: RedPacketData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the first load so a receive event arriving during that query still
        // triggers a reload; the matching unregister is in onDestroy.
        EventBusUtil.register(this)
        binding = ActivityRedpacketDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .init()
        // With a transparent bar and fitsSystemWindows(false) the content draws under the status
        // bar, so this spacer view is given the bar's real height to push the layout down.
        val lp = binding.statusBar.layoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = lp

        redPacketId = intent.getStringExtra("redPacketId").orEmpty()

        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread, so initData can touch views directly; event names other than
     * "receive_red_packet" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "receive_red_packet" -> {
                initData()
            }
        }
    }

    private fun initView() {
        binding.scrollView.setEnableBottomRebound(false)
        adapter = RedPacketAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivRight.setOnClickListener {
            showMenuDialog()
        }
        // Toasts the full amount string plus token, because the on-screen amount is passed through
        // subMaxLen(6) first.
        binding.tvAmount.setOnClickListener {
            redPacket?.let {
                Utils.toastLong("${it.myAmount}${it.tokenType}")
            }
        }
        binding.tvRefund.setOnClickListener {
            redPacket?.let {
                // Once a refund is in progress or done, the button opens the explorer page for
                // refundHash instead of offering another refund.
                if (it.isRefunding || it.isRefunded) {
                    val url = getScanUrl(it.tokenType, it.refundHash)
                    WebActivity.startWebActivity(this, "", url)
                } else {
                    showRefundDialog(it)
                }
            }
        }
        binding.tvScanBlock.setOnClickListener {
            redPacket?.let {
                val url = getScanUrl(it.tokenType, it.claimHash)
                WebActivity.startWebActivity(this, "", url)
            }
        }
    }

    private fun initData() {
        presenter.queryRedPacket(redPacketId) {
            // The query callback can arrive after the screen is closed; returning here keeps it
            // from writing to views of a destroyed activity.
            if (isDestroyed) return@queryRedPacket

            redPacket = it
            binding.ivAvatar.loadAvatar(it.avatar)
            binding.tvFrom.text = getString(R.string.who_send_redpacket, it.userName)
            binding.tvDesc.text = it.desc
            binding.tvPullDesc.text = getString(
                R.string.redpacket_pull_desc,
                it.getNum.toString(), it.totalNum.toString(), it.getAmount, it.totalAmount, it.tokenType
            )
            // Refund and unclaimed-tips views apply only to the sender; for anyone else both are
            // hidden.
            if (UserManager.isMyself(it.userId)) {
                // Compared against service time from TimeManager, not the device clock.
                val isExpired = TimeManager.getInstance().getServiceTime() > it.expireTime
                val hasRemaining = it.getNum < it.totalNum
                val canRefund = it.isRefunding || it.isRefunded
                // Refund is offered only once the packet has expired with unclaimed shares left
                binding.tvRefund.visibility = if (isExpired && hasRemaining) View.VISIBLE else View.GONE
                // Example: not expired, 3 of 5 claimed, no refund yet, so tips show and the refund
                // button stays hidden.
                binding.tvUnclaimedTips.visibility = if (!isExpired && hasRemaining && !canRefund) View.VISIBLE else View.GONE
                if (canRefund) {
                    binding.tvRefund.text = getString(R.string.look_refund_detail)
                }
            } else {
                binding.tvRefund.visibility = View.GONE
                binding.tvUnclaimedTips.visibility = View.GONE
            }
            binding.tvAmount.visibility = if (it.isMyReceived) View.VISIBLE else View.GONE
            binding.tvScanBlock.visibility = if (it.isMyReceived && it.claimHash.isNotBlank()) View.VISIBLE else View.GONE
            if (it.isMyReceived) {
                // A blank myAmount while isMyReceived is true shows the transaction_running text
                // at a smaller size instead of a number.
                if (it.myAmount.isBlank()) {
                    binding.tvAmount.text = getString(R.string.transaction_running)
                    binding.tvAmount.textSize = 18f
                } else {
                    binding.tvAmount.textSize = 60f
                    val amountStr = it.myAmount.subMaxLen(6)
                    val spannableString = android.text.SpannableStringBuilder(amountStr + it.tokenType)
                    // The span starts at the end of the amount, so only the token suffix is drawn
                    // at 15dp; if amountStr is "0.25" and tokenType is "ETH", characters 4 to 7
                    // ("ETH") are small and "0.25" keeps the 60 size.
                    spannableString.setSpan(
                        android.text.style.AbsoluteSizeSpan(Utils.dip2px(15f)),
                        amountStr.length, spannableString.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvAmount.text = spannableString
                }
            }
            adapter.setNewData(it.receives)
        }
    }

    private fun showMenuDialog() {
        val items = ArrayList<BottomItem>()
        items.add(BottomItem(getString(R.string.red_packet_record)))
        items.add(BottomItem(getString(R.string.help_and_feedback)))
        val dialog = BottomPopupDialog(this, items)
        dialog.showCancelBtn(true)
        dialog.show()
        dialog.setOnItemClickListener { _, position ->
            when (position) {
                0 -> {
                    RedPacketRecordActivity.startActivity(this)
                }

                1 -> {
                    WebActivity.startWebActivity(
                        this,
                        getString(R.string.help_and_feedback),
                        "https://app.example/redpag_help",
                        true
                    )
                }
            }
        }
    }

    private fun showRefundDialog(redPacket: RedPacketData) {
        // Refund is total minus claimed, with trailing zeros removed: totalAmount "1.5" and
        // getAmount "0.50" give 1.00, shown as "1". A non-numeric string makes the BigDecimal
        // constructor throw.
        val refundAmount = (BigDecimal(redPacket.totalAmount) - BigDecimal(redPacket.getAmount)).stripTrailingZeros().toString()
        val refundTips = getString(R.string.refund_tips, refundAmount, redPacket.tokenType)
        DialogManager.showCenterConfirmDialog(this, refundTips, getString(R.string.no), getString(R.string.yes)) {
            // The callback writes to the same object that redPacket holds, so a later tap on
            // tvRefund reads the new refundHash.
            presenter.refund(redPacket) { txHash ->
                redPacket.refundState = 3
                redPacket.refundHash = txHash
                binding.tvRefund.text = getString(R.string.look_refund_detail)
                Utils.toast(R.string.str_refunded)
            }
        }
    }

    /**
     * Only "ETH" builds an explorer URL, of the form base plus "/tx/" plus the hash; any other
     * token yields an empty string.
     */
    private fun getScanUrl(tokenType: String, transactionHash: String): String {
        return when (tokenType) {
            "ETH" -> {
                AppManager.getEthScan() + "/tx/" + transactionHash
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Shows the USD estimate only when the viewer received a share with a known amount; the
     * adapter is also refreshed so its rows redraw.
     */
    fun onUpdateUsd(redPacket: RedPacketData) {
        binding.tvUsd.visibility =
            if (redPacket.isMyReceived && redPacket.myAmount.isNotBlank()) View.VISIBLE else View.GONE
        binding.tvUsd.text = " ≈ $" + redPacket.myUsd
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun startActivity(context: Activity, redPacketId: String) {
            // Keyed on the companion object's hashCode, so a second call within ClickUtils'
            // double-click window is dropped whichever screen makes it.
            if (ClickUtils.isFastDoubleClick(this.hashCode())) return
            val intent = Intent(context, RedPacketDetailActivity::class.java)
            intent.putExtra("redPacketId", redPacketId)
            context.startActivity(intent)
        }
    }

}
