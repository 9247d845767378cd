/*
 * Hosts the style-selection screen. startActivity passes a model id as an extra. onCreate sets the
 * view, lays the title out under a transparent status bar and adds one SelectStyleFragment
 * carrying that id into the container. The back button finishes the screen.
 */
package com.im.vt.ui.aiidentity.picture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.FragmentUtils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySelectStyleBinding
import com.im.vt.utils.ClickUtils

class SelectStyleActivity : BaseActivity<BasePresenter<Any>>() {

    companion object {
        fun startActivity(context: Activity, modelId: Int) {
            // Repeated taps inside the double-click window start nothing.
            if (ClickUtils.isFastDoubleClick()) return

            val intent = Intent(context, SelectStyleActivity::class.java)
            intent.putExtra("modelId", modelId)

            context.startActivity(intent)
        }
    }

    private val binding: ActivitySelectStyleBinding by lazy {
        ActivitySelectStyleBinding.inflate(layoutInflater)
    }

    private var modelId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        // A missing extra falls back to 0.
        modelId = intent.getIntExtra("modelId", 0)
        val status = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()

        (binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = status
        }

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val selectStyleFragment = SelectStyleFragment.newInstance(modelId)
            FragmentUtils.add(
                supportFragmentManager,
                selectStyleFragment,
                R.id.container
            )
        }
    }

    private fun initListener() {
        ClickUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
    }
}
