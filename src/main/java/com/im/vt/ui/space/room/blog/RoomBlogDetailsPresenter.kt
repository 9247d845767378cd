/*
 * Presenter for the blog details screen. Each method makes an asynchronous call to BlogModel, or
 * to ContactRepository for follow, and passes the result to the attached RoomBlogDetailsActivity
 * through the nullable view, so results that arrive after the view is detached are dropped.
 * totalCommentsCount is set from the server total when comments load and adjusted locally when
 * comments are added or deleted. After a new comment it is posted on EventBus. Deleting the blog,
 * or a 12002 error while loading it, posts a VlogDeleteEvent.
 */
package com.im.vt.ui.space.room.blog

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.entity.CommentEntity
import com.im.vt.model.event.VlogCommentEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import org.greenrobot.eventbus.EventBus

class RoomBlogDetailsPresenter : BasePresenter<RoomBlogDetailsActivity>() {
    /**
     * Set to the server total by getCommentList, then incremented or decremented locally by
     * successful adds and deletes without asking the server again.
     */
    var totalCommentsCount: Long = 0

    fun getVlogById(vlogId: Long) {
        AbsModel.getInstance(BlogModel::class.java).getBlogById(vlogId, object : BaseCallback<Circle.GetBlogByIdRsp>() {
            override fun onSucc(rsp: Circle.GetBlogByIdRsp) {
                view?.onBlog(rsp.blog)
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                if (code == 12002) { // 动态不存在,或是被删除
                    EventBus.getDefault().post(VlogDeleteEvent(vlogId))
                    view?.changeVlogDeleted()
                }
            }
        })
    }

    /**
     * Fetches the replies after the last child comment already held. childComments must not be
     * empty, because last() throws on an empty list. rsp.next == 0 tells the view that no more
     * replies are left.
     */
    fun getChildCommentList(vlogId: Long, position: Int, commentEntity: CommentEntity) {
        val lastCommentId: Long = commentEntity.childComments.last().id
        AbsModel.getInstance(BlogModel::class.java).getCommentTwoWayList(vlogId, lastCommentId,
                2, 10,
                object : BaseCallback<Circle.GetCommentTwoWayListRsp>() {
                    override fun onSucc(rsp: Circle.GetCommentTwoWayListRsp) {
                        val childCommentList = CommentEntity.toCommentList(rsp.commentList)
                        view?.fillChildCommentList(childCommentList, position, rsp.next == 0L)
                    }
                })
    }

    /**
     * The default of -1 marks the first page, so the view receives true as its first-page flag. On
     * failure, the view gets an empty list, false for the last-page flag and a total of 0.
     */
    fun getCommentList(vlogId: Long, lastCommentId: Long = -1L) {
        AbsModel.getInstance(BlogModel::class.java).getCommentTwoWayList(vlogId, lastCommentId, 2,
                20, object : BaseCallback<Circle.GetCommentTwoWayListRsp>() {
            override fun onSucc(rsp: Circle.GetCommentTwoWayListRsp) {
                totalCommentsCount = rsp.total.toLong()
                val commentList = CommentEntity.toCommentList(rsp.commentList).toMutableList()
                view?.fillCommentList(commentList, lastCommentId == -1L, rsp.next == 0L, rsp.total)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                view?.fillCommentList(arrayListOf(), lastCommentId == -1L, false, 0)
            }
        })
    }


    /**
     * commentEntity is already shown. On success, only its server id is filled in and the new
     * count is posted. On a failure code, it is marked as an error and its row is redrawn.
     */
    fun addNewComment(blogId: Long, position: Int, commentEntity: CommentEntity, text: String, replyId: Long, replyCommentIdentify: String?) {
        AbsModel.getInstance(BlogModel::class.java).commentOnBlog(blogId, text, replyId, replyCommentIdentify,
                object : BaseCallback<Circle.CommentOnBlogRsp>() {
                    override fun onSucc(rsp: Circle.CommentOnBlogRsp) {
                        totalCommentsCount++
                        commentEntity.id = rsp.comment.id

                        EventBus.getDefault().post(VlogCommentEvent(blogId, totalCommentsCount))
                    }

                    override fun onCodeFailed(code: Int, msg: String) {
                        super.onFaild(msg);
                        commentEntity.setError(true)
                        view?.commentsAdapter?.notifyItemChanged(position)
                    }
                })
    }

    /**
     * Sends the opposite of the current like state. The local flag is flipped only after the
     * server accepts the change, and the like count is taken from the response.
     */
    fun commentForLike(position: Int, commentEntity: CommentEntity) {
        AbsModel.getInstance(BlogModel::class.java).likeComment(commentEntity.id, !commentEntity.isLike, object : BaseCallback<Circle.LikeCommentRsp>() {
            override fun onSucc(rsp: Circle.LikeCommentRsp) {
                commentEntity.isLike = !commentEntity.isLike
                commentEntity.setLikeComment(rsp.likeQuantity)
                view?.commentLikeResult(position)
            }
        })
    }

    /**
     * On success, the screen is closed and other listeners learn of the deletion through EventBus.
     * A failure only reaches the base callback.
     */
    fun deleteBlog(blogId: Long) {
        AbsModel.getInstance(BlogModel::class.java)
            .deleteBlogNew(blogId, object : BaseCallback<Circle.UpdateBlogStateRsp>() {
                override fun onSucc(rsp: Circle.UpdateBlogStateRsp?) {
                    view?.finish()
                    Utils.toast(R.string.del_ok)
                    EventBus.getDefault().post(VlogDeleteEvent(blogId))
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
            })
    }

    /**
     * isChild and position are passed back to the view unchanged, so it can find the row to
     * remove.
     */
    fun deleteComment(isChild: Boolean, position: Int, commentEntity: CommentEntity) {
        AbsModel.getInstance(BlogModel::class.java).deleteComment(commentEntity.id, object : BaseCallback<Circle.DeleteCommentRsp>() {
            override fun onSucc(rsp: Circle.DeleteCommentRsp?) {
                totalCommentsCount--
                view?.onCommentsDelResult(isChild, position, commentEntity)
            }
        })
    }

    /**
     * The result is ignored; neither success nor error changes the view.
     */
    fun followUser(identifer: String) {
        ContactRepository.getInstance().follow(identifer, true, object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean) {

            }

            override fun onError(code: Int, desc: String?) {

            }
        })
    }
}
