/*
 * Adapts the paid-blog list response into a plain list for the given function, and hands it an
 * empty list when the request fails.
 */
package com.im.vt.ui.profile

import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

class ChargeListCallback constructor(private val callback: (List<Circle.Blog>) -> Unit) : BaseCallback<Circle.GetBuyBlogListRsp>() {
    override fun onSucc(rsp: Circle.GetBuyBlogListRsp) {
        callback(rsp.blogList.toMutableList())
    }

    override fun onFaild(error: String?) {
        super.onFaild(error)
        callback(arrayListOf())
    }


}
