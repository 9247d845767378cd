/*
 * Shows one address's NFTs for one contract as a two-column grid, with pull-to-refresh and
 * load-more paging. initView reads the arguments, builds the adapter and sets up the refresh
 * layout. initData, refresh and loadMore ask NftListPresenter for a page, and it answers through
 * onQueryNftInfoList or onFailed. The field page is shared between requests and replies: a refresh
 * resets it to 0, and each full page advances it. Tapping an item opens a pass detail screen or a
 * photo viewer over every loaded image. Registration with the event bus in initView is undone in
 * onDestroyView.
 */
package com.im.vt.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentNftListBinding
import com.im.vt.ui.mine.vpass.VPassInfoActivity
import com.im.vt.widget.photoviewer.OnViewLongClickListener
import com.im.vt.widget.photoviewer.PhotoViewer
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vt.common.proto.Circle
import android.graphics.drawable.Drawable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(NftListPresenter::class)
class NftListFragment: BaseFragment<NftListPresenter>() {
    companion object {
        /**
         * The address is stored under the key "data" and the contract under "contractAddress", and
         * initView reads back these same keys.
         */
        fun newInstance(address: String, contractAddress: String): NftListFragment {
            val fragment = NftListFragment()
            val bundle = Bundle()
            bundle.putString("data", address)
            bundle.putString("contractAddress", contractAddress)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initView; the click lambda can read adapter because it only runs after that
     * assignment.
     */
    private lateinit var adapter: NftListAdapter
    private val pageSize = 10
    /**
     * Zero-based page to request next; it only advances when a full page of pageSize items
     * arrives.
     */
    private var page = 0
    lateinit var binding: FragmentNftListBinding
    /**
     * An empty address makes the presenter skip every query, so initView shows the empty state and
     * turns off refresh and load-more.
     */
    private var address = ""
    private var contractAddress = ""

    override fun getFragmentLayout() = R.layout.fragment_nft_list

    /**
     * Requests page 0 as a refresh, so the result replaces whatever the adapter holds.
     */
    override fun initData() {
        page = 0
        presenter.queryNftInfoList(address, contractAddress, page, pageSize, true)
    }

    override fun initView(view: View) {
        binding = FragmentNftListBinding.bind(view)

        if (arguments != null) {
            address = requireArguments().getString("data", "")
            contractAddress = requireArguments().getString("contractAddress", "")
        }
        // Must be paired with the unregister in onDestroyView, or the bus keeps delivering events
        // to a fragment whose binding is gone.
        EventBusUtil.register(this)

        binding.pageNoData.ivNodata.setImageResource(R.drawable.ic_no_nft)
        binding.pageNoData.noData.text = getString(R.string.no_nft)
        binding.pageNoData.noData.setTextColor(requireContext().getColor(R.color.white))


        adapter = NftListAdapter { ivCover, position ->
            if (position < 0 || position >= adapter.data.size) return@NftListAdapter
            val info = adapter.data[position]
            // A contract name matching either spelling, in any letter case, opens the pass detail
            // screen instead of the photo viewer.
            if (info.contractName.uppercase() == "VDAO PASS" || info.contractName.uppercase() == "VDAOPASS") {
                VPassInfoActivity.startActivity(requireContext(), info)
                return@NftListAdapter
            }
            // The URLs are collected in adapter order, so the tapped position selects the same
            // item as the viewer's current page.
            val list: MutableList<String> = java.util.ArrayList()
            for (info in adapter.data) {
                list.add(info.imgUrl)
            }
            PhotoViewer.setData(list)
                .setCurrentPage(position)
                .setImgContainer(binding.recyclerView)
                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        // An empty URL shows the default drawable straight away, with no network
                        // load.
                        if (url.isEmpty()) {
                            Glide.with(iv.context).load(R.drawable.ic_nft_default).into(iv)
                        } else {
                            Glide.with(iv.context).load(url)
                                .placeholder(R.drawable.ic_nft_default)
                                .error(R.drawable.ic_nft_default)
                                .listener(object : RequestListener<Drawable?> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        LogUtil.e("LoadFailed --> url:$url")
                                        // Returning false lets Glide continue its own handling, so
                                        // the error drawable is still shown after the log line.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide put the loaded drawable into
                                        // the ImageView itself.
                                        return false
                                    }

                                })
                                .into(iv)
                        }
                    }
                })
                .setOnLongClickListener(object : OnViewLongClickListener {
                    override fun onLongClick(view: View) {

                    }
                })
                .start(this@NftListFragment)
        }
        binding.recyclerView.adapter = adapter
        // Spacing for the two-column grid, with 20dp converted to pixels.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(20), false))

        // With no address, no request will ever finish the loading animation, so it is stopped
        // here and the empty page is shown directly.
        if (address.isEmpty()) {
            binding.lavLoading.cancelAnimation()
            binding.lavLoading.visibility = View.GONE
            binding.pageNoData.root.visibility = View.VISIBLE
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
        }
        //刷新
        binding.refreshLayout.setOnRefreshListener { refresh() }
        //加载更多
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
    }

    override fun loadData() {

    }

    /**
     * Requests the page that onQueryNftInfoList last advanced to, and appends the result instead
     * of replacing the list.
     */
    fun loadMore() {
        presenter.queryNftInfoList(address, contractAddress, page, pageSize, false)
    }

    override fun onDestroyView() {
        EventBusUtil.unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread; only the "VPASS_MINT_RESULT" event triggers a reload, and all other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "VPASS_MINT_RESULT" -> {
                refresh()
            }
        }
    }

    /**
     * A refresh replaces the data and resets page, while load-more appends. For example, a refresh
     * that returns 10 items leaves page at 1, and the next loadMore asks for page 1. If that
     * returns 4 items, they are appended and no more data is flagged.
     */
    fun onQueryNftInfoList(isRefresh: Boolean, total: Int, infoList: MutableList<Circle.UserNftInfo>) {
        LogUtil.d("onQueryNftInfoList --> size:${infoList.size}")
        binding.lavLoading.cancelAnimation()
        binding.lavLoading.visibility = View.GONE
        if (isRefresh) {
            page = 0
            adapter.setNewData(infoList)

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The empty state is only checked on a refresh, because an empty load-more page still
            // leaves earlier items on screen.
            binding.pageNoData.root.visibility = if (infoList.isEmpty()) View.VISIBLE else View.GONE
        } else {
            adapter.addData(infoList)
            binding.refreshLayout.finishLoadMore()
        }
        if (infoList.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            page++
        }
    }

    fun onFailed() {
        binding.lavLoading.cancelAnimation()
        binding.lavLoading.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // The empty state appears only when nothing has loaded, so items that are already shown
        // stay visible after a failed request.
        if (adapter.itemCount == 0) {
            binding.pageNoData.root.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        binding.lavLoading.cancelAnimation()
        super.onPause()
    }

    /**
     * Asks a parent NftFragment to refresh its own data, then reloads page 0 of this list.
     */
    fun refresh() {
        if (parentFragment != null && parentFragment is NftFragment) {
            (parentFragment as NftFragment).refreshData()
        }
        page = 0
        presenter.queryNftInfoList(address, contractAddress, page, pageSize, true)
    }
}
