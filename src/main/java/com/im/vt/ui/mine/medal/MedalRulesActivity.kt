/*
 * Shows a static medal rules page. onCreateView inflates the view binding, and initView styles the
 * navigation bar with a back icon, title and colours. It also makes the status bar transparent
 * with light icons.
 */
package com.im.vt.ui.mine.medal

import android.os.Bundle
import android.view.View
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityMedalRulesBinding

class MedalRulesActivity : NavigationBarActivity<BasePresenter<*>?>() {

    /**
     * This is assigned in onCreateView, so reading it before that point throws.
     */
    private lateinit var bind: ActivityMedalRulesBinding


    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.str_medal_rule)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        // Light status bar icons are kept so they stay visible over the dark page background.
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityMedalRulesBinding.inflate(layoutInflater)
        return bind.root
    }
}
