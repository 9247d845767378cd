/*
 * Hosts ContactsFragment under a navigation bar with a back icon, a white title and a dark
 * background, and makes the status bar transparent with light icons. initData inserts the fragment
 * into fragment_container with commitNowAllowingStateLoss, so it is attached synchronously rather
 * than on a later frame.
 */
package com.im.vt.ui.newcontact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityNewContactBinding
import com.im.vt.utils.isFastDoubleClick

class NewContactActivity : NavigationBarActivity<BasePresenter<Any>>() {

    companion object {
        fun startActivity(context: Context) {
            // The launch is skipped when isFastDoubleClick reports a repeat for the companion
            // object's hash code.
            if (!isFastDoubleClick(hashCode())) {
                val intent = Intent(context, NewContactActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    lateinit var binding: ActivityNewContactBinding

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.phone_contact_title_vt)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        // The inflated root becomes this screen's content view.
        binding = ActivityNewContactBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ContactsFragment.newInstance())
            .commitNowAllowingStateLoss()
    }
}
