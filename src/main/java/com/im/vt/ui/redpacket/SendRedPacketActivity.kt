/*
 * Lets the user send a group red packet paid from a linked wallet. Custom keypads fill a count
 * field and an amount field, and text watchers format, check and pass both values to the
 * presenter. They also enable the confirm button only when both are valid. Confirm checks the
 * wallet in order: a bound address, enough of the last known balance, and a stored WalletConnect
 * session whose address matches. Only then does it ask the presenter to create the packet. Public
 * methods take in price, gas and balance results, and doSendRedPacket submits the contract
 * transaction and returns the attachment as the activity result.
 */
package com.im.vt.ui.redpacket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.common.component.view.NameLengthFilter
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.zentavik.keyboard.HKeyBoardHelper
import com.zentavik.wclib.common.eth2Dollar
import com.zentavik.wclib.common.toWei
import com.zentavik.wclib.eth.ETHChain
import com.im.vt.AppManager
import com.im.vt.R
import com.im.vt.databinding.ActivitySendRedPacketBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.WCHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.attachment.RedpaperAttachment
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.redpaper.RedPacketStatus
import com.im.vt.ui.redpaper.RedpaperType
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.launch

@RequiresPresenter(SendRedPacketPresenter::class)
class SendRedPacketActivity : NavigationBarActivity<SendRedPacketPresenter>() {
    /**
     * Created in onCreateView; every other member reads views through it.
     */
    private lateinit var bind :ActivitySendRedPacketBinding
    /**
     * Looked up from the conversion id in initView; its groupUserList size is the upper bound for
     * the packet count.
     */
    private lateinit var chatInfo: ChatInfo
    /**
     * Set from the cache in initView and again on each confirm tap; a connected address must equal
     * it, ignoring case, before a send can go ahead.
     */
    lateinit var walletAddress:String
    /**
     * Starts at zero, so until balanceResult arrives any positive amount counts as more than the
     * balance.
     */
    private var wcBalance: BigDecimal = BigDecimal.ZERO
    /**
     * Null until ethPriceResult; while null, no dollar texts are filled in.
     */
    private var ethDollarPrice :BigDecimal? = null
    private lateinit var countHelper: HKeyBoardHelper
    private lateinit var amountHelper: HKeyBoardHelper

    companion object {
        /**
         * Only the conversion id travels in the intent; the full ChatInfo is read again from
         * SessionManager in initView. The result comes back to the caller under request code
         * 11225.
         */
        fun startActivity(context: Activity, chatInfo: ChatInfo) {
            val intent = Intent(context, SendRedPacketActivity::class.java)
            intent.putExtra("conversionId", chatInfo.conversionId)
            context.startActivityForResult(intent,11225)
        }
    }

