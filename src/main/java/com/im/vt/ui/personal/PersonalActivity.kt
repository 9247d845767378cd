/*
 * Shows one user's profile screen: nickname, signature, gender, KOL badges, education and career
 * lists, up to five medals, and a wallet card that appears only when the user has a wallet
 * address. The companion's startActivity passes the user id as the "userId" extra. initView reads
 * that id and attaches an adapter to each list, then initData fills the views from two presenter
 * callbacks. The adapters are lateinit, so initView must run before initListener and initData. An
 * event-bus subscription, opened in onCreateView and closed in onDestroy, reruns the wallet query
 * when a block-auth pre-query finishes.
 */
package com.im.vt.ui.personal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.common.component.easyrecycleview.decoration.DividerDecoration
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.ActivityPersonalBinding
import com.im.vt.ext.runNotEmpty
import com.im.vt.manager.UserManager
import com.im.vt.model.entity.PreQueryInfo
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.medal.MedalActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.DateUtil
import com.vt.common.proto.User

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(PersonalPresenter::class)
class PersonalActivity :
    NavigationBarActivity<PersonalPresenter>() {

    private lateinit var bind: ActivityPersonalBinding
    private lateinit var userId: String
    private lateinit var ercAdapter: ErcTokenAdapter
    private lateinit var nftAdapter: NftTokenAdapter
    private lateinit var eduAdapter: EduExpAdapter
    private lateinit var jobAdapter: JobExpAdapter
    private lateinit var kolAdapter: KolBadgeAdapter
    private lateinit var medalAdapter: MedalAdapter
    /**
     * Null until the first queryUserInfo callback, so medal clicks made before then do nothing.
     */
    private var userInfo: User.UserInfoRsp? = null

    /**
     * Maps the numeric sex code to a label: 0 gives "no input", 1 and 2 give the two gender
     * strings, and any other value (for example 3 or -1) gives the "secret" string.
     */
    private fun getSex(sex: Int): String {
        return when (sex) {
            0 -> App.getContext().getString(R.string.no_input)
            1 -> App.getContext().getString(R.string.gender1)
            2 -> App.getContext().getString(R.string.gender2)
            else -> App.getContext().getString(R.string.str_secret)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        // Registering here pairs with the unregister in onDestroy, and onEvent receives nothing
        // without it.
        EventBusUtil.register(this)

        bind = ActivityPersonalBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.str_personal_information)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar
            .with(this)
            .barColor(R.color.color_1b1b1b)
            .init()

        // The `!!` throws if the activity is started without a "userId" extra, but the companion's
        // startActivity always sets one.
        userId = intent.getStringExtra("userId")!!
        val isSelf = UserManager.isMyself(userId)
        bind.tvMedal.setText(if (isSelf) R.string.str_mine_medal else R.string.str_his_medal)

        // One decoration instance is shared by the education, job and KOL lists, while the medal,
        // ERC and NFT lists get no divider.
        val personalBorder = DividerDecoration(
            Color.parseColor("#0DFFFFFF"),
            Utils.dip2px(0.5f),
        )

        eduAdapter = EduExpAdapter()
        bind.rvEdu.adapter = eduAdapter
        bind.rvEdu.addItemDecoration(personalBorder)

        jobAdapter = JobExpAdapter()
        bind.rvJob.adapter = jobAdapter
        bind.rvJob.addItemDecoration(personalBorder)

        kolAdapter = KolBadgeAdapter()
        bind.rvKolBadge.adapter = kolAdapter
        bind.rvKolBadge.addItemDecoration(personalBorder)

        medalAdapter = MedalAdapter()
        bind.rvProfileBadge.adapter = medalAdapter

        ercAdapter = ErcTokenAdapter()
        bind.rvErc.adapter = ercAdapter

        nftAdapter = NftTokenAdapter()
        bind.rvNft.adapter = nftAdapter
    }

    override fun initListener() {
        bind.llMedal.clickNoRepeat {
            userInfo?.let { it1 -> MedalActivity.startActivity(this, it1) }
        }
        // Any medal item opens the same medal screen as the header row, and the clicked position
        // is ignored.
        medalAdapter.setOnItemClickListener { adapter, view, position ->
            userInfo?.let { it1 -> MedalActivity.startActivity(this, it1) }
        }
    }

    override fun initData() {
        super.initData()

        presenter.queryUserInfo(userId) {
            userInfo = it
            // Puts badges with the largest stamp first.
            val kolBadges = it.kolBadgeList.sortedByDescending { it1 -> it1.stamp }
            val kolExist = kolBadges.isNotEmpty()
            bind.layoutKol.visibility = if (kolExist) View.VISIBLE else View.GONE
            if (kolExist) kolAdapter.setNewData(kolBadges)

            // sortedByDescending is stable, so the second sort decides the final order: start
            // descending, with ties kept in end-descending order. Two entries that both start in
            // 2018 and end in 2020 and 2022 are listed with the 2022 one first.
            val eduExpDtos =
                it.eduList.sortedByDescending { it1 -> it1.end }
                    .sortedByDescending { it1 -> it1.start }
            val eduExist = eduExpDtos.isNotEmpty()
            // An empty list hides its section, and the adapter keeps whatever data it had before.
            bind.layoutDeu.visibility = if (eduExist) View.VISIBLE else View.GONE
            if (eduExist) eduAdapter.setNewData(eduExpDtos)

            val jobExpDtos = it.caList.sortedByDescending { it1 -> it1.end }
                .sortedByDescending { it1 -> it1.start }
            val jobExist = jobExpDtos.isNotEmpty()
            bind.layoutJob.visibility = if (jobExist) View.VISIBLE else View.GONE
            if (jobExist) jobAdapter.setNewData(jobExpDtos)

            bind.itemNickname.setSubTitle(it.nickname)
            bind.itemIntroduce.setSubTitle(it.autograph)
            bind.itemSex.setSubTitle(getSex(it.sex))
            // The business row always shows the "no input" text, whatever the response holds.
            val business = App.getContext().getString(R.string.no_input)
            bind.itemBusiness.setSubTitle(business)

            // take(5) caps the list at five medals and returns every medal when there are fewer.
            val medals = it.userBadgeList.take(5)
            medalAdapter.setNewData(medals)
        }

        // Runs independently of the user-info query, so the two callbacks can arrive in either
        // order.
        queryBlockAuth()
    }

    private fun queryBlockAuth() {
        presenter.getBlockAuth(userId) {
            val addr = it.walletAddr
            // A null, empty or whitespace-only address hides the whole wallet card.
            if (!addr.isNullOrBlank()) {
                bind.walletInfoCv.visibility = View.VISIBLE
                bind.itemWalletAdr.setSubTitleEllipsize(TextUtils.TruncateAt.MIDDLE)
                bind.itemWalletAdr.setSubTitle(it.walletAddr)
                bind.itemEthBalance.setSubTitle(it.ethCount)
                // With ethUsd "120" and ethCurrency "2400", this builds "$120($2400/ETH)".
                val value = "$" + it.ethUsd + "($" + it.ethCurrency + "/ETH)"
                bind.itemEthValue.setSubTitle(value)

                it.lastTxn.runNotEmpty {
                    bind.tvLastTxn.text = it.lastTxn
                    val time = DateUtil.getFriendlyTime2(it.lastTxnTs)
                    bind.tvLastTime.text = time
                }

                it.firstTxn.runNotEmpty {
                    bind.tvFirstTxn.text = it.firstTxn
                    val time = DateUtil.getFriendlyTime2(it.firstTxnTs)
                    bind.tvFirstTime.text = time
                }

                // The token counts shown in the headers come from the list sizes, which are then
                // handed to the adapters.
                bind.tvErc.text = getString(R.string.str_erc_token, it.erc20List.size)
                bind.tvNft.text = getString(R.string.str_nft_token, it.nftsList.size)

                ercAdapter.setNewData(it.erc20List)
                nftAdapter.setNewData(it.nftsList)
            } else {
                bind.walletInfoCv.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    // Reloads the wallet info once the block-auth pre-query has finished, or shows its error.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "pre_query_notify" -> {
                // The cast throws if a "pre_query_notify" event carries data of another type.
                val preQueryInfo: PreQueryInfo = event.data as PreQueryInfo
                if (preQueryInfo.queryType == User.PreQueryType.PRE_QUERY_TYPE_BLOCK_AUTH) {
                    // A null errorMsg counts as success, so it leads to a fresh wallet query
                    // instead of a toast.
                    if (preQueryInfo.errorMsg?.isNotBlank() == true) {
                        expansion?.dismissProgressDialog()
                        Utils.toast(preQueryInfo.errorMsg)
                    } else {
                        queryBlockAuth()
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        fun startActivity(context: Context, userId: String) {
            // The double-click key is the companion object's hash, which is the same for every
            // call, so a quick second launch is dropped even when it is for a different user.
            if (!ClickUtils.isFastDoubleClick(PersonalActivity.hashCode())) {
                val i = Intent(context, PersonalActivity::class.java)
                i.putExtra("userId", userId)
                context.startActivity(i)
            }
        }
    }
}
