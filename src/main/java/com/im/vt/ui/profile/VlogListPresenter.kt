/*
 * Loads pages of blogs for the profile list. getVlogList picks one of five request methods by
 * type, and each one wraps the same function in its response callback, which passes the result to
 * the view's fillData. pageNo is shared across calls: it is reset on refresh and advanced
 * otherwise, so pages come in order only when calls are made one after another.
 */
package com.im.vt.ui.profile

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.vt.common.proto.Circle

class VlogListPresenter: BasePresenter<VlogListFragment>() {
    /**
     * Zero-based page index sent with every request; each page asks for 20 blogs.
     */
    var pageNo = 0

    /**
     * 获取付费VLOG列表
     */
    private fun getChargeList(function: (List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java)
            .getChargeBlogList(pageNo, 20, ChargeListCallback(function))
    }

    /**
     * 获取收藏VLOG列表
     */
    private fun getCollectVlogList(function: (List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java)
            .getCollectBlogList(pageNo, 20, CollectVlogListCallback(function))
    }

    /**
     * 用户喜欢的VLOG列表
     */
    private fun getLikeVlogList(identifier: String, function: (List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java)
            .getLikeBlogList(identifier, pageNo, 20, LikeVlogListCallback(function, this))
    }

    /**
     * 获取自己私密列表
     */
    private fun getPrivateVlogList(function: (List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java)
            .getPrivateBlogList(pageNo, 20, PrivateVlogListCallback(function))
    }

    /**
     * 获取用户VLOG列表
     */
    private fun getUserVlogList(identifier: String, function: (List<Circle.Blog>) -> Unit) {
        AbsModel.getInstance(BlogModel::class.java)
            .getUserBlogList(identifier, pageNo, 20, UserVlogListCallback(function, this))
    }

    fun getVlogList(identifier: String, type: String, refresh: Boolean) {
        // For example, a refresh followed by two load-more calls requests pages 0, 1 and 2.
        pageNo = if (refresh) {
            0
        } else {
            pageNo + 1
        }

        // A page shorter than 20 tells fillData there is nothing more to load, and a null list
        // counts as size 0.
        val callback: ((List<Circle.Blog>?) -> Unit) = {
            view?.fillData(it ?: ArrayList(), refresh, (it?.size ?: 0) < 20)
        }

        when (type) {
            "get_like_list"    -> {
                getLikeVlogList(identifier, callback)
            }
            "get_private_list" -> {
                getPrivateVlogList(callback)
            }
            "get_charge_list"  -> {
                getChargeList(callback)
            }
            "get_collect_list" -> {
                getCollectVlogList(callback)
            }
            else                            -> {
                // Any type not named above loads the blog list for identifier.
                getUserVlogList(identifier, callback)
            }
        }
    }

}
