/*
 * Lets the user choose whether the discovery and space tabs appear in the home bottom navigation,
 * and shows a preview tab bar underneath. In initView both switches are loaded from AppSettings
 * and the activity registers as their listener. Each toggle writes the matching AppSettings flag
 * and then rebuilds the preview. The preview reads the flags back from AppSettings rather than
 * from the switches, so it shows what is stored. Callers open it through startActivity, which
 * ignores a fast repeated tap.
 */
package com.im.vt.ui.mine.settings.auxiliary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.common.component.tablayout.CommonTabLayout
import com.common.component.tablayout.listener.CustomTabEntity
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.AppSettings
import com.im.vt.model.entity.TabEntity
import com.im.vt.ui.mine.SettingActivityPresenter
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.widget.SettingItemView

import java.util.ArrayList

@RequiresPresenter(SettingActivityPresenter::class)
class NavigationSettingActivity : BaseNavigationBarActivity<NavigationSettingActivityPresenter>(),
    SettingItemView.OnCheckedChangeListener {
    companion object {
        fun startActivity(context: Context) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, NavigationSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Builds the tabs in a fixed order: main, AI, discovery if enabled, space if enabled, and
     * mine. With both flags off the bar has 3 tabs, and with both on it has 5. The discovery tab
     * uses the same icon for its checked and unchecked states.
     */
    private fun refreshPreviewNavigation() {
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.add(TabEntity(R.mipmap.ic_home_main_checked, R.mipmap.ic_home_main))
        mTabEntities.add(
            TabEntity(
                R.drawable.ic_main_tab_ai_checked,
                R.drawable.ic_main_tab_ai
            )
        )
        // The flags are read fresh on every call, so a value written just before in
        // onCheckedChanged is already reflected here.
        if (AppSettings.getInstance(this).isAppShowDiscoveryOnHome)
            mTabEntities.add(TabEntity(R.mipmap.ic_home_discovery, R.mipmap.ic_home_discovery))
        if (AppSettings.getInstance(this).isAppShowSpaceOnHome)
            mTabEntities.add(TabEntity(R.mipmap.ic_home_space_checked, R.mipmap.ic_home_space))
        mTabEntities.add(TabEntity(R.mipmap.ic_home_mine_checked, R.mipmap.ic_home_mine))

        // A new list is passed on each call, so the previous tab set is replaced rather than added
        // to.
        findViewById<CommonTabLayout>(R.id.tl_home).setTabData(mTabEntities)

    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.settings_home_bottom_navigation_bar)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        // Each switch gets its stored state before its listener is attached, so loading does not
        // write the setting back or rebuild the preview.
        findViewById<SettingItemView>(R.id.item_space).setCheckedNoEvent(AppSettings.getInstance(this).isAppShowSpaceOnHome)
        findViewById<SettingItemView>(R.id.item_space).setOnCheckedChangeListener(this)
        findViewById<SettingItemView>(R.id.item_discovery).setCheckedNoEvent(AppSettings.getInstance(this).isAppShowDiscoveryOnHome)
        findViewById<SettingItemView>(R.id.item_discovery).setOnCheckedChangeListener(this)
        // The first preview is drawn here, after both switches are set.
        refreshPreviewNavigation()
    }
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        // Any other view id skips the write but still rebuilds the preview below.
        when (view.id) {
            R.id.item_discovery -> {
                AppSettings.getInstance(this).isAppShowDiscoveryOnHome = isChecked
            }

            R.id.item_space -> {
                AppSettings.getInstance(this).isAppShowSpaceOnHome = isChecked
            }
        }
        // This must run after the write above so the preview reads the new flag value.
        refreshPreviewNavigation()
    }
    override fun onCreateView(savedInstanceState: Bundle?): android.view.View? {
        return layoutInflater.inflate(R.layout.activity_navigation_setting, null)
    }

}
