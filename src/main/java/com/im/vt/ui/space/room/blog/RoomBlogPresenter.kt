/*
 * Drives the room blog screen by loading pages of room blogs, converting them to RoomBlogItem and
 * handing them to the attached RoomBlogActivity. Delete and like requests report their outcomes
 * through EventBus events rather than calling the view. doRequesting is shared by the load
 * callbacks, so a new page request is only sent once the previous one succeeds or fails.
 */
package com.im.vt.ui.space.room.blog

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
import java.util.concurrent.atomic.AtomicBoolean

class RoomBlogPresenter : BasePresenter<RoomBlogActivity>() {

  var doRequesting = AtomicBoolean(false)

  fun deleteBlog(blogId: Long) {
    AbsModel.getInstance(BlogModel::class.java).deleteBlogNew(blogId, object :
      BaseCallback<Circle.UpdateBlogStateRsp>() {
      override fun onSucc(rsp: Circle.UpdateBlogStateRsp?) {
        Utils.toast(R.string.del_ok)
        // The deletion is announced by blogId on EventBus, and the view is not called directly.
        EventBus.getDefault().post(VlogDeleteEvent(blogId))
      }

      override fun onFaild(msg: String?) {
        super.onFaild(msg)
      }
    })
  }

  fun followUser(identifer: String) {
    ContactRepository.getInstance().follow(identifer, true, object : CommonCallback<Boolean> {
      override fun onError(code: Int, desc: String?) {
      }

      override fun onSuccess(t: Boolean) {
      }
    })
  }

  /**
   * A b of -1 marks the first page; the page size asked for is 20.
   */
  fun getRoomBlogList(roomId: String,  b: Long = -1) {
    if (doRequesting.get()) {
      return
    }
    doRequesting.set(true)
    AbsModel.getInstance(BlogModel::class.java).getRoomBlogList(roomId,  b , 20, object :
      BaseCallback<Circle.GetBlogListRsp>() {
      override fun onSucc(rsp: Circle.GetBlogListRsp) {
        doRequesting.set(false)
        var roomBlogItemList = rsp.blogList.toRoomBlogItemList()
        getView()?.let {
          // The second flag means this is the first page, and the third is true when rsp.blogCount
          // is under 20, so 12 marks the end of the list.
          it.fillData(roomBlogItemList, b == -1L, rsp.blogCount < 20)
        }
      }

      override fun onFaild(msg: String?) {
        super.onFaild(msg)
        doRequesting.set(false)
        getView()?.let {
          // Both flags equal the first-page test, so a failed first load ends the list but a
          // failed later page does not.
          it.fillData(ArrayList<RoomBlogItem>(), b == -1L, b == -1L)
        }
      }
    })
  }

  fun likeVlog(vlogId: Long, like: Boolean) {
    AbsModel.getInstance(BlogModel::class.java).like(vlogId, like, object :
      BaseCallback<Circle.LikeRsp>() {
      override fun onSucc(rsp: Circle.LikeRsp) {
        EventBus.getDefault().post(VlogLikeEvent(vlogId, like))
      }

      override fun onFaild(msg: String?) {
        super.onFaild(msg)
        // On failure, an event with the opposite of the requested like state is posted.
        EventBus.getDefault().post(VlogLikeEvent(vlogId, !like))
      }
    })
  }
}
