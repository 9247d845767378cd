/*
 * Screen that shows three memory lists in tabs for one AI, with the AI id, title and starting tab
 * passed in the launch intent. startActivity packs those extras. initView reads them, styles the
 * navigation bar, and builds one MemoryFragment per list type (0, 1, 2) in a view pager linked to
 * the tab layout. Each fragment reports its result total back through updateTabNum, using its type
 * as the tab index.
 */
package com.im.vt.ui.aimemory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAiMemoryBinding
import com.im.vt.utils.ClickUtils

class AiMemoryActivity : NavigationBarActivity<BasePresenter<Any>>() {
    lateinit var binding: ActivityAiMemoryBinding
    lateinit var adapter: MemoryPagerAdapter
    private var aiId = 0
    override fun initView() {
        // A missing aiId or tabIndex defaults to 0, which opens the first tab.
        aiId = intent.getIntExtra("aiId", 0)
        val title = intent.getStringExtra("title") ?: ""
        val tabIndex = intent.getIntExtra("tabIndex", 0)

        // Light status-bar icons, to suit the dark navigation bar set below.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        setLeftDrawable(R.mipmap.icon_new_back)
        setTitle(title)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        navigationBar.setBottomLineColor(getColor(R.color.color_2C2D2C))
        binding.tabLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Each fragment's position equals its type, so updateTabNum(type, …) labels the matching
        // tab.
        val mFragments: MutableList<MemoryFragment> = ArrayList()
        mFragments.add(MemoryFragment.newInstance(0, aiId))
        mFragments.add(MemoryFragment.newInstance(1, aiId))
        mFragments.add(MemoryFragment.newInstance(2, aiId))
        adapter = MemoryPagerAdapter(this, supportFragmentManager, mFragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = tabIndex
        // With three pages, this keeps every fragment alive, so every tab loads and shows its
        // count without being visited.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }

    /**
     * Rebuilds the label from the string resource for that position. Any position above 1 gets the
     * dislike label. Position 1 with num 3 shows the like label followed by "(3)". A num of 0 or
     * less shows the bare title. If the tab does not exist, nothing changes.
     */
    fun updateTabNum(pos: Int, num: Int) {
        val title = when (pos) {
            0 -> {
                getString(R.string.memory)
            }
            1 -> {
                getString(R.string.you_like)
            }
            else -> {
                getString(R.string.you_dislike)
            }
        }
        binding.tabLayout.getTabAt(pos)?.text = if (num > 0) "$title($num)" else title
    }

    /**
     * initView reads binding, so this must inflate and bind the layout before initView runs.
     */
    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.activity_ai_memory, null)
        binding = ActivityAiMemoryBinding.bind(view)
        return view

    }

    companion object {
        fun startActivity(context: Activity, aiId: Int, title: String, tabIndex: Int = 0) {
            // Returns without launching when a fast double click is reported.
            if (ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, AiMemoryActivity::class.java)
            intent.putExtra("aiId", aiId)
            intent.putExtra("title", title)
            intent.putExtra("tabIndex", tabIndex)
            context.startActivity(intent)
        }
    }
}
