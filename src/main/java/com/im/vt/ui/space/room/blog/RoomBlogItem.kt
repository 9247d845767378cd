/*
 * Wraps a proto Circle.Blog with a mutable list of UpAttachmentInfo built from its attachments,
 * for one blog or a whole list.
 */
package com.im.vt.ui.space.room.blog

import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.ui.chat.msg.AttachStatus
import com.vt.common.proto.Circle

data class RoomBlogItem(
  var blog: Circle.Blog = Circle.Blog.getDefaultInstance(),
  var attachmentInfoList: MutableList<UpAttachmentInfo> = ArrayList()
)

fun Circle.Blog.toRoomBlogItem(): RoomBlogItem {
  val roomBlogItem = RoomBlogItem()
  roomBlogItem.blog = this
  val attachmentInfoList = ArrayList<UpAttachmentInfo>()
  /**
   * Each attachment keeps its name, url, size and suffix, gets an empty third field, carries the
   * owning blog id and starts in AttachStatus.def.
   */
  this.attachmentInfosList?.forEach {
    attachmentInfoList.add(
      UpAttachmentInfo(
        it.name,
        it.url,
        "",
        it.size,
        it.suffix,
        this.id,
        AttachStatus.def
      )
    )
  }
  roomBlogItem.attachmentInfoList = attachmentInfoList
  return roomBlogItem
}

fun MutableList<Circle.Blog>.toRoomBlogItemList(): MutableList<RoomBlogItem> {
  val roomBlogItemList = ArrayList<RoomBlogItem>()
  this.forEach {
    roomBlogItemList.add(it.toRoomBlogItem())
  }
  return roomBlogItemList
}
