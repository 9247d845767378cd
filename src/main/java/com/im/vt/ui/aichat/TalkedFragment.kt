/*
 * Shows three AiChatFragment pages, built with arguments 0, 1 and 2, in a ViewPager2 whose tabs
 * are linked by a TabLayoutMediator. newInstance stores the starting page under "type", and
 * initView selects that page after building the adapter. Swiping is off, so only tab taps or
 * switchItem change the page.
 */
package com.im.vt.ui.aichat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.im.vt.R
import com.im.vt.base.binding.BindingFragment
import com.im.vt.databinding.FragmentTalkedBinding
import com.im.vt.ui.aisearch.AiSearchActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.newmain.NewMainActivity

class TalkedFragment : BindingFragment<FragmentTalkedBinding>() {

    companion object {
        /**
         * type is the page index to open first: 0 for all chat, 1 for follow and 2 for private
         * chat, in the order initView adds the pages.
         */
        fun newInstance(type: Int = 0): TalkedFragment {
            val fragment = TalkedFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(): FragmentTalkedBinding {
        return FragmentTalkedBinding.inflate(layoutInflater)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_talked
    }

    override fun initData() {
        // The cast throws when the host is not a NewMainActivity; runCatching stops that from
        // crashing and only prints the trace.
        kotlin.runCatching {
            (requireActivity() as NewMainActivity).requestDismissSplashShadow()
        }.onFailure { it.printStackTrace() }
    }

    override fun initListener() {
        binding.flSearch.clickNoRepeat { AiSearchActivity.startActivity(requireContext()) }
    }

    override fun initView() {
        val type = arguments?.getInt("type")?: 0
        val adapter = ViewPagerAdapter(childFragmentManager, lifecycle)
        adapter.addFragment(AiChatFragment.newInstance(0), getString(R.string.all_chat))
        adapter.addFragment(AiChatFragment.newInstance(1), getString(R.string.all_follow))
        adapter.addFragment(AiChatFragment.newInstance(2), getString(R.string.all_private_chat))
        binding.viewPager.adapter = adapter
        // With only three pages, a limit of 5 keeps every page created, so switching tabs does not
        // rebuild them.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.isSaveEnabled = false //禁用保存功能
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.fragmentTitleList.getOrNull(position) ?: ""
        }.attach()
        // This is set after attach so the selected tab follows it, and ViewPager2 clamps
        // out-of-range values, so a type of 7 lands on page 2.
        binding.viewPager.currentItem = type
        //禁用滑动
        binding.viewPager.isUserInputEnabled = false
    }

    fun switchItem(type:Int){
        binding.viewPager.currentItem = type
    }


    class ViewPagerAdapter(fragment: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragment, lifecycle) {
        private val fragmentList = ArrayList<Fragment>()
        val fragmentTitleList = ArrayList<String>()

        // 添加 Fragment 和对应的标题
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }

        /**
         * This returns the instance built in initView, so every page must be added before the
         * adapter is set on the pager.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }


}
