/*
 * Shows the current user's red packet history as one of two lists, received or sent, each with a
 * horizontal strip of amount totals above it. onCreate inflates the binding and sizes the status
 * bar spacer, then calls initView, initListener and initData in that order. initView creates both
 * adapters before initData starts the first load, which shows the received list. The presenter
 * passes the totals and records to a callback, which fills the adapters and updates the count
 * text. The top-right menu switches lists, and isSent records which list is on screen.
 */
package com.im.vt.ui.redpacket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRedPacketRecordBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.RedPacketRecord
import com.im.vt.utils.ClickUtils
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog

@RequiresPresenter(RedPacketRecordPresenter::class)
class RedPacketRecordActivity : BaseActivity<RedPacketRecordPresenter>() {

    companion object {
        fun startActivity(context: Activity) {
            // The key is the companion object's hash code. When ClickUtils judges a call to be a
            // fast double click, nothing is launched.
            if (!ClickUtils.isFastDoubleClick(RedPacketRecordActivity.hashCode())) {
                context.startActivity(Intent(context, RedPacketRecordActivity::class.java))
            }
        }
    }

    /**
     * Set only inside the presenter callbacks, so it changes once data arrives. Until the first
     * load returns it keeps its default of false, which matches the received list shown first.
     */
    private var isSent = false
    private lateinit var binding: ActivityRedPacketRecordBinding
    lateinit var amountAdapter: RedPacketAmountAdapter
    lateinit var recordAdapter: RedPacketRecordAdapter

    /**
     * Must run after initView. The load callback writes to amountAdapter and recordAdapter, which
     * are lateinit and would throw if not yet assigned.
     */
    private fun initData() {
        val vtUser = VtUserCache.getInstance().vtUser
        binding.ivAvatar.loadAvatar(vtUser.avatar)
        receivedRedPacket()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivRight.setOnClickListener {
            showMenuDialog()
        }
    }

    private fun initView() {
        binding.scrollView.setEnableBottomRebound(false)

        amountAdapter = RedPacketAmountAdapter()
        binding.totalMoneyRv.adapter = amountAdapter
        binding.totalMoneyRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        recordAdapter = RedPacketRecordAdapter()
        binding.redPacketRv.adapter = recordAdapter
        binding.redPacketRv.layoutManager = LinearLayoutManager(this)
        // Shows the no-data page in place of rows when a load returns an empty record list.
        recordAdapter.setEmptyView(R.layout.page_no_data, binding.redPacketRv)
        // The clicked row's redPacketId is passed to RedPacketDetailActivity.
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            val redPacket = adapter.getItem(position) as RedPacketRecord
            RedPacketDetailActivity.startActivity(this, redPacket.redPacketId)
        }
    }

    private fun receivedRedPacket() {
        val vtUser = VtUserCache.getInstance().vtUser
        // The header text changes at once, but the lists and isSent change only when the
        // presenter's callback runs.
        binding.tvFrom.text =
                getString(R.string.who_receive_red_packet, vtUser.lastName)
        presenter.queryReceivedRedPacket { redPacketAmount, redPacketRecord ->
            amountAdapter.setNewData(redPacketAmount)
            recordAdapter.setNewData(redPacketRecord)
            // The count comes from the size of the returned record list, e.g. 4 records gives "4"
            // as the format argument.
            binding.tvPullDesc.text =
                    getString(
                            R.string.receive_red_packet_num,
                            redPacketRecord.size.toString()
                    )
            isSent = false
        }
    }

    private fun sentRedPacket() {
        val vtUser = VtUserCache.getInstance().vtUser
        binding.tvFrom.text =
                getString(R.string.who_sent_red_packet, vtUser.lastName)
        presenter.querySentRedPacket { redPacketAmount, redPacketRecord ->
            amountAdapter.setNewData(redPacketAmount)
            recordAdapter.setNewData(redPacketRecord)
            binding.tvPullDesc.text =
                    getString(
                            R.string.sent_red_packet_num,
                            redPacketRecord.size.toString()
                    )
            isSent = true
        }
    }

    private fun showMenuDialog() {
        val list = ArrayList<BottomItem>()
        // Item order decides the positions used below: 0 is received and 1 is sent.
        list.add(BottomItem(getString(R.string.red_packet_received)))
        list.add(BottomItem(getString(R.string.red_packet_sent)))
        val dialog = BottomPopupDialog(this, list)
        dialog.showCancelBtn(true)
        dialog.show()
        // Reload only when switching to the other record list
        dialog.setOnItemClickListener { view, position ->
            when (position) {
                // If the chosen list is already showing, the tap does nothing and no query is
                // sent.
                0 -> if (isSent) receivedRedPacket()
                1 -> if (!isSent) sentRedPacket()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPacketRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With fitsSystemWindows(false), content draws under the transparent status bar. The
        // spacer below is given the status bar's height so the layout starts beneath it.
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).init()
        val lp = binding.statusBar.layoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = lp
        initView()
        initListener()
        initData()
    }
}
