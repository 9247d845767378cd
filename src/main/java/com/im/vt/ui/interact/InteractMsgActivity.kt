/*
 * Hosts six InteractFragment instances, one per filter in types, stacked in one container. It
 * switches between them by show and hide rather than replace, so each keeps its own list and
 * paging. On start it resets the unread count of the interaction conversation. A drop-down under
 * the title lets the user pick a filter, and the choice updates type, the visible fragment and the
 * title together.
 */
package com.im.vt.ui.interact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityInteractMsgBinding
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.ui.morefriend.FriendPagerAdapter
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.widget.topPopupDialog.TopItem
import com.im.vt.widget.topPopupDialog.TopPopupDialog

class InteractMsgActivity : NavigationBarActivity<BasePresenter<Any>>() {
    lateinit var binding: ActivityInteractMsgBinding
    lateinit var adapter: FriendPagerAdapter
    private var type = ALL
    private val fragments = mutableListOf<Fragment>()
    lateinit var currentFragment: Fragment
    /**
     * Fragments are built at construction in the same order as types, so a filter value, a dialog
     * position and a fragment index all name the same filter.
     */
    init {
        for (type in types) {
            fragments.add(InteractFragment.newInstance(type))
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val createView = layoutInflater.inflate(R.layout.activity_interact_msg, null)
        binding = ActivityInteractMsgBinding.bind(createView)
        return createView
    }

    override fun initView() {
        addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(ConvsersationUtil.getInteractMsg()))
        hideNavigationbar()
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).statusBarDarkFont(false).init()
        currentFragment = fragments[0]
        // All six fragments are added to the container and only index 0, the ALL list, is shown,
        // matching currentFragment set just above.
        FragmentUtils.add(supportFragmentManager, fragments, R.id.container, 0)
        binding.backIv.setOnClickListener { finish() }
        binding.vgChangeTitle.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {

                showMoreDialog()
            }
        }
    }

    private fun showMoreDialog() {
        val list = ArrayList<Pair<Int, Int>>()
        list.add(Pair(R.drawable.ic_interact_all, R.string.all_msg))
        list.add(Pair(R.drawable.ic_interact_like, R.string.like_your_production))
        list.add(Pair(R.drawable.ic_interact_receive, R.string.receive_comment))
        list.add(Pair(R.drawable.ic_interact_subscribe, R.string.subscribe_me))
        list.add(Pair(R.drawable.ic_interact_buy, R.string.buy_me))
        list.add(Pair(R.drawable.ic_interact_reward, R.string.reward_me))
        val topItems = ArrayList<TopItem>()
        for (pair in list) {
            val item = TopItem(getString(pair.second))
            item.leftResId = pair.first
            item.contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
            topItems.add(item)
        }
        // The tick marks the current filter; indexing topItems by type works only because the list
        // above is built in the same order as types, ALL through REWARD.
        topItems[type].rightResId = R.drawable.ic_tick
        val dialog = TopPopupDialog(this, topItems)
        dialog.setOnItemClickListener { _, position ->
            type = types[position]
            // Because types[i] equals i, the clicked position selects both the new type and its
            // fragment; reordering the dialog list without reordering types would pair a title
            // with the wrong fragment.
            switchFragment(fragments[position])
            binding.titleTv.text = topItems[position].title
        }
        dialog.setArrowImageView(binding.ivArrow)
        dialog.showAsDropDown(binding.vgChangeTitle)
    }

    /**
     * 显示新的 Fragment 并隐藏当前的
     */
    private fun switchFragment(newFragment: Fragment) {
        FragmentUtils.showHide(newFragment, currentFragment)
        currentFragment = newFragment
    }

    companion object {
        fun startActivity(context: Activity) {
            // A fast double click returns early, so repeated taps do not start the screen twice.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            context.startActivity(Intent(context, InteractMsgActivity::class.java))
        }

        const val ALL = 0
        const val LIKE = 1
        const val RECEIVE = 2
        const val SUBSCRIBE = 3
        const val BUY = 4
        const val REWARD = 5
        /**
         * The values run from 0 to 5 and also serve as indexes into fragments and into the
         * dialog's items.
         */
        val types = arrayOf(ALL, LIKE, RECEIVE, SUBSCRIBE, BUY, REWARD)
    }
}
