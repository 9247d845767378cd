/*
 * Builds the discovery screen: a two-page ViewPager2 (attention feed, then recommend feed) tied to
 * a SlidingTabLayout, a status-bar spacer and a "more" popup. initView finds the views and calls
 * initTab, which fills `fragments` and listens for page changes to keep `currItem` current.
 * canBack, notResume and refreshFrag act on `fragments[currItem]`. Until initTab runs the list is
 * empty, so they do nothing and canBack returns true.
 */
package com.im.vt.ui.discoverynew

import android.view.View
import android.widget.ImageView
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.common.component.tablayout.SlidingTabLayout
import com.common.component.tablayout.listener.CustomTabEntity
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PopupUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

class DiscoveryFragment : BaseFragment<BasePresenter<DiscoveryFragment>>() {
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var ivMore: ImageView

    /**
     * The index matches the tab position: 0 is AttentionVlogFragment and 1 is RecommendFragment.
     */
    val fragments = mutableListOf<Fragment>()
    var shouldBlack = true

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_discovery
    }

    override fun initView(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        ivMore = view.findViewById(R.id.iv_more)
        // ViewPager2 draws its pages in an inner RecyclerView. Turning off its overscroll removes
        // the edge glow when swiping past the first or last page.
        if (viewPager.getChildAt(0) is RecyclerView) {
            (viewPager.getChildAt(0) as RecyclerView).overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
        }

        val vStatusBar = view.findViewById<View>(R.id.status_bar)
        initTab()

        val layoutParams = vStatusBar.layoutParams
        // Sizes the spacer to the real status-bar height so the tabs sit below it.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        vStatusBar.layoutParams = layoutParams
    }

    /**
     * Starts at 1 to match `setCurrentItem(1, false)` below. No page-change callback fires before
     * that call, so without this default `currItem` would point at the wrong page.
     */
    private var currItem = 1
    private fun initTab() {
        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.add(TabIconEntity(getString(R.string.discover_follow)))
        // After the fragment is recreated, the child manager may already hold these pages. Reusing
        // them avoids adding duplicates alongside the restored ones.
        fragments.add(
            childFragmentManager.fragments.firstOrNull { it is AttentionVlogFragment }
                ?: AttentionVlogFragment()
        )

        tabEntities.add(TabIconEntity(getString(R.string.str_recommend)))
        fragments.add(
            childFragmentManager.fragments.firstOrNull { it is RecommendFragment }
                ?: RecommendFragment()
        )

        setViewPager2Slide(viewPager)

        // Set to the page count (2), so both feeds stay alive while the other tab is showing.
        viewPager.offscreenPageLimit = fragments.size

        // createFragment returns the stored instances instead of new ones. This keeps
        // `fragments[currItem]` the same object the pager displays.
        viewPager.adapter = object : FragmentStateAdapter(this@DiscoveryFragment) {

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        tabLayout.setViewPager2(viewPager, tabEntities)
        // Opens on the recommend tab without animation.
        viewPager.setCurrentItem(1, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currItem = position
                val curKey =
                    if (position == 0) DiscoveryVisitKey.Visit_Attention else DiscoveryVisitKey.Visit_Recommend
                StatisticsUtil.umPostDiscoverVisit(context, curKey)
            }
        })

        ivMore.clickNoRepeat {
            showMorePopup()
        }
    }

    private fun showMorePopup() {
        val list = mutableListOf<Pair<Int, String>>()
        list.add(Pair.create(R.mipmap.ic_disc_pop_img, getString(R.string.publish_image_text)))
        list.add(
            Pair.create(
                R.drawable.svg_chat_scan,
                getString(R.string.main_list_bt_add_scan)
            )
        )
        list.add(Pair.create(R.mipmap.ic_mine_qr_code, getString(R.string.my_qr)))
        // The popup width is measured from the widest entry in `list`.
        val width = PopupUtils.getMaxLen1(activity, list)
        // The popup is built only once. Its click lambda keeps the `list` from that first call,
        // and each later call only restyles and shows the existing popup.
        if (morePopup == null) {
            morePopup = PopupUtils.commonList(activity, width, 0, list, 1) {
                morePopup?.dismiss()
                if (ClickUtils.isFastDoubleClick()) {
                    return@commonList
                }
                // Guards against an out-of-range index before `list[it]` is read.
                if (it < 0 || it >= list.size) return@commonList
                // Branches on the entry's label text, so each label must stay distinct. Only "my
                // QR" does anything, opening QRCodeActivity with the cached user's details.
                when (list[it].second) {
                    getString(R.string.publish_image_text) -> {

                    }
                    getString(R.string.main_list_bt_add_scan) -> {

                    }
                    getString(R.string.my_qr) -> {
                        val mUser = VtUserCache.getInstance().vtUser
                        QRCodeActivity.startQRCodeActivity(
                            activity,
                            mUser.lastName, mUser.avatar,
                            mUser.identifier, mUser.vtId
                        )
                    }
                }
            }
        }
        morePopup?.borderColor(resources.getColor(R.color.color_chat_pop))
        morePopup?.bgColor(resources.getColor(R.color.color_chat_pop))
        morePopup?.radius(QMUIDisplayHelper.dp2px(5))
        morePopup?.preferredDirection(0)
        // Shifts the popup left by a third of its width, e.g. a 300px width gives an offset of
        // -100px.
        morePopup?.offsetX(0 - (width / 3))
        morePopup?.arrowSize(QMUIDisplayHelper.dp2px(12), QMUIDisplayHelper.dp2px(6))
        morePopup?.offsetYIfBottom(0 - QMUIDisplayHelper.dp2px(8))
        morePopup?.show(ivMore)
    }

    override fun loadData() {

    }

    private var morePopup: QMUINormalPopup? = null


    /**
     * Only the recommend page can block back navigation, by deferring to its own canBack. The
     * attention page, or an empty list, always allows it.
     */
    fun canBack(): Boolean {
        if (fragments.isNotEmpty()) {
            if (fragments[currItem] is RecommendFragment) {
                val curFragment = fragments[currItem] as RecommendFragment
                return curFragment.canBack()
            }
        }
        return true
    }


    /**
     * Sets the recommend page's notResume flag; the attention page is left unchanged.
     */
    fun notResume() {
        if (fragments.isNotEmpty()) {
            if (fragments[currItem] is RecommendFragment) {
                val curFragment = fragments[currItem] as RecommendFragment
                curFragment.notResume = true
            }
        }
    }

    /**
     * Refreshes whichever of the two feeds is currently shown.
     */
    fun refreshFrag() {
        if (fragments.isNotEmpty()) {
            if (fragments[currItem] is AttentionVlogFragment) {
                val curFragment = fragments[currItem] as AttentionVlogFragment
                curFragment.refreshData()
            } else if (fragments[currItem] is RecommendFragment) {
                val curFragment = fragments[currItem] as RecommendFragment
                curFragment.refreshData()
            }
        }
    }

}
