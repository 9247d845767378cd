/*
 * Shows a room's notices, which are blog posts grouped under pinned section headers, in a list
 * with pull-to-refresh and paging, image preview and per-post share actions. initView binds the
 * views, wires the adapter and refresh layout, then asks the presenter for the first page. The
 * presenter answers through fillData, which either replaces or appends rows. Load-more passes the
 * id of the last row as the paging cursor. While the view exists, the fragment listens on EventBus
 * and drops any deleted vlog from the list.
 */
package com.im.vt.ui.space.room.notice

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import com.common.component.glide.GlideManager
import com.common.component.imagewatcher.ImageWatcher
import com.common.component.imagewatcher.ImageWatcherHelper
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentRoomNoticeBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.oushangfeng.pinnedsectionitemdecoration.SmallPinnedHeaderItemDecoration
import com.vt.common.proto.Circle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RoomNoticePresenter::class)
class RoomNoticeFragment : BaseFragment<RoomNoticePresenter>() ,ImageWatcher.Loader{

    var shareImgDialog: ShareImgFragmentDialog? = null
    private lateinit var bind: FragmentRoomNoticeBinding
    private var roomId = ""
    /**
     * Starting backing list handed to the adapter; later pages reach the adapter through
     * setNewData or addData.
     */
    private var dataList = kotlin.collections.mutableListOf<NoticeBeanSection>()
    private lateinit var adapter: RoomNoticeAdapter
    private var imageWatcherHelper: ImageWatcherHelper? = null
    private lateinit var shareManager: ShareManager

