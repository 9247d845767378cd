/*
 * Builds and drives a NewbieGuide overlay that highlights a target view in MessageFragment and
 * shows an auto-advancing pager of special-service cards. Callers chain with(target), optionally
 * finishCallback, and then show(); with must come first because it adds the guide page and the
 * removal listener to mGuide. When the page layout inflates, the pager gets its adapter and a
 * timer posted on mHandler, and the two-dot indicator follows the pager position modulo 2. On
 * removal, the listener cancels pending posts, clears the target's foreground and runs the finish
 * callback.
 */
package com.im.vt.ui.chat

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.LayoutGuideSpecialServiceBinding
import com.im.vt.ui.createAi.removeOverScrollEffect
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PxUtil
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle

class SpecialServiceGuideHelper(private val fragment: MessageFragment) {

    private val mGuide = NewbieGuide.with(fragment)

    private var mFinishCallback: (() -> Unit)? = null

    private var mPager: ViewPager2? = null

    /**
     * Construction needs a thread with a Looper; without one, the !! throws.
     */
    private val mHandler = Handler(Looper.myLooper()!!)

    // Advances the pager every 3 seconds while the guide is shown.
    private val mTimer = object : Runnable {
        override fun run() {
            // If no pager is bound, the timer returns without rescheduling, which ends the loop.
            val pager = mPager ?: return
            // The index only grows, and the indicator maps it with modulo 2, so item 5 lights dot
            // 1.
            pager.setCurrentItem(pager.currentItem + 1)
            mHandler.postDelayed(this, 3000)
        }
    }

    fun finishCallback(callback: () -> Unit): SpecialServiceGuideHelper {
        mFinishCallback = callback
        return this
    }

    fun show() {
        mGuide.show()
    }

    fun with(target: View): SpecialServiceGuideHelper {
        // alwaysShow(true) asks the library to show the guide again even if this label was shown
        // before.
        mGuide.setLabel("special_service_guide")
            .alwaysShow(true)
            .addGuidePage(
                GuidePage.newInstance()
                    .setBackgroundColor(App.mApp.getColor(R.color.guide_shadow_color))
                    .addHighLight(target)
                    .setLayoutRes(R.layout.layout_guide_special_service)
                    .setOnLayoutInflatedListener { view, controller ->
                        target.foreground = ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.special_guide_hight_foreground,
                            null
                        )
                        val binding = LayoutGuideSpecialServiceBinding.bind(view)
                        mPager = binding.pager
                        binding.pager.run {
                            adapter = SpecialServiceGuideAdapter(fragment)
                            // Swiping is disabled, so only the timer changes pages.
                            isUserInputEnabled = false
                            removeOverScrollEffect()
                            // The first advance comes after 3 seconds, and each run then reposts
                            // itself.
                            mHandler.postDelayed(mTimer, 3000)
                        }

                        // Removing through the controller fires onRemoved, which does the cleanup.
                        binding.close.clickNoRepeat {
                            controller.remove()
                        }

                        binding.pager.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                // The scroll position is folded into the two indicator slots,
                                // matching setPageSize(2).
                                binding.indicator.onPageScrolled(
                                    position % 2,
                                    positionOffset,
                                    positionOffsetPixels
                                )
                            }

                            override fun onPageSelected(position: Int) {
                                binding.indicator.onPageSelected(position % 2)
                            }
                        })
                        binding.indicator.run {
                            setSliderColor(
                                Color.parseColor("#9B865C"),
                                Color.parseColor("#FDDD9D")
                            )
                            setSliderWidth(PxUtil.getDp(12).toFloat())
                            setNormalSlideWidth(PxUtil.getDp(4).toFloat())
                            setSliderHeight(PxUtil.getDp(4).toFloat())
                            setSlideMode(IndicatorSlideMode.SCALE)
                            setIndicatorStyle(IndicatorStyle.ROUND_RECT)
                            setPageSize(2)
                            setCurrentPosition(0)

                            // The style, size and position settings above take effect only after
                            // this call.
                            notifyDataChanged()
                        }
                    }
                    .setEverywhereCancelable(true)
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                }

                override fun onRemoved(controller: Controller?) {
                    // Passing null clears every pending post on this handler, including mTimer,
                    // which stops the auto-advance.
                    mHandler.removeCallbacksAndMessages(null)
                    // This undoes the highlight foreground that was set when the layout inflated.
                    target.foreground = null
                    mFinishCallback?.invoke()
                }
            })
        return this
    }
}
