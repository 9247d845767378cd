/*
 * Shows one page of chat styles, paging more in as the user scrolls, and lets the user preview or
 * apply a style. Each instance is told apart by a tag stored in its arguments, which also keys its
 * view model. Items load through the view model's obtainData, and the results reach the adapter
 * only through its list LiveData. A single LiveData in the companion carries edited items to every
 * live instance. Each instance applies only the changes posted for its own tag.
 */
package com.im.vt.ui.createAi.chatStyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.im.vt.databinding.FragmentStyleListPagerBinding
import com.im.vt.ui.aistyle.PreviewAiStyleActivity
import com.im.vt.utils.PxUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class ChatStyleListPagerFragment : Fragment() {

    private lateinit var binding: FragmentStyleListPagerBinding
    private lateinit var adapter: ChatStyleAdapter

    /**
     * The factory reads the tag from arguments, so arguments must be set, as getInstance does,
     * before the view model is first used; otherwise the tag is "".
     */
    private val viewModel: ChatStyleListPagerVM by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChatStyleListPagerVM(ChatStyleListPagerFragment.getTag(this@ChatStyleListPagerFragment)) as T
            }
        }
    }

    private fun initObserve() {
        viewModel.list.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // For example, an empty list shows the empty group, while three items hide it but keep
            // its space.
            binding.groupEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.INVISIBLE
        }

        onItemChangedLiveData.observe(viewLifecycleOwner) {
            val (tag, item) = it
            // Each visible pager observes the same shared LiveData, so this check keeps one page's
            // change from reaching others; a null item marks the reset value.
            if (tag == ChatStyleListPagerFragment.getTag(this) && item != null) {
                viewModel.update(item)
                resetOnItemChangedState()
            }
        }
    }

    private fun loadData(refreshLayout: SmartRefreshLayout) {
        lifecycleScope.launch {
            val hasMore = viewModel.obtainData()

            // When obtainData returns false, load-more is switched off, so the listener stops
            // firing.
            refreshLayout.setNoMoreData(!hasMore)
            refreshLayout.finishLoadMore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStyleListPagerBinding.inflate(inflater, container, false)
        val conversationId = (arguments?.getString("conversationId") ?: "")
        binding.list.apply {
            addItemDecoration(SpaceDecoration(PxUtil.getDp(20)).apply {
                paddingEdgeSide = false
                paddingStart = false
            })
        }

        adapter = ChatStyleAdapter(null, onClick = {
            PreviewAiStyleActivity.startActivityFromStyleList(requireActivity(), it, conversationId)
        }) {
            // This lambda requires the host activity to be AiChatStyleActivity, or the cast
            // throws.
            lifecycleScope.launch {
                (requireActivity() as AiChatStyleActivity).applyStyle(it)
            }
        }

        binding.refresh.setOnLoadMoreListener { loadData(binding.refresh) }
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setEnableLoadMore(true)
        // The first page is requested here, before the observer is attached, because results
        // arrive through LiveData.
        loadData(binding.refresh)
        binding.list.adapter = adapter
        initObserve()
        return binding.root
    }

    companion object {
        private const val TAG = "tag_"
        private const val DEFAULT_TAG = "useless_tag"

        /**
         * The companion holds this value across fragment instances, and a new observer receives
         * its last value at once.
         */
        private val onItemChangedLiveData = MutableLiveData<Pair<String, ChatStyleItem?>>()

        // Replaces the handled change so it is not delivered again to other observers
        private fun resetOnItemChangedState() {
            onItemChangedLiveData.postValue(DEFAULT_TAG to null)
        }

        fun getInstance(tag: String, conversationId: String) = ChatStyleListPagerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(TAG, tag)
                putString("conversationId", conversationId)
            }
        }

        /**
         * Gives "" when the fragment has no arguments.
         */
        fun getTag(fragment: ChatStyleListPagerFragment) = fragment.arguments?.getString(TAG) ?: ""

        fun postItemChanged(tag: String, item: ChatStyleItem) {
            onItemChangedLiveData.postValue(tag to item)
        }
    }
}
