/*
 * Shows a paged list of AI search results, highlights the search key in each result, and opens a
 * chat when a result is tapped. loadFirstPage stores the key, clears the list and asks the
 * presenter for the first page with an empty last id. loadMore passes the id of the last loaded
 * item to get the next page. The key field is shared state: a response whose key no longer matches
 * is dropped, and the adapter reads the key to highlight matches. Pull-to-refresh runs
 * loadFirstPage again with the current key.
 */
package com.im.vt.ui.aisearch

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.base.mvp.MvpBindingFragment
import com.im.vt.databinding.FragmentAiSearchBinding
import com.im.vt.databinding.ItemPhantomBinding
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.chat.MessageActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.launch

class AiSearchFragment : MvpBindingFragment<FragmentAiSearchBinding, AiSearchPresenter>(),
    AiSearchContract.View {
    companion object {
        fun newInstance(): AiSearchFragment {
            val args = Bundle().apply {
            }
            return AiSearchFragment().apply {
                arguments = args
            }
        }
    }


    /**
     * Latest requested search key. loadFirstPage writes it before its request and compares against
     * it once the response arrives, so a result from an older search is ignored.
     */
    var key = ""

    /**
     * Colors every non-overlapping, case-sensitive occurrence of targetWord in originalText. For
     * example, "abcab" with "ab" gets colored spans at 0..2 and 3..5.
     */
    private fun getItemKeyHighligSpannableString(
        originalText: String,
        targetWord: String,
        highligColor: Int
    ): SpannableString {
        val spannableString = SpannableString(originalText)
        var startIndex = 0
        var index: Int
        while (originalText.indexOf(targetWord, startIndex, false).also { index = it } != -1) {
            val endIndex = index + targetWord.length
            spannableString.setSpan(
                ForegroundColorSpan(highligColor),
                index, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching resumes after the end of the match, so overlapping occurrences are not
            // colored separately: "aaa" with "aa" colors only 0..2.
            startIndex = endIndex
        }
        return spannableString
    }

    override fun getViewBinding(): FragmentAiSearchBinding =
        FragmentAiSearchBinding.inflate(layoutInflater)

    override fun createPresenter(): AiSearchPresenter {
        return AiSearchPresenter(requireContext(), this)
    }

    override fun initListener() {
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore(refreshLayout)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes at once, because loadFirstPage shows its own
                // loading layout while the request runs.
                refreshLayout.finishRefresh()
                loadFirstPage(key)
            }
        })
    }

    override fun initData() {
    }

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
    }

    private val adapter by lazy { Adapter() }

    /**
     * Starts a new search: it hides the list and the empty view, shows the loading layout, and
     * replaces the list contents with the first page of results.
     */
    fun loadFirstPage(key: String) {
        lifecycleScope.launch {
            this@AiSearchFragment.key = key
            binding.refresh.visibility = View.GONE
            binding.layoutLoading.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            adapter.data.clear()
            // A blank key sends no request and leaves the refresh layout hidden with an empty
            // list.
            if (key.isBlank()) {
                binding.layoutLoading.visibility = View.GONE
                return@launch
            }
            // An empty last id asks for the first page.
            val rsp = presenter.searchAi(key, "")
            // Another loadFirstPage call may have changed key while this one was waiting. In that
            // case this response is ignored and the views are left to the newer call.
            if (this@AiSearchFragment.key == key) {
                if (rsp.isSuccess) {
                    adapter.data.addAll(rsp.data!!)
                    adapter.notifyDataSetChanged()
                    // The empty view shows only when a successful search returned no items.
                    if (key.isNotBlank() && adapter.data.isEmpty()) {
                        binding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.GONE
                    }
                } else {
                    Utils.toast(rsp.desc)
                }
                // The list is shown again and the loading layout hidden after both success and
                // failure.
                binding.refresh.visibility = View.VISIBLE
                binding.layoutLoading.visibility = View.GONE
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_ai_search

    /**
     * 加载更多
     */
    private fun loadMore(refreshLayout: RefreshLayout?) {
        lifecycleScope.launch {
            // With no items there is no cursor to page from, so paging ends without a request.
            if (adapter.data.isEmpty()) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
                return@launch
            }
            val requestKey = key
            // The id of the last loaded item is the cursor for the next page.
            val lastId = adapter.data.last().aiBody.id
            val rsp = presenter.searchAi(requestKey, lastId)
            // A page that arrives after a new search has replaced the list is dropped.
            if (key != requestKey || adapter.data.lastOrNull()?.aiBody?.id != lastId) {
                refreshLayout?.finishLoadMore()
                return@launch
            }
            if (rsp.isSuccess) {
                // An empty page means the results are exhausted, so further load-more is turned
                // off.
                if (rsp.data!!.isNotEmpty()) {
                    adapter.data.addAll(rsp.data)
                    adapter.notifyDataSetChanged()
                    refreshLayout?.finishLoadMore(true)
                } else {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            } else {
                Utils.toast(rsp.desc)
                // Passing false marks this load as failed, so the user can pull to try again.
                refreshLayout?.finishLoadMore(false)
            }
        }
    }

    /**
     * Holds its list in data, which the fragment clears and appends to directly, calling
     * notifyDataSetChanged afterwards.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var data = mutableListOf<AiBodyOuterClass.AiBodyDetail>()

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[holder.bindingAdapterPosition]
            Glide.with(holder.itemView.context)
                .load(item.aiBody.avatar)
                .into(holder.binding.ivAvatar)
            holder.binding.ivAvatar.setOnClickListener {
            }
            // The name and intro highlight the current key in the color_ai_text_1 color.
            holder.binding.tvName.text = getItemKeyHighligSpannableString(
                item.aiBody.name, key,
                holder.itemView.context.getColor(R.color.color_ai_text_1)
            )
            holder.binding.tvDesc.text =
                holder.itemView.context.getString(R.string.ai_fans_num, item.aiBody.followNumber)
            holder.binding.tvContent.text = getItemKeyHighligSpannableString(
                item.aiBody.intro, key,
                holder.itemView.context.getColor(R.color.color_ai_text_1)
            )
            // Saves the tapped item as a realm record through AiChatModel, maps it to a ChatInfo,
            // and then opens MessageActivity with that ChatInfo.
            holder.itemView.setOnClickListener {
                val aiBodyRealm = item.toAiBodyRealm()
                AiChatModel.instance.saveOrUpdate(listOf(aiBodyRealm))
                    .map { ChatInfo.toChatInfo(aiBodyRealm) }
                    .subscribe { chatInfo ->
                        MessageActivity.startActivity(requireContext(), chatInfo)
                    }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                ItemPhantomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }

        inner class ViewHolder(val binding: ItemPhantomBinding) :
            RecyclerView.ViewHolder(binding.root) {

        }

    }
}
