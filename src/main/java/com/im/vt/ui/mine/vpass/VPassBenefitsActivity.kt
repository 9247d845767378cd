/*
 * Shows a static benefits page. onCreateView inflates the layout and binds nothing to it. initView
 * styles the navigation bar with a white back icon, a white title made of "VPass" plus the
 * benefits string, no bottom line and a dark background.
 */
package com.im.vt.ui.mine.vpass

import android.os.Bundle
import android.view.View
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityVpassBenefitsBinding
import com.im.vt.ui.old.BaseNavigationBarActivity

class VPassBenefitsActivity : BaseNavigationBarActivity<BasePresenter<*>>() {
    override fun initView() {
        super.initView()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle("VPass" + getString(R.string.str_benefits))
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        // Paints the system bars with the same colour as the navigation bar, so the page reads as
        // one dark surface.
        ImmersionBar.with(this).barColor(R.color.colorBgDarkPage).init()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        val binding = ActivityVpassBenefitsBinding.inflate(layoutInflater)
        return binding.root
    }
}
