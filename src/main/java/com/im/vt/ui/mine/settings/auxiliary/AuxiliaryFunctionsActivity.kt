/*
 * Shows the auxiliary-functions settings screen with a dark navigation bar and light status-bar
 * text. Its one handled row opens the bottom-navigation settings screen. Callers open it through
 * the companion startActivity. The base class is expected to call initView to style the bar and
 * wire the row, and onCreateView to get the inflated layout.
 */
package com.im.vt.ui.mine.settings.auxiliary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.ui.mine.SettingActivityPresenter
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(SettingActivityPresenter::class)
class AuxiliaryFunctionsActivity : BaseNavigationBarActivity<AuxiliaryFunctionsActivityPresenter>() {
    companion object {
        fun startActivity(context: Context) {
            // When ClickUtils reports a fast double click, the method returns before any Intent is
            // built, so nothing is launched for that tap.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, AuxiliaryFunctionsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.auxiliary_functions)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        // The activity is its own click listener, and onClick dispatches by view id.
        findViewById<View>(R.id.siv_settings_navigation).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Any view id other than the navigation row falls through with no action beyond the super
        // call.
        when (v?.id) {
            R.id.siv_settings_navigation -> {
                NavigationSettingActivity.startActivity(this@AuxiliaryFunctionsActivity)
            }
        }

    }

    override fun onCreateView(savedInstanceState: Bundle?): android.view.View? {
        // The layout is inflated with a null parent, so the root element's XML layout params are
        // not applied at this point.
        return layoutInflater.inflate(R.layout.activity_auxiliary_functions, null)
    }

}
