/*
 * Loads a room's notice blogs in pages of 20 and turns them into sections for RoomNoticeFragment,
 * adding a date header before each blog whose publish day differs from the blog before it. A call
 * with b of -1 starts a refresh: it clears lastBlog and increments refreshGeneration. The sections
 * are built on the io scheduler, and lastBlog is moved forward on the main thread once the page
 * arrives.
 */
package com.im.vt.ui.space.room.notice

import com.common.util.DateUtil
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class RoomNoticePresenter : BasePresenter<RoomNoticeFragment>() {

    /**
     * Last blog of the most recently received page; its day decides whether the next page opens
     * with a date header.
     */
    var lastBlog: Circle.Blog? = null

    /**
     * Incremented on each refresh; a page's callback compares its captured value against this
     * before touching lastBlog.
     */
    private var refreshGeneration = 0

    fun getRoomNoticeList(roomId: String, b: Long = -1) {
        if (b == -1L) {
            lastBlog = null
            refreshGeneration++
        }
        val generation = refreshGeneration
        // Snapshot taken when the request is made, so a page continues the day grouping of the
        // previous page: if the previous page ended on the same day as this page's first blog, no
        // new header is added.
        val startBlog = lastBlog
        AbsModel.getInstance(BlogModel::class.java).getRoomNoticeList(roomId, b, 20, null, Circle.BlogTypeEnum.NOTICE_BLOG,
                object : BaseCallback<Circle.GetBlogListRsp>() {
                    override fun onSucc(rsp: Circle.GetBlogListRsp) {
                        val observable = Observable.just(rsp.blogList)
                                .map {
                                    val retList = arrayListOf<NoticeBeanSection>()
                                    // A date header is inserted whenever the publish day changes
                                    var prevBlog = startBlog
                                    it.forEach { blog ->
                                        if (prevBlog == null ||
                                                DateUtil.getYmdFromSecond(prevBlog!!.publishTime) != DateUtil.getYmdFromSecond(blog.publishTime)) {
                                            // Header text is publishTime in seconds times 1000,
                                            // e.g. 1700000000 becomes "1700000000000".
                                            retList.add(NoticeBeanSection(true, "${blog.publishTime * 1000}"))
                                        }
                                        retList.add(NoticeBeanSection(blog))
                                        // This runs on the io thread and only touches a local copy.
                                        // lastBlog itself is updated on the main thread below.
                                        prevBlog = blog
                                    }
                                    retList
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // Only the newest refresh moves lastBlog; a page requested
                                    // before a later refresh leaves it alone.
                                    if (generation == refreshGeneration) {
                                        rsp.blogList.lastOrNull()?.let { last -> lastBlog = last }
                                    }
                                    // The third argument is true when the response reports fewer
                                    // than 20 blogs.
                                    view?.fillData(it, b == -1L, rsp.blogCount < 20)
                                }
                        addDisposable(observable)
                    }

                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                        // On failure an empty list is passed, and the third argument is true only
                        // for a refresh.
                        view?.fillData(arrayListOf(), b == -1L, b == -1L)
                    }
                })
    }

    fun deleteBlog(blogId: Long) {
        AbsModel.getInstance(BlogModel::class.java).deleteBlogNew(blogId, object : BaseCallback<Circle.UpdateBlogStateRsp>() {
            override fun onSucc(rsp: Circle.UpdateBlogStateRsp?) {
                Utils.toast(R.string.del_ok)
                // Other subscribers learn of the deletion through this event; the presenter
                // changes no list itself.
                EventBus.getDefault().post(VlogDeleteEvent(blogId))
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }
        })
    }
}
