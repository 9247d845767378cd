/*
 * Shows the VPass task screen, where a wallet address from the intent or from a wallet connect
 * flow decides whether the mint controls and the VPass list appear. A non-blank address makes the
 * screen ask the presenter for VPass info. The reply comes back through fillVPassInfo, which fills
 * the invitee slots, the owned VPass list, the remaining chances and the mint button state.
 * Minting goes through presenter.mintVPass, and both mintProcessing and a "VPASS_MINT_RESULT"
 * event bus message fetch the info again. The activity registers with the event bus in initView
 * and unregisters in onDestroy.
 */
package com.im.vt.ui.mine.vpass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityVpassTaskBinding
import com.im.vt.model.helper.WCHelper
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.vt.common.proto.Circle
import com.vt.common.proto.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(VPassTaskPresenter::class)
class VPassTaskActivity : BaseNavigationBarActivity<VPassTaskPresenter>() {


    companion object {

        /**
         * The address travels under the "walletAddress" extra, which initView reads back; a
         * missing extra becomes an empty string and gives the unbound layout.
         */
        fun startActivity(context: Context, walletAddress:String) {
            val intent = Intent(context, VPassTaskActivity::class.java)
            intent.putExtra("walletAddress", walletAddress)
            context.startActivity(intent)
        }
    }

    private var shareImgDialog: ShareImgFragmentDialog? = null

    private var walletAddress: String = ""

    /**
     * Always shows at least three rows: real invitees come first, then placeholder entries with
     * identifier "type_to_invite". For example, one invitee gets two placeholders, while five
     * invitees get none and all five are shown.
     */
    private fun fillInviteeList(list: List<User.VPassInviteeInfo>) {
        val realList = ArrayList<User.VPassInviteeInfo>(list)
        val count = when {
            list.size > 3 ->  0
            else -> 3 - list.size
        }
        //pad with placeholder entries up to three slots
        repeat(count) {
            realList.add(User.VPassInviteeInfo.newBuilder().setIdentifier("type_to_invite").build())
        }

        inviteeAdapter.setNewData(realList)
    }

    /**
     * An empty list shows the no-data view in place of the recycler view, and vice versa.
     */
    private fun fillVPassList(list: List<User.VPassInfo>) {
        bind.clNoneData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        bind.rvVPass.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        vPassAdapter.setNewData(list)
    }

    private lateinit var inviteeAdapter: VPassInviteeAdapter

    private lateinit var vPassAdapter: VPassAdapter


    private lateinit var bind: ActivityVpassTaskBinding
    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityVpassTaskBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun initView() {
        super.initView()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        title = getString(R.string.str_vpass_do_task) + "VPass"
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this)
            .barColor(R.color.colorBgDarkPage)
            .init()

        EventBusUtil.register(this)

        shareImgDialog = ShareImgFragmentDialog.newVPassInviteInstance()

        walletAddress = intent.getStringExtra("walletAddress") ?: ""
        inviteeAdapter = VPassInviteeAdapter()
        bind.rvInvitee.adapter = inviteeAdapter

        vPassAdapter = VPassAdapter()
        bind.rvVPass.adapter = vPassAdapter

        // Copies the tapped VPassInfo's contract name, name, image URL and content type into a
        // Circle.UserNftInfo, because VPassInfoActivity takes that type.
        vPassAdapter.setOnItemClickListener { _, _, position ->
            val item = vPassAdapter.data[position] as User.VPassInfo
            val nftItem=Circle.UserNftInfo.newBuilder()
                .setContractName(item.contractName)
                .setName(item.name)
                .setImgUrl(item.imgUrl)
                .setContentType(item.contentType)
                .build()
            VPassInfoActivity.startActivity(this,nftItem)
        }

        bind.clInviteeInfo.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Runs after walletAddress is read from the intent, so the first visibility state and the
        // first info fetch match the passed address.
        changeTaskView(walletAddress)

        bind.tvTask2.text = Html.fromHtml(getString(R.string.str_vpass_invite_friend))

