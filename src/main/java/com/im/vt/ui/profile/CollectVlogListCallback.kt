/*
 * Passes the collected-blog list from the response to the caller's function; on failure the base
 * handling runs first, then the function gets an empty list.
 */
package com.im.vt.ui.profile

import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

/**
 * 收藏的VLOG列表 的callback
 */
class CollectVlogListCallback constructor(private val callback: (List<Circle.Blog>) -> Unit) : BaseCallback<Circle.GetCollectBlogListRsp>() {
    override fun onSucc(rsp: Circle.GetCollectBlogListRsp) {
        callback(rsp.blogList.toMutableList())
    }

    override fun onFaild(error: String?) {
        super.onFaild(error)
        callback(arrayListOf())
    }
}
