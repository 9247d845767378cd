/*
 * Hands a user's blog list to the caller's function; coded failures go through onCodeFailed, where
 * 12001 shows the view's no-permission state instead of delivering a list.
 */
package com.im.vt.ui.profile

import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

class UserVlogListCallback constructor(private val callback: (List<Circle.Blog>) -> Unit, private val presenter: VlogListPresenter) : BaseCallback<Circle.GetUserBlogListRsp>() {
    override fun onSucc(rsp: Circle.GetUserBlogListRsp) {
        callback(rsp.blogList.toMutableList())
    }

    override fun onCodeFailed(code: Int, error: String?) {
        // 12001: no permission to view this list
        if (code == 12001) {
            // getVlogList advanced pageNo before this request was sent, and nothing on this path
            // sets it back.
            presenter.view?.fillNoAuth()
        } else {
            super.onCodeFailed(code, error)
            callback(arrayListOf())
        }

    }
}