    companion object {
        /**
         * Stores the room id under the "roomId" key, which initView reads back.
         */
        fun newInstance(roomId: String): RoomNoticeFragment {
            val fragment = RoomNoticeFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * A refresh replaces all rows and shows the empty page only when the new list is empty. A
     * load-more only appends and leaves the empty page as it is. Both paths stop the loading
     * animation and pass noMore on so the footer stops asking for pages.
     */
    fun fillData(list: MutableList<NoticeBeanSection>, refresh: Boolean, noMore: Boolean) {
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.setNewData(list)
            bind.pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
    }
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_room_notice
    }

    override fun initView(view: View) {
        EventBusUtil.register(this)
        bind = FragmentRoomNoticeBinding.bind(view)
        // Falls back to an empty id when the fragment was created without arguments.
        roomId = arguments?.getString("roomId") ?: ""
        shareManager = ShareManager(activity)
        imageWatcherHelper = ImageWatcherHelper.with(activity, this)
                .setTranslucentStatus(0)
        imageWatcherHelper?.setErrorImageRes(R.mipmap.image_err)


        // Image taps only act when the notice has at least one image, and only the first image
        // (index 0) is opened in the viewer, anchored on the tapped view.
        adapter = RoomNoticeAdapter(dataList) { view, item, _ ->
            if (view.id == R.id.iv_img && item.imgInfoCount > 0) {
                val siv = SparseArray<ImageView>()
                siv.put(0, view as ImageView)
                imageWatcherHelper!!.show(view, siv, listOf(Uri.parse(item.getImgInfo(0).url)))
            }

        }
        // 1092 is the view type of the section header rows
        bind.recyclerView.addItemDecoration(SmallPinnedHeaderItemDecoration.Builder(R.id.cl_notice_header, 1092)
                .create())

        bind.recyclerView.adapter = adapter
        bind.refreshLayout.setOnRefreshListener { refreshData() }

        // The last row's blog id is the cursor for the next page. If the last row is a header, it
        // has no blog id, so loading just finishes without a request.
        bind.refreshLayout.setOnLoadMoreListener {
            val data = adapter.data
            val head = data.last()
            if (!head.isHeader) {
                presenter.getRoomNoticeList(roomId, (head.t as Circle.Blog).id)
            } else {
                bind.refreshLayout.finishLoadMore()
            }
        }

        // The forward button opens the share sheet for that row's blog using its share URL. Header
        // rows are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_forward -> {
                    val item = adapter.getItem(position) as NoticeBeanSection?
                    if (item != null && !item.isHeader) {
                        val info = item.t as Circle.Blog
                        val blogContent = info.shareUrl
                        showShareDialog(info, blogContent)
                    }
                }
            }
        }

        presenter.getRoomNoticeList(roomId)
    }

    /**
     * Used by ImageWatcher to fetch each previewed image through Glide, which reports back through
     * loadCallback.
     */
    override fun load(context: Context?, pos: Int, uri: Uri?, loadCallback: ImageWatcher.LoadCallback?) {
        GlideManager.loadImage(context, uri.toString(), loadCallback)
    }

    override fun loadData() {}
    override fun onDestroyView() {
        EventBusUtil.unregister(this)
        super.onDestroyView()
    }

    /**
     * Stops the loading animation so it does not keep running while the fragment is paused.
     */
    override fun onPause() {
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogDeleteEvent(event: VlogDeleteEvent) {
        // The filter runs on a copied snapshot off the main thread, so later removals cannot
        // disturb that iteration. Each match is looked up again on the main thread because earlier
        // removals shift positions. For example, a match found at 5 sits at 4 after one row above
        // it is removed. A row that is already gone gives -1 and is skipped.
        addDisposable(Observable.fromIterable(adapter.data.toList())
                .filter { t -> !t.isHeader && t.t.id == event.vlogId }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ t ->
                    val index = adapter.data.indexOf(t)
                    if (index >= 0) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                })
    }
    fun refreshData() {
        presenter?.getRoomNoticeList(roomId)
    }

    fun showShareDialog(item: Circle.Blog, shareUrl: String) {
        // Blank post text is replaced by the author's last name plus a fixed suffix string.
        val blogContent = if (item.getContent().isNullOrBlank()) {
            item.contactInfo.lastName + resources.getString(R.string.str_share_blog_suffix)
        } else {
            item.getContent()
        }
        val coverUrl: String = item.getCoverInfo().getUrl()
        val lastName = "@" + item.contactInfo.lastName
        // The last argument is true when the post's author identifier equals the cached current
        // user's identifier.
        shareManager.showShareDialog(blogContent, lastName, coverUrl, shareUrl, item.contactInfo.identifier == VtUserCache.getInstance().identifier) { type ->
            when (type) {
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    val blogAttachment = BlogAttachment.createBlogAttachment(
                            BlogVideoItem.toBlogVideoItem(item)
                    )
                    blogAttachment.blogType = 1
                    // Forwarded text is cut to its first 100 characters, so a 150-character post
                    // keeps characters 0 to 99.
                    if (blogAttachment.blogContent.length > 100) {
                        blogAttachment.blogContent = blogAttachment.blogContent.substring(0, 100)
                    }
                    activity?.let {
                        MsgForwardActivity.startActivity(it, blogAttachment.toJson(), MsgType.blog.value)
                    }
                }
                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    // Any earlier image dialog is destroyed first, so only one instance is held in
                    // shareImgDialog.
                    if (shareImgDialog != null) {
                        shareImgDialog?.onDestroy()
                        shareImgDialog = null
                    }
                    shareImgDialog = ShareImgFragmentDialog.newBlogInstance(item)
                    shareImgDialog?.showNow(childFragmentManager, "shareImg")
                }
                ShareActionType.TYPE_DELETE -> {
                    // deleteBlog runs only from the confirm callback of the dialog. No action is
                    // passed for the other choice.
                    DialogManager.showDialog(activity, getString(R.string.agentweb_tips), getString(R.string.str_del_blog_tip), true, { presenter.deleteBlog(item.id) }, null)
                }
                ShareActionType.TYPE_REPORT -> {
                    // Opens the report screen for this blog id, with 0 as the third argument.
                    activity?.let { FeedbackActivity.staticReportBlogActivity(it, item.id, 0) }
                }
                else -> {}
            }
        }
    }

}
