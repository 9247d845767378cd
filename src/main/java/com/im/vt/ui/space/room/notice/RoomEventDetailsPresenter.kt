/*
 * Carries out network actions for RoomEventDetailsActivity: loading one blog by id, following a
 * user, liking or unliking a blog, and deleting one. Results reach the screen through the nullable
 * view, so nothing is delivered once the view is gone. Like and delete successes are also posted
 * on the default EventBus for any subscriber.
 */
package com.im.vt.ui.space.room.notice

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import org.greenrobot.eventbus.EventBus

class RoomEventDetailsPresenter : BasePresenter<RoomEventDetailsActivity>() {

    fun getVlogById(blogId: Long) {
        AbsModel.getInstance(BlogModel::class.java)
            .getBlogById(blogId, object : BaseCallback<Circle.GetBlogByIdRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Circle.GetBlogByIdRsp) {
                    // Only the Blog field of the response is handed to the screen; failures go to
                    // the base callback's handling.
                    view?.onBlog(rsp.blog)
                }

            })
    }

    fun followUser(identifer: String) {
        ContactRepository.getInstance().follow(identifer, true, object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean) {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    fun likeVlog(vlogId: Long, like: Boolean) {
        AbsModel.getInstance(BlogModel::class.java).like(vlogId, like, object : BaseCallback<Circle.LikeRsp>() {
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }

            override fun onSucc(rsp: Circle.LikeRsp) {
                // The event carries the requested like state, not a value read from the response,
                // and is posted only after the server accepts.
                EventBus.getDefault().post(VlogLikeEvent(vlogId, like))
            }
        })
    }

    fun deleteBlog(blogId: Long){
        AbsModel.getInstance(BlogModel::class.java).deleteBlogNew(blogId, object : BaseCallback<Circle.UpdateBlogStateRsp>(){
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }

            override fun onSucc(rsp: Circle.UpdateBlogStateRsp?) {
                // On success the details screen is closed, a confirmation toast is shown, and a
                // VlogDeleteEvent with the same id is posted so subscribers can drop the blog.
                view?.finish()
                Utils.toast(R.string.del_ok)
                EventBus.getDefault().post(VlogDeleteEvent(blogId))
            }
        })
    }
}
