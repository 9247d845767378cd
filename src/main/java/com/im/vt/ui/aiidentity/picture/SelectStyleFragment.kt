package com.im.vt.ui.aiidentity.picture

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.common.util.Utils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentSelectStyleBinding
import com.im.vt.db.VtUserCache
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.FeedbackActivity
import android.content.Context

@RequiresPresenter(SelectStylePresenter::class)
class SelectStyleFragment : BaseFragment<SelectStylePresenter>() {

    private lateinit var binding: FragmentSelectStyleBinding

    private var modelId = 0

    private var urls = emptyList<String>()

    /**
     * Created once per fragment instance; tab 0 gets argument 2 and tab 1 gets argument 1.
     */
    val fragments = listOf(
        AppearanceFragment.newInstance(2),
        AppearanceFragment.newInstance(1)
    )

    private lateinit var adapter: PagerAdapter

    private lateinit var curStyle: PictureStyle


    companion object {
        fun newInstance(modelId: Int = 0): SelectStyleFragment {
            val fragment = SelectStyleFragment()
            val args = Bundle()
            args.putInt("modelId", modelId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_select_style
    }

    override fun loadData() {

    }

    override fun initView(view: View) {
        modelId = arguments?.getInt("modelId") ?: 0;
        binding = FragmentSelectStyleBinding.bind(view)
        adapter = PagerAdapter(requireContext(), childFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        // Keeps both pages alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tvMake.clickNoRepeat {
            val aiIdentity = VtUserCache.getInstance().aiIdentity
            // A null identity or image skips this check and goes on to the request.
            if (aiIdentity?.digitalImage?.uploadState == UploadState.Wait) {
                //等待中
                Utils.toast(R.string.waiting_appearance)
                return@clickNoRepeat
            }
            presenter.makeStyleImage(modelId, curStyle.id, urls)
        }
    }

    class PagerAdapter(
        val context: Context,
        fm: FragmentManager,
        val fragments: List<Fragment>,
    ) : FragmentPagerAdapter(fm) {
        /**
         * Position 0 is the art tab; every other position is the realistic one.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> context.getString(R.string.art_style)
                else -> context.getString(R.string.realistic_style)
            }
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }


    fun checkStyle(pictureStyle: PictureStyle) {
        curStyle = pictureStyle
        binding.tvMake.isEnabled = true
        // Every tab is refreshed, not only the one the style came from.
        fragments.forEach {
            it.refreshChecked(pictureStyle)
        }
    }

    fun setImageUrls(urls: List<String>) {
        this.urls = urls
    }

    /**
     * Cancel closes the screen; confirm opens feedback and then closes it. Both handlers return
     * true.
     */
    fun showApplyDialog() {
        DialogManager.showCenterConfirmDialog(
            activity,
            getString(R.string.apply_user_tips),
            getString(R.string.dialog_cancel),
            getString(R.string.dialog_ok),
            { d, v ->
                activity?.finish()
                true
            }) { d, v ->
            FeedbackActivity.staticActivity(activity)
            activity?.finish()
            true
        }
    }

}
