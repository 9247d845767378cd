/*
 * Shows two FanListFragment pages, type 1 and type 2, in a tabbed view pager for the user passed
 * in the launch intent. The companion startActivity writes the user, tabIndex and isSelf extras
 * that initView reads back, so the keys must match. onCreateView sets the binding that initView
 * and updateTabNum depend on.
 */
package com.im.vt.ui.fans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityFanListBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.utils.ClickUtils
import java.io.Serializable

/**
 * 关注和粉丝列表根Activity
 */
class FanListActivity : NavigationBarActivity<BasePresenter<Any>>() {
    lateinit var binding: ActivityFanListBinding
    lateinit var adapter: FansPagerAdapter
    var isSelf = true

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.activity_fan_list, null)
        binding = ActivityFanListBinding.bind(view)
        return view
    }

    override fun initView() {
        // The launch intent must carry a user extra, or this non-null cast fails.
        val user = intent.getSerializableExtra("user") as ContactEntity
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        isSelf = intent.getBooleanExtra("isSelf", true)

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        // On the user's own list, the navigation bar is hidden and the layout's own back icon
        // closes the screen. On another user's list, the bar shows that user's lastName and the
        // tabs stretch to full width.
        if (isSelf) {
            hideNavigationbar()
            binding.backIv.visibility = View.VISIBLE
            binding.backIv.setOnClickListener { finish() }
        } else {
            setLeftDrawable(R.mipmap.icon_new_back)
            hideBottomLine()
            setTitle(user.lastName)
            setTitleViewColor(R.color.white)
            setNavigationBarBgColor(R.color.colorBgDarkPage)

            binding.fansTabLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val pages = ArrayList<Fragment>().apply {
            add(FanListFragment.newInstance(1, user, isSelf))
            add(FanListFragment.newInstance(2, user, isSelf))
        }

        adapter = FansPagerAdapter(this, supportFragmentManager, pages)
        binding.fansViewPager.adapter = adapter
        // A tabIndex of 1 opens the second page; 0 or any other value opens the first.
        binding.fansViewPager.currentItem = if (tabIndex == 1) 1 else 0
        // A limit of 2 covers both pages, so neither fragment is torn down while swiping.
        binding.fansViewPager.offscreenPageLimit = 2
        binding.fansTabLayout.setupWithViewPager(binding.fansViewPager)
    }

    /**
     * Type 1 maps to the first tab and any other type to the second. Example: type 2 with num 5
     * sets the second tab to the fans title, a space and 5, while a num of 0 or below restores the
     * bare title.
     */
    fun updateTabNum(type: Int, num: Int) {
        if (type == 1) {
            val title = getString(R.string.discover_follow)
            val tab = binding.fansTabLayout.getTabAt(0)
            tab?.text = if (num > 0) {
                title + " " + num
            } else {
                title
            }
        } else {
            val title = getString(R.string.discover_fans)
            val tab = binding.fansTabLayout.getTabAt(1)
            tab?.text = if (num > 0) {
                title + " " + num
            } else {
                title
            }
        }
    }

    companion object {
        fun startActivity(context: Activity, user: ContactEntity, tabIndex: Int, isSelf: Boolean) {
            // Taps that ClickUtils reports as a fast double click start nothing.
            if (ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, FanListActivity::class.java)
            intent.putExtra("user", user as Serializable)
            intent.putExtra("tabIndex", tabIndex)
            intent.putExtra("isSelf", isSelf)
            context.startActivity(intent)
        }
    }
}