        bind.tvBindWc.clickNoRepeat {
            // The connected address is stored and bound through the presenter. This callback does
            // not update the views itself.
            WCHelper.startConnect(this) {
                walletAddress = it
                presenter.phoneBindWallet(it)
            }
        }

        bind.tvVpassInfo.clickNoRepeat {
            startActivity(Intent(this, VPassBenefitsActivity::class.java))
        }

        bind.tvInvite.clickNoRepeat {
            shareImgDialog?.showNow(supportFragmentManager, "shareImg")
        }

        bind.tvMint.clickNoRepeat {

                // Uses whatever address is current, which includes one set by the connect
                // callback.
                presenter?.mintVPass(walletAddress)

        }
    }

    /**
     * The address label, mint button, VPass title and list, and remaining count appear only for a
     * non-blank address. The bind button is enabled only while the address is blank. Info is
     * fetched only when the address is valid.
     */
    fun changeTaskView(address: String) {
        walletAddress = address
        val valid = !walletAddress.isNullOrBlank()

        bind.tvWalletAddress.visibility = if (valid) View.VISIBLE else View.GONE
        bind.tvWalletAddress.text = walletAddress

        bind.tvMint.visibility = if (valid) View.VISIBLE else View.GONE

        bind.tvBindWc.isEnabled = walletAddress.isBlank()

        bind.llVPassTitle.visibility = if (valid) View.VISIBLE else View.GONE
        bind.flVPassList.visibility = if (valid) View.VISIBLE else View.GONE

        bind.tvRemainderCount.visibility = if (valid) View.VISIBLE else View.GONE
        if (valid) {
            presenter?.getVPassInfo(walletAddress)
        }
    }

    fun fillVPassInfo(rsp: User.GetVPassInfoRsp) {
        // Local extension that negates a Boolean; below it reads as "not a whitelist user".
        fun Boolean.valid() = !this

        bind.clInviteeInfo.visibility = if (walletAddress.isNotBlank()) View.VISIBLE else View.GONE
        bind.tvTaskDone.visibility = if (rsp.whiteListUser) View.VISIBLE else View.GONE

        // Counts only invitees that have a wallet address, against a target of three. For example,
        // two bound invitees leave 1, and four leave -1, which is clamped to 0.
        var remainInviteCount =
            3 - rsp.inviteeListList.filter { !it.walletAddress.isNullOrBlank() }.size
        if (remainInviteCount < 0) {
            remainInviteCount = 0
        }
        bind.tvInviteRemainder.text = Html.fromHtml(
            getString(
                R.string.str_vpass_invite_remained,
                remainInviteCount.toString()
            )
        )

        bind.tvInviteTip.visibility =
            if (rsp.whiteListUser.valid() && remainInviteCount > 0) View.VISIBLE else View.GONE

        //fill invitee list
        fillInviteeList(rsp.inviteeListList)

        //fill vpass list
        fillVPassList(rsp.vPassListList)

        bind.tvRemainderCount.text = Html.fromHtml(
            getString(
                R.string.str_chances_remain,
                rsp.overMintChance.toString()
            )
        )

        // While a mint is in progress, only the label changes and the enabled state is left as it
        // was, for example disabled by mintProcessing. Otherwise the button is enabled only for
        // whitelist users with at least one remaining chance.
        if (rsp.mintStatus == User.VpassMintStatus.VPASS_MINT_PROCESS) {
            bind.tvMint.text = "Processing..."
        } else {
            bind.tvMint.text = "FreeMint"
            bind.tvMint.isEnabled = rsp.whiteListUser && rsp.overMintChance > 0
        }
    }

    fun mintProcessing() {
        bind.tvMint.text = "Processing..."
        bind.tvMint.isEnabled = false

        // Fetches again after one second with an empty address, so the button state is refreshed
        // from the server's mint status.
        bind.tvMint.postDelayed({
            presenter.getVPassInfo("")
        }, 1000)
    }


    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; only the event named "VPASS_MINT_RESULT" triggers a fetch, and
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "VPASS_MINT_RESULT" -> {
                presenter.getVPassInfo("")
            }
        }
    }

}
