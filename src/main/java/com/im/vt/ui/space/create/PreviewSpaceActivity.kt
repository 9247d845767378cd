/*
 * Shows a swipeable preview of SpaceTemplate objects passed in the launching Intent, one
 * PreviewSpaceFragment per template, with arrow buttons to step between them. initView runs
 * parseIntentData before initViewPager, because the pager adapter and page limit read fragments.
 * curIndex follows the pager through onPageSelected for swipes and through switchFragment for
 * arrow taps. The use-template button opens CreatePreviewSpaceActivity with the template at
 * curIndex and closes this screen.
 */
package com.im.vt.ui.space.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityPreviewSpaceBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.discoverynew.setViewPager2Slide
import com.im.vt.utils.ClickUtils
import java.io.Serializable

class PreviewSpaceActivity : NavigationBarActivity<BasePresenter<Any>>() {
    lateinit var binding: ActivityPreviewSpaceBinding
    /**
     * Index of the visible page; it drives arrow visibility and decides which template is used.
     */
    private var curIndex: Int = 0
    private lateinit var fragments: List<Fragment>
    private lateinit var templates: List<SpaceTemplate>

    private fun initViewPager() {
        binding.viewPager.setViewPager2Slide()
        // Keeps every page alive instead of recreating it on swipe; this needs a non-empty
        // template list, since ViewPager2 rejects a limit of 0.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                curIndex = position
                // isInvisible hides an arrow but keeps its space; with three templates, page 0
                // hides the left arrow and page 2 hides the right one.
                binding.ivLeft.isInvisible = curIndex == 0
                binding.ivRight.isInvisible = curIndex == fragments.lastIndex
            }
        })
    }

    private fun parseIntentData() {
        // Unchecked cast of the list that startActivity stored under the same key.
        templates = intent.getSerializableExtra("templates") as List<SpaceTemplate>
        fragments = templates.map { PreviewSpaceFragment.newInstance(it) }
    }

    private fun switchFragment(index: Int) {
        binding.viewPager.currentItem = index
        // Set here as well as in onPageSelected, so the arrows are correct even when the pager is
        // already on that index and no callback fires, as with switchFragment(0) at start-up.
        curIndex = index
        binding.ivLeft.isInvisible = curIndex == 0
        binding.ivRight.isInvisible = curIndex == fragments.lastIndex
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityPreviewSpaceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.ivLeft.setOnClickListener {
            if (curIndex > 0) {
                switchFragment(curIndex - 1)
            }
        }
        binding.ivRight.setOnClickListener {
            if (curIndex < fragments.lastIndex) {
                switchFragment(curIndex + 1)
            }
        }
        binding.tvUseTemplate.clickNoRepeat {
            // curIndex matches the visible page, so the template being previewed is the one passed
            // on.
            val template = templates[curIndex]
            CreatePreviewSpaceActivity.startActivity(this@PreviewSpaceActivity, template)
            finish()
        }
        binding.ivClose.clickNoRepeat {
            finish()
        }
    }

    override fun initView() {
        parseIntentData()
        hideBottomLine()

        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(getString(R.string.str_space_template))
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()

        initViewPager()

        switchFragment(0)
    }

    companion object {
        fun startActivity(context: Activity, templates: List<@JvmSuppressWildcards SpaceTemplate>) {
            // Returns early when ClickUtils reports a quick repeat under this key, so a double tap
            // opens only one screen.
            if (ClickUtils.isFastDoubleClick(PreviewSpaceActivity.hashCode())) {
                return
            }
            val intent = Intent(context, PreviewSpaceActivity::class.java)
            // The cast routes the list through the Serializable overload of putExtra; the runtime
            // list and every SpaceTemplate in it must be serializable.
            intent.putExtra("templates", templates as Serializable)
            context.startActivity(intent)
        }

    }
}
