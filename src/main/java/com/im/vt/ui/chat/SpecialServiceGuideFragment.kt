/*
 * Shows one page of the special-service guide, with an icon, a title and a detail text read from
 * the fragment's arguments. getInstance packs the three values into a Bundle. onCreateView
 * inflates the binding and then fills the views from that Bundle, so a fragment the system
 * re-creates shows the same content.
 */
package com.im.vt.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.im.vt.R
import com.im.vt.databinding.FragmentGuideSpecialServiceBinding

class SpecialServiceGuideFragment : Fragment() {

    companion object {
        private const val ICON = "icon"
        private const val TITLE = "title"
        private const val DETAIL = "detail"

        /**
         * Missing arguments or a missing key both give an empty string rather than null.
         */
        private fun SpecialServiceGuideFragment.getDetail() = arguments?.getString(DETAIL) ?: ""
        private fun SpecialServiceGuideFragment.getTitle() = arguments?.getString(TITLE) ?: ""

        /**
         * The mipmap fallback applies only when arguments is null; if arguments exist but lack the
         * icon key, getInt returns 0.
         */
        @DrawableRes
        private fun SpecialServiceGuideFragment.getIcon() = arguments?.getInt(ICON)
            ?: R.mipmap.app_icon

        fun getInstance(@DrawableRes icon: Int, title: String, detail: String) =
            SpecialServiceGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(ICON, icon)
                    putString(TITLE, title)
                    putString(DETAIL, detail)
                }
            }
    }

    private lateinit var binding: FragmentGuideSpecialServiceBinding

    private fun initView() {
        binding.run {
            detail.setText(getDetail())
            title.setText(getTitle())
            Glide.with(icon).load(getIcon()).into(icon)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must be assigned before initView, which reads this lateinit field and would
        // throw otherwise.
        binding = FragmentGuideSpecialServiceBinding.inflate(layoutInflater, container, false)
        initView()
        return binding.root
    }
}
