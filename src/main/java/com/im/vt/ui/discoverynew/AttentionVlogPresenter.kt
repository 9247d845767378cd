/*
 * Fetches blog lists from BlogModel for the attached AttentionVlogFragment and passes each result
 * to the view's fillData with two flags. The followed and recommended feeds page by a síd cursor,
 * where -1 marks the first request. The user, liked, collected and private lists page by the
 * shared pageNo, which getVlogList sets before it dispatches. Every view access goes through the
 * nullable view, so a response that arrives with no view attached updates nothing.
 */
package com.im.vt.ui.discoverynew

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import java.util.concurrent.atomic.AtomicBoolean

class AttentionVlogPresenter : BasePresenter<AttentionVlogFragment>() {
    /**
     * Checked and set by getAttentionVlogList and getVlogList, and while it holds true both return
     * without requesting; getRecommendList and getVlogById ignore it.
     */
    var doRequesting = AtomicBoolean(false)
    /**
     * Zero-based page read by the four private fetchers; for example, a refresh followed by two
     * non-refresh calls requests pages 0, 1 and 2.
     */
    var pageNo = 0
    fun getAttentionVlogList(síd: Long = -1) {
        if (doRequesting.get()) return
        doRequesting.set(true)
        AbsModel.getInstance(BlogModel::class.java).getFollowBlogList(
            síd, 20,
            object : BaseCallback<Circle.GetBlogListRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    // A failure passes an empty list with both flags true when síd is -1, and both
                    // false for a later cursor.
                    view?.fillData(ArrayList(), síd == -1L, síd == -1L)
                }

                override fun onSucc(rsp: Circle.GetBlogListRsp) {
                    val blogList = rsp.blogList.toMutableList()
                    // The second flag marks the first request; the third is true when the server
                    // reports fewer than 20 blogs, so blogCount 12 gives true and 20 gives false.
                    view?.fillData(blogList, síd == -1L, rsp.blogCount < 20)
                }
            })
    }
    /**
     * Same request and view handling as getAttentionVlogList, but for the recommended feed and
     * without the doRequesting guard.
     */
    fun getRecommendList(síd: Long = -1) {
        AbsModel.getInstance(BlogModel::class.java).getRecommendBlogList(
            síd, 20,
            object : BaseCallback<Circle.GetBlogListRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    view?.fillData(ArrayList(), síd == -1L, síd == -1L)
                }

                override fun onSucc(rsp: Circle.GetBlogListRsp) {
                    val blogList = rsp.blogList.toMutableList()
                    view?.fillData(blogList, síd == -1L, rsp.blogCount < 20)
                }
            })
    }

    fun getVlogList(identifier: String, type: String, refresh: Boolean) {
        if (doRequesting.get()) return
        doRequesting.set(true)
        // pageNo moves forward here, before any response arrives.
        pageNo = if (refresh) 0 else pageNo + 1
        // Judges the last page from the returned list's size, not from a server count, and passes
        // refresh as the second flag.
        val callback: (list: List<Circle.Blog>) -> Unit = { list ->
            view?.fillData(list.toMutableList(), refresh, list.size < 20)
        }
        // Any unrecognised type falls back to the user's own list; only the liked and user lists
        // take identifier.
        when (type) {
            "get_collect_list" -> getCollectVlogList(callback)
            "get_private_list" -> getPrivateVlogList(callback)
            "get_like_list" -> getLikeVlogList(identifier, callback)
            else -> getUserVlogList(identifier, callback)
        }
    }

    private fun getUserVlogList(identifier: String, function: (list: List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java).getUserBlogList(
            identifier, pageNo, 20, object : BaseCallback<Circle.GetUserBlogListRsp>() {
                // In these four fetchers, failures go only to the base callback, so the view gets
                // no fillData call.
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                }

                override fun onSucc(rsp: Circle.GetUserBlogListRsp) {
                    val list = rsp.blogList
                    function(list)
                }
            })
    }

    private fun getLikeVlogList(identifier: String, function: (list: List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java).getLikeBlogList(
            identifier, pageNo, 20, object : BaseCallback<Circle.GetLikeBlogListRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                }

                override fun onSucc(rsp: Circle.GetLikeBlogListRsp) {
                    val list = rsp.blogList
                    function(list)
                }
            })
    }

    private fun getCollectVlogList(function: (list: List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java).getCollectBlogList(
            pageNo,
            20,
            object : BaseCallback<Circle.GetCollectBlogListRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
                override fun onSucc(rsp: Circle.GetCollectBlogListRsp) {
                    val list = rsp.blogList
                    function(list)
                }
            }
        )
    }

    private fun getPrivateVlogList(function: (list: List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java).getPrivateBlogList(
            pageNo,
            20,
            object : BaseCallback<Circle.GetUserPrivacyBlogListRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Circle.GetUserPrivacyBlogListRsp) {
                    val list = rsp.blogList
                    function(list)
                }
            }
        )
    }


    fun getVlogById(blogId: Long) {
        AbsModel.getInstance(BlogModel::class.java).getBlogById(blogId,
            object : BaseCallback<Circle.GetBlogByIdRsp>() {
                override fun onFaild(msg: String?) {
                    // ArrayList(1) only sets capacity, so the deleted-blog tip is shown alongside
                    // an empty list.
                    view?.tvNoData?.text=view?.getString(R.string.str_blog_del_tip)
                    view?.fillData(ArrayList(1), true, true)
                }
                override fun onSucc(rsp: Circle.GetBlogByIdRsp) {
                    view?.fillData(listOf(rsp.blog).toMutableList(), true, true)
                }
            })
    }
}
