/*
 * Activity hosting the friend screen. A ViewPager holds the new-friend and add-friend fragments
 * and is tied to a tab layout, under a transparent status bar with the navigation bar hidden.
 * Callers pick the starting tab through the tabIndex extra.
 */
package com.im.vt.ui.morefriend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityMoreFriendBinding
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.utils.ConvsersationUtil

class MoreFriendActivity : NavigationBarActivity<BasePresenter<Any>>() {

    lateinit var adapter: FriendPagerAdapter
    lateinit var binding: ActivityMoreFriendBinding

    companion object {
        fun startActivity(context: Activity, tabIndex: Int) {
            val intent = Intent(context, MoreFriendActivity::class.java)
            // This key must match the one read in initView.
            intent.putExtra("tabIndex", tabIndex)
            context.startActivity(intent)
        }

    }


    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val view: View =
            layoutInflater.inflate(R.layout.activity_more_friend, null)
        binding = ActivityMoreFriendBinding.bind(view)
        return view
    }

    override fun initView() {
        //这里注册一个监听器，为了清理未读数
        addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(ConvsersationUtil.getFriendsNotice()))
        val tabIndex = intent.getIntExtra("tabIndex", 0)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        hideNavigationbar()

        val fragments = mutableListOf<Fragment>()
        fragments.add(NewFriendFragment.newInstance())
        fragments.add(AddFriendFragment.newInstance())
        adapter = FriendPagerAdapter(this, supportFragmentManager, fragments)
        binding.friendViewPager.adapter = adapter
        // Only 1 selects the add-friend page. Any other value, such as the default 0 or 5, opens
        // new-friend.
        binding.friendViewPager.currentItem = if (tabIndex == 1) 1 else 0
        // A limit of 2 keeps both pages once they are created, so switching tabs does not rebuild
        // either fragment.
        binding.friendViewPager.offscreenPageLimit = 2

        // setupWithViewPager makes the tabs take their labels from
        // FriendPagerAdapter.getPageTitle.
        binding.friendTabLayout.setupWithViewPager(binding.friendViewPager)

        binding.backIv.setOnClickListener {
            finish()
        }

    }

}
