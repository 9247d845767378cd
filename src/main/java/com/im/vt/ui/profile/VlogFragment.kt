/*
 * Builds the vlog section of a profile as tabs, and each tab holds a VlogListFragment given the
 * same user identifier plus a key naming the list it shows. The identifier comes in through
 * fragment arguments, and initView reads it and compares it with the cached current user. The
 * privacy, collection and pay tabs appear only on the user's own profile. initView must fill the
 * lateinit fields before initViewPager runs.
 */
package com.im.vt.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.common.component.tablayout.SlidingTabLayout
import com.common.component.tablayout.listener.CustomTabEntity
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.ui.discoverynew.setViewPager2Slide

class VlogFragment : BaseFragment<BasePresenter<VlogFragment>>() {

    companion object {
        /**
         * Keeping the identifier in the arguments bundle lets the fragment read it again whenever
         * Android recreates it.
         */
        fun newInstance(identifier: String): VlogFragment {
            val fragment = VlogFragment()
            val bundle = Bundle()
            bundle.putString("identifier", identifier)
            fragment.arguments = bundle
            return fragment
        }
    }

    //uid
    private lateinit var identifier: String

    // 是否自己的
    private var mySelf:Boolean = false

    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Tabs and fragments are added in pairs, so entry i of each list belongs to page i. Another
     * user's profile gets two tabs, vlog and liked, while the user's own profile gets five: vlog,
     * privacy, collection, liked and pay.
     */
    private fun initViewPager() {
        val tabEntityList = ArrayList<CustomTabEntity>()
        val fragmentList = ArrayList<Fragment>()
        tabEntityList.add(TabIconEntity(getString(R.string.str_mine_vlog)))
        //vlog列表
        fragmentList.add(VlogListFragment.newInstance(identifier,"get_user_vlog_list"))
        if (mySelf){
            tabEntityList.add(TabIconEntity(getString(R.string.privacy), R.mipmap.icon_tab_lock))
            fragmentList.add(VlogListFragment.newInstance(identifier,"get_private_list"))
            tabEntityList.add(TabIconEntity(getString(R.string.collection), R.mipmap.icon_tab_lock))
            fragmentList.add(VlogListFragment.newInstance(identifier,"get_collect_list"))
        }
        tabEntityList.add(TabIconEntity(getString(R.string.str_liked)))
        fragmentList.add(VlogListFragment.newInstance(identifier,"get_like_list"))
        if (mySelf){
            tabEntityList.add(TabIconEntity(getString(R.string.str_pay)))
            fragmentList.add(VlogListFragment.newInstance(identifier,"get_charge_list"))
        }
        viewPager.setViewPager2Slide()
        // This keeps one page on each side of the visible one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // The adapter returns the instance already built for that position rather than
            // creating a new one.
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        tabLayout.setViewPager2(viewPager, tabEntityList)
    }
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_vlog
    }

    override fun initView(view: View) {
        // A missing argument becomes an empty string rather than leaving the lateinit field unset.
        identifier = arguments?.getString("identifier")?:""
        mySelf = identifier == VtUserCache.getInstance().identifier
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        initViewPager()
    }

    override fun loadData() {

    }

}
