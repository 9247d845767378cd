/*
 * Shows a list of sleep categories over a full-screen background image for the AI whose ID arrives
 * in the launching intent. startActivity packs the ID and background into extras, and onCreate
 * reads them back through the companion helpers. onCreate makes the status bar transparent and
 * wires the toolbar, background and list. It then starts the view model's load for that ID, and
 * each value of the view model's sleepyData LiveData replaces the adapter's rows.
 */
package com.im.vt.ui.aisleep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySleepyBinding
import com.im.vt.ui.createAi.getTouchSlop
import com.im.vt.ui.createAi.setTouchSlop
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PxUtil
import kotlinx.coroutines.launch

class SleepyActivity : BaseActivity<BasePresenter<Any>>() {
    companion object {
        private const val AI_ID = "ai_id"
        private const val AI_BACKGROUND = "ai_bg"
        /**
         * A missing extra becomes an empty string instead of null.
         */
        private fun getAiId(intent: Intent) = intent.getStringExtra(AI_ID) ?: ""
        private fun getAiBackground(intent: Intent) = intent.getStringExtra(AI_BACKGROUND) ?: ""

        fun startActivity(context: Context,aiId: String,aiBackground: String) {
            val intent = Intent(context, SleepyActivity::class.java)
            intent.putExtra(AI_ID, aiId)
            intent.putExtra(AI_BACKGROUND, aiBackground)
            context.startActivity(intent)
        }
    }
    private val viewModel: SleepyVM by viewModels()
    private lateinit var binding: ActivitySleepyBinding
    private val sleepyTypeAdapter = SleepyTypeAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySleepyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false).init()
        // The transparent bar lets content draw under the status bar, so the toolbar and list are
        // pushed down by its height in pixels.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        (binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        (binding.listType.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        initView()
        initObserve()
        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.updateSleepyData(getAiId(intent))
        }
    }

    private fun initObserve() {
        // With the activity as owner, updates arrive only while it is at least started, and the
        // observer is removed on destroy.
        viewModel.sleepyData.observe(this){ data->
            sleepyTypeAdapter.setData(data)
        }
    }

    private fun initView() {
        binding.toolbar.leftIcon.clickNoRepeat {
            onBackPressed()
        }
        Glide.with(binding.bg)
            .load(getAiBackground(intent))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bg)
        binding.toolbar.text.text = getString(R.string.ai_sleep)
        binding.listType.layoutManager = LinearLayoutManager(this)
        binding.listType.adapter = sleepyTypeAdapter
        binding.listType.addItemDecoration(SleepyTypeSpaceDecoration(PxUtil.getDp(30)))
        // Double the list's touch slop so small drags don't start a scroll
        val touchSlop = binding.listType.getTouchSlop()
        binding.listType.setTouchSlop(touchSlop * 2)
    }


}
