/*
 * Shows a conversation's chat style tags as tabs above a pager of style lists. onCreateView
 * inflates the binding. onViewCreated then reads the conversation id from the arguments, tunes the
 * pager's scrolling and loads data. initData fetches the tags in lifecycleScope behind a loading
 * indicator, and stops without setting an adapter when the list is null or empty. Otherwise it
 * builds the pager adapter and links tabs to pages, naming each tab after the tag at its position.
 */
package com.im.vt.ui.createAi.chatStyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.im.vt.R
import com.im.vt.databinding.FragmentChatStylePublicBinding
import com.im.vt.databinding.ItemChatStyleTagBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ui.createAi.removeOverScrollEffect
import com.im.vt.ui.createAi.reduceDragSensitivity
import kotlinx.coroutines.launch

class PublicChatStyleFragment : Fragment() {

    companion object {
        /**
         * The "conversationId" key must match the one initView reads back, or the id falls back to
         * an empty string.
         */
        fun newInstance(conversationId: String) = PublicChatStyleFragment().apply {
            arguments = Bundle().apply {
                putString("conversationId", conversationId)
            }
        }
    }

    private val viewModel by viewModels<PublicChatStyleVM>()
    private lateinit var binding: FragmentChatStylePublicBinding
    private lateinit var styleListPagerAdapter: ChatStyleListPagerAdapter
    private lateinit var conversationId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first because it assigns the lateinit conversationId that initData passes
        // to the adapter.
        initView()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            requireActivity().showLoading()
            val data = viewModel.getTagList()
            // Both exits hide the loading indicator; on this path the pager gets no adapter and
            // the tab layout gets no tabs.
            if (data.isNullOrEmpty()) {
                requireActivity().hideLoading()
                return@launch
            }
            styleListPagerAdapter = ChatStyleListPagerAdapter(this@PublicChatStyleFragment, conversationId, data)
            binding.stylePager.adapter = styleListPagerAdapter
            // The mediator makes one tab per adapter page, so with three tags, positions 0, 1 and
            // 2 show data[0].name, data[1].name and data[2].name.
            TabLayoutMediator(binding.tagLayout, binding.stylePager) { tab, position ->
                tab.setCustomView(R.layout.item_chat_style_tag)
                tab.text = data[position].name
            }.attach()
            requireActivity().hideLoading()
        }
    }

    private fun initTab(data: List<ChatStyleTagItem>) {
        data.forEachIndexed { index, style ->
            val tab = binding.tagLayout.newTab()
            val tabView = ItemChatStyleTagBinding.inflate(LayoutInflater.from(tab.view.context), tab.view, false)
            tab.customView = tabView.root
            tabView.text1.text = style.name
            binding.tagLayout.addTab(tab)
        }
    }

    private fun initView() {
        conversationId = arguments?.getString("conversationId") ?: ""
        binding.stylePager.removeOverScrollEffect()
        binding.stylePager.reduceDragSensitivity()
        binding.stylePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, before onViewCreated runs, so initView and initData can
        // use it safely.
        binding = FragmentChatStylePublicBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


}
