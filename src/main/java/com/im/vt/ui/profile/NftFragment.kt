/*
 * Shows a wallet's NFTs as tabbed pages: a fixed "all" tab plus one tab per contract that the
 * presenter returns. initView reads the address argument, registers for user-info changes and
 * builds the pager with only the "all" page; loadData asks the presenter for contracts, and
 * onQueryNftContracts appends tabs and pages. titleList and fragments are kept index-aligned, so
 * tab i shows fragments[i], and tabContractAddressList stops a contract from getting a second tab.
 * When user info changes, the address is replaced with the cached wallet address and all tabs are
 * rebuilt from scratch.
 */
package com.im.vt.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.common.component.tablayout.SlidingTabLayout
import com.common.component.tablayout.listener.CustomTabEntity
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.observe.Observer
import com.im.vt.ui.discoverynew.setViewPager2Slide
import com.vt.common.proto.Circle

@RequiresPresenter(NftPresenter::class)
class NftFragment : BaseFragment<NftPresenter>() {

    /**
     * Set in initView, or empty when the argument is missing, and replaced on user-info change;
     * each page fragment receives the value current at its creation.
     */
    private lateinit var nftAddress: String
    private var nftContracts: MutableList<Circle.NftContractTagInfo>? = null
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager2

    private val titleList = ArrayList<CustomTabEntity>()
    /**
     * Contract addresses that already have a tab, so repeated queries or duplicate entries only
     * add contracts not seen before.
     */
    private val tabContractAddressList = HashSet<String>()
    private val fragments: MutableList<Fragment> = ArrayList()

    companion object {
        fun newInstance(address: String): NftFragment {
            val fragment = NftFragment()
            val bundle = Bundle()
            // Stored under the "data" key, which initView reads back.
            bundle.putString("data", address)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initViewPager() {

        titleList.add(TabIconEntity(getString(R.string.all)))
        // An empty contract address marks the "all" page.
        fragments.add(NftListFragment.newInstance(nftAddress, ""))

        viewPager.setViewPager2Slide()
        viewPager.offscreenPageLimit = 1
        // The adapter hands out the instances held in fragments instead of creating new ones, and
        // its count follows fragments.size, so appending to that list is how pages are added.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        tabLayout.setViewPager2(viewPager, titleList)
    }

    // Rebuilds the tabs for the current user's wallet address
    private var myInfoChangeObservable = Observer<Boolean> {
        nftAddress = VtUserCache.getInstance().wcAddress
        // The lists and address set are emptied before initViewPager re-adds the "all" tab. Without
        // this, that tab would appear twice.
        titleList.clear()
        fragments.clear()
        tabContractAddressList.clear()
        initViewPager()
        loadData()
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_nft
    }

    override fun initView(view: View) {

        nftAddress = arguments?.getString("data") ?: ""

        // Paired with the same call passing false in onDestroy.
        VTUIHelper.getInstance().myInfoChangeObservable.registerMyInfoChangebserver(
            myInfoChangeObservable,
            true
        )

        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)

        initViewPager()
    }

    override fun loadData() {
        presenter.queryNftContracts(nftAddress)
    }

    override fun onDestroy() {
        super.onDestroy()
        VTUIHelper.getInstance().myInfoChangeObservable.registerMyInfoChangebserver(
            myInfoChangeObservable,
            false
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onQueryNftContracts(nftContracts: MutableList<Circle.NftContractTagInfo>) {
        this.nftContracts = nftContracts

        // Example: contracts A, B, A give tabs All, A, B; a later query returning B and C adds
        // only C.
        nftContracts.forEach {
            if (!tabContractAddressList.contains(it.contractAddress)) {
                tabContractAddressList.add(it.contractAddress)
                titleList.add(TabIconEntity(it.contractName))
                fragments.add(NftListFragment.newInstance(nftAddress, it.contractAddress))
            }
        }

        // The pager re-reads getItemCount after the appends, and setViewPager2 rebinds the tabs to
        // the longer title list.
        viewPager.adapter?.notifyDataSetChanged()
        tabLayout.setViewPager2(viewPager, titleList)
    }

    /**
     * Queries again without clearing anything, so only contracts not yet shown gain tabs.
     */
    fun refreshData() {
        loadData()
    }

}
