/*
 * Confirmation screen shown after adding a bank card: it inflates its binding, gives the
 * navigation bar and status bar the same dark colour under an empty white title, and closes from
 * the confirm button.
 */
package com.im.vt.ui.wallet

import android.os.Bundle
import android.view.View
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAddBankCardSuccessBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class AddBankCardSuccessActivity : NavigationBarActivity<BasePresenter<*>>() {

    /**
     * Assigned in onCreateView; initView reads it, so it relies on that call order.
     */
    private lateinit var bind: ActivityAddBankCardSuccessBinding

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityAddBankCardSuccessBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun initView() {
        hideBottomLine()
        setTitle("")
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .init()
        bind.tvConfirm.clickNoRepeat { finish() }
    }

    // The left navigation button does nothing on this screen
    override fun onLeftCLick() {

    }
}
