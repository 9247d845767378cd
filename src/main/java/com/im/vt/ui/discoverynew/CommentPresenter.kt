/*
 * Loads a blog's comments 20 at a time through BlogModel and passes each page to the constructor
 * callback. The callback gets the comments, whether this was a refresh, and whether the response
 * reports a further page.
 */
package com.im.vt.ui.discoverynew

import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

class CommentPresenter(var callback: (MutableList<Circle.Comment>, Boolean, Boolean) -> Unit) {
    var lastCommentId: Long = 0
    var totalCount = 0

    fun getCommentList(blogId: Long, refresh: Boolean) {
        // A refresh sends 0 as the cursor and 0 as the third argument. Otherwise it sends
        // lastCommentId and 2. The fourth argument, 20, is the page size.
        AbsModel.getInstance(BlogModel::class.java).getCommentTwoWayList(
            blogId, if (refresh) 0 else lastCommentId,
            if (refresh) 0 else 2, 20,
            object : BaseCallback<Circle.GetCommentTwoWayListRsp>() {
                override fun onSucc(rsp: Circle.GetCommentTwoWayListRsp) {
                    // `rsp.next > 0` becomes the has-more flag. Only onSucc is overridden, so a
                    // failed request never reaches the callback.
                    callback(rsp.commentList.toMutableList(), refresh, rsp.next > 0)
                }
            })
    }

}