    private fun checkViewInput() {
        bind.etRedPacketCount.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty or non-numeric text becomes 0 and is flagged. The valid range is 1 to the
            // member count: with 8 members, "9" turns the labels red and shows the error text, and
            // "8" turns them white.
            override fun afterTextChanged(s: Editable?) {
                val value = bind.etRedPacketCount.text.toString().toIntOrNull()?:0
                val isError = !(value > 0 && value <= chatInfo.groupUserList.size)
                bind.etRedPacketCount.setTextColor(getColor(if(isError) R.color.colorRedPacket else R.color.white))
                bind.tvRedPacketCountTitle.setTextColor(getColor(if(isError) R.color.colorRedPacket else R.color.white))
                bind.tvCountNumber.setTextColor(getColor(if(isError) R.color.colorRedPacket else R.color.white))
                bind.tvCountNumberError.isInvisible = !isError
                checkBtnEnable(this@SendRedPacketActivity)
                // The presenter gets the value even when it is flagged, including 0.
                presenter.setRedPacketCount(value)
            }

        })

        bind.etRedPacketCount.addTextChangedListener(object :TextWatcher{

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the exact text "00" is replaced with "0". The setText call runs the watchers
            // again with "0".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = "$s"
                if(str == "00"){
                    bind.etRedPacketCount.setText("0")
                    bind.etRedPacketCount.setSelection(bind.etRedPacketCount.text.length)
                }
            }
        })

        bind.etTotalAmount.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the amount to at most 10 digits before the dot and 9 after it. Each
                // setText runs this watcher again with the trimmed text, which then passes
                // unchanged.
                val str = "$s"
                // A lone "." becomes "0.".
                if(str == "."){
                    bind.etTotalAmount.setText("0.")
                    bind.etTotalAmount.setSelection(bind.etTotalAmount.text.length)
                }else if(str == "00"){
                    bind.etTotalAmount.setText("0")
                    bind.etTotalAmount.setSelection(bind.etTotalAmount.text.length)
                }else if(str.contains(".")){
                    // n is the text before the first dot and m everything after it. For example,
                    // "1.1234567891" gives a 10-character m, cut to "123456789", giving
                    // "1.123456789".
                    val firstIndex = str.indexOf(".") + 1
                    val m = str.substring(firstIndex)
                    val n = str.substring(0, firstIndex - 1)
                    if (m.length > 9) {
                        val newM = m.substring(0, 9)
                        bind.etTotalAmount.setText("$n.$newM")
                        bind.etTotalAmount.setSelection(bind.etTotalAmount.text.length)
                    } else if (n.length > 10) {
                        val newN = n.substring(0, 10)
                        bind.etTotalAmount.setText("$newN.$m")
                        bind.etTotalAmount.setSelection(newN.length)
                    }

                }else{
                    // Without a dot, only the first 10 characters are kept.
                    if (str.length > 10) {
                        val newStr = str.substring(0, 10)
                        bind.etTotalAmount.setText(newStr)
                        bind.etTotalAmount.setSelection(bind.etTotalAmount.text.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        bind.etTotalAmount.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Runs on every amount change; the presenter gets the text as typed, and
                // tvTotalAmountBig mirrors it.
                checkBtnEnable(this@SendRedPacketActivity)
                val value = bind.etTotalAmount.text.toString()
                presenter.setRedPacketAmount(value)
                bind.tvTotalAmountBig.text = value
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Enabled only when the count is 1 to the member count and the amount converts through toWei
     * to a positive value. For example, "0.0" gives signum 0, so confirm stays disabled. The
     * activity argument is this same instance.
     */
    private fun checkBtnEnable(activity: SendRedPacketActivity) {
        val count = activity.bind.etRedPacketCount.text.toString().toIntOrNull()?:0
        val isError = !(count > 0 && count <= chatInfo.groupUserList.size)
        val value = activity.bind.etTotalAmount.text.toString()
        bind.tvConfirm.isEnabled = !(activity.bind.etRedPacketCount.text.isBlank() || isError || activity.bind.etTotalAmount.text.isBlank() || toWei(value).signum() <= 0)
    }

    /**
     * Shows the wallet block only when the cached address is not blank. The balance is requested
     * only when reqBalance is true; initView calls this with the default false.
     */
    fun checkWalletShow(reqBalance:Boolean=false) {
        if(!VtUserCache.getInstance().wcAddress.isNullOrBlank()){
            bind.llWalletInfo.visibility = View.VISIBLE
            bind.tvWalletAddress.text = VtUserCache.getInstance().wcAddress
            if(reqBalance){
                presenter.getBalance(VtUserCache.getInstance().wcAddress)
            }
        }
    }

    /**
     * Does nothing unless both bounds are present. The unit label follows the presenter's GWEI
     * mode, which also hides the dollar line. Dollar values are filled only once a price is known.
     */
    private fun fillMinerFees(minGas: BigDecimal?, maxGas: BigDecimal?) {
        if(minGas != null && maxGas != null){
            val eth = if(presenter.isGWEI()) "GWEI" else "ETH"
            bind.tvMinerFeesEth.text = "${minGas.toPlainString()} $eth ~ ${maxGas.toPlainString()} $eth"
            bind.tvMinerFeesDollar.isGone = presenter.isGWEI()
            ethDollarPrice?.let{
                val a = eth2Dollar(minGas,it).toPlainString()
                bind.tvMinerFeesDollar.text = "$$a ~ $${eth2Dollar(maxGas,it).toPlainString()}"
            }
        }
    }

    /**
     * The connect callback receives the connected address. In bind mode it goes to the presenter.
     * Otherwise it must match walletAddress, ignoring case; on a mismatch the session is removed,
     * a tip dialog is shown and doFunc is not run.
     */
    private fun initWalletConnect(bindWallet:Boolean,doFunc:(()->Unit)?=null){
        WCHelper.startConnect(this){
            if(bindWallet){
                presenter.phoneBindWallet(it)
            }else{
                if(!walletAddress.equals(it, ignoreCase = true)){
                    WCHelper.removeSession(it)
                    DialogManager.showCenterConfirmDialog(this,getString(R.string.str_wallet_not_same_tip)
                        ,getString(R.string.str_iknow)){
                    }
                }else{
                    doFunc?.invoke()
                }
            }
        }
    }

    override fun initView() {
        // With no session for this id, the activity finishes and returns before any view setup, so
        // no listeners or presenter requests start.
        val conversionId = intent.getStringExtra("conversionId")
        (SessionManager.getSession(conversionId))?.let {
            chatInfo = it
        }?:let(){
            finish()
            return
        }
        walletAddress = VtUserCache.getInstance().wcAddress
        // 导航栏
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        // title
        setTitle(R.string.redpaper_title)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        // 状态栏
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()
        // The count keypad opens at once with focus. Key code -10 hides the keypad and returns
        // true; every other key returns false.
        countHelper = HKeyBoardHelper(this).bindEditText(bind.etRedPacketCount).updateKeyBoardStyle(R.xml.red_packet_keyboard).updateConfirmEnable(true)
            .setOnKeyClickListener { primaryCode, _ ->
                if(primaryCode == -10){
                    countHelper.hideKeyBoardView(bind.etRedPacketCount)
                    true
                }else{
                    false
                }
        }
        bind.etRedPacketCount.requestFocus()
        countHelper.showKeyBoardView(bind.etRedPacketCount)

        amountHelper = HKeyBoardHelper(this).bindEditText(bind.etTotalAmount).updateKeyBoardStyle(R.xml.red_packet_keyboard).updateConfirmEnable(true)
            .setOnKeyClickListener { primaryCode, _ ->
                if(primaryCode == -10){
                    amountHelper.hideKeyBoardView(bind.etTotalAmount)
                    true
                }else{
                    false
                }
            }
        // The remark is limited by NameLengthFilter(32).
        bind.etRemark.filters = arrayOf(NameLengthFilter(32))
        bind.tvMemberCount.text = getString(R.string.str_room_member_count,chatInfo.groupUserList.size.toString())

        // Tapping the root hides whichever keypad's field has focus.
        bind.llRoot.clickNoRepeat {
            if (bind.etRedPacketCount.hasFocus()){
                countHelper.hideKeyBoardView(bind.etRedPacketCount)
            }
            else if(bind.etTotalAmount.hasFocus()){
                amountHelper.hideKeyBoardView(bind.etTotalAmount)
            }
        }
        // Reads the cached address again because a bind started from here may have changed it
        // since initView.
        bind.tvConfirm.clickNoRepeat{
            val wallet = VtUserCache.getInstance().wcAddress
            walletAddress = wallet
            val typed = BigDecimal(presenter.redPacketAmount)
            if(wallet.isBlank()){
                DialogManager.showCenterConfirmDialog(this,getString(R.string.str_not_bind_wallet_tip)){
                    initWalletConnect(true)
                }
            }else if(typed > wcBalance){
                DialogManager.showCenterConfirmDialog(this,getString(R.string.str_balance_short)
                    ,getString(R.string.str_iknow)){
                }
            }else if(WCHelper.isSessionStored()){
                initWalletConnect(false){
                    createRp(this)
                }
            }else{
                // With no stored session, a successful connection only shows a toast, so the user
                // must tap confirm again to send.
                DialogManager.showCenterConfirmDialog(this,getString(R.string.str_wallet_not_connect_tip)){
                    initWalletConnect(false){
                        Utils.toast(R.string.str_wallet_connect_success)
                    }
                }
            }
        }
        checkWalletShow()
        checkViewInput()
        // The presenter is asked for the ETH price and starts the gas refresh countdown once the
        // views and watchers are ready.
        presenter.getEthPrice()
        presenter.countDown2RefreshGas()
    }

    /**
     * A blank remark falls back to the default hint text. The packet is created from the current
     * chat and walletAddress.
     */
    private fun createRp(activity: SendRedPacketActivity) {
        presenter.createRedPacket(chatInfo,
            activity.bind.etRemark.text.toString().ifBlank { activity.getString(R.string.redpaper_content_hint) }, walletAddress)
    }

    public override fun onCreateView(savedInstanceState: Bundle?): View {
        // Creates the binding that all other members read.
        bind = ActivitySendRedPacketBinding.inflate(layoutInflater)
        return bind.root
    }

    /**
     * 通过钱包发起红包合约交易，成功后返回红包附件
     */
    fun doSendRedPacket(address: String, orderId: String) {
        // Runs in lifecycleScope, so the work is cancelled with the activity. The steps run one
        // after another: nonce, call data, fast gas price, gas limit estimate, then the wallet
        // transaction.
        lifecycleScope.launch {
            val totalAmount = bind.etTotalAmount.text.toString()
            val count = bind.etRedPacketCount.text.toString().toIntOrNull() ?: 0
            val nonce = ETHChain.instance.nonceAt(address)
            val data = ETHChain.instance.getSendRedPacketData(count, totalAmount, orderId)
            val gasPrice = ETHChain.instance.getFastGasPrice()
            val gasInfo = ETHChain.instance.getGasLimit(data, totalAmount, address, AppManager.getRedPacketContract())
            // Only code 200 carries a gas limit. Any other code dismisses the progress dialog and
            // shows the server message.
            if (gasInfo.code == 200) {
                // A 200 code is taken to carry the limit, so data is non-null here.
                val gasLimit = gasInfo.data!!

                val txInfo = WCHelper.performTransaction(
                    AppManager.getRedPacketContract(),
                    totalAmount, data, nonce, gasPrice, gasLimit.toString())
                // The progress dialog is dismissed once the transaction call returns, whatever its
                // outcome.
                getExpansion()?.dismissProgressDialog()

                // Success is recognised only when the returned data is a string starting with
                // "0x", which is kept as the transaction hash. The attachment is marked unused and
                // group type, goes under the "data" extra, and the activity finishes with
                // RESULT_OK.
                if (txInfo.data is String && (txInfo.data as String).startsWith("0x")) {
                    val remark = bind.etRemark.text.toString()
                    val attachment = RedpaperAttachment().apply {
                        id = orderId
                        status = RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name
                        title = remark.ifBlank { getString(R.string.redpaper_content_hint) }
                        transactionHash = txInfo.data.toString()
                        amount = presenter.redPacketAmount
                        type = RedpaperType.TO_GROUP.name
                    }
                    val intent = Intent().apply {
                        putExtra("data", attachment)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val msg = txInfo.msg
                    // A failure shows the generic message, with the wallet's message appended in
                    // brackets when there is one.
                    if (msg.isNullOrBlank()) {
                        Utils.toast(R.string.str_trade_failed)
                    } else {
                        Utils.toast(getString(R.string.str_trade_failed) + " [$msg]")
                    }
                }
            } else {
                getExpansion()?.dismissProgressDialog()
                Utils.toastLong(gasInfo.msg)
            }
        }
    }

    fun ethPriceResult(ethPrice: BigDecimal?) {
        // Stores the price, then redraws the fees from the presenter's last gas bounds so the
        // dollar line appears.
        this.ethDollarPrice = ethPrice
        fillMinerFees(presenter.minGas,presenter.maxGas)
    }

    fun gasPriceResult(minGas: BigDecimal?, maxGas: BigDecimal?, downTime:Int) {
        fillMinerFees(minGas, maxGas)
        // A downTime of 0 shows the refresh text, otherwise the seconds left. The progress is
        // downTime times 10, so 7 gives 70.
        bind.tvCountDown.text = if(downTime == 0) getString(R.string.vt_status_update) else getString(R.string.str_update_time,downTime.toString())
        bind.pbCountDown.setProgress(downTime*10)
    }

    fun balanceResult(balance: BigDecimal) {
        // This stored balance is what the confirm tap compares the typed amount against.
        wcBalance = balance
        bind.tvWalletBalance.text = balance.toString()
        ethDollarPrice?.let{
            // The dollar estimate is appended only when a price is known, for example "0.5 ≈ $"
            // followed by the converted value.
            bind.tvWalletBalance.append(" ≈ $${eth2Dollar(balance,it)}")
        }

    }
}
