/*
 * Screen where the user picks how a space built from a chosen template is joined, then opens
 * SpaceInfoActivity with the template id and a numeric choice. The template id arrives as an
 * Intent extra set by startActivity in the companion object. initView reads the binding that
 * onCreateView inflates, so inflation has to happen first.
 */
package com.im.vt.ui.space.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpaceTypeBinding
import com.im.vt.utils.ClickUtils

class SpaceTypeActivity : NavigationBarActivity<BasePresenter<Any>>() {
    lateinit var binding: ActivitySpaceTypeBinding

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.space_type)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        // Transparent status bar with light icons, suited to the dark navigation bar colour set
        // above.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()

        // Falls back to template id 1 when the extra is missing.
        val selectTemplate = intent.getLongExtra("template", 1L)
        // The open space choice passes 1 and the private space choice passes 2.
        binding.llOpenSpace.setOnClickListener {
            SpaceInfoActivity.startCreateSpace(this, selectTemplate, 1)
        }
        binding.llPrivateSpace.setOnClickListener {
            SpaceInfoActivity.startCreateSpace(this, selectTemplate, 2)
        }
        // Skipping creates the space with the same join rule as a private space
        binding.tvSkip.setOnClickListener {
            SpaceInfoActivity.startCreateSpace(this, selectTemplate, 2)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivitySpaceTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        fun startActivity(context: Activity, template: Long) {
            // Rapid repeated calls are dropped; the key is the companion object's hash code, so
            // all callers share it.
            if (ClickUtils.isFastDoubleClick(hashCode())) return
            context.startActivity(
                Intent(context, SpaceTypeActivity::class.java).apply {
                    putExtra("template", template)
                }
            )
        }
    }
}
