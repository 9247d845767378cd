/*
 * Dispatches share-sheet actions for one feed blog. It can forward the blog to a chat as a blog
 * attachment, show a share-image dialog, confirm and delete the blog, or open a report screen. It
 * uses the fragment's presenter, fragment manager and shareImgDialog field, and other action types
 * do nothing.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.im.vt.R
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.vt.common.proto.Circle

/**
 * RecommendFragment 分享动作处理器
 */
class RecommendShareActionHandler(
    private val item: Circle.Blog,
    private val fragment: RecommendFragment
) : (ShareActionType) -> Unit {

    override fun invoke(type: ShareActionType) {
        when (type) {
            ShareActionType.TYPE_PRIVATE_LETTER -> {
                val blogAttachment = BlogAttachment.createBlogAttachment(
                    BlogVideoItem.toBlogVideoItem(item)
                )
                blogAttachment.blogType = 2
                // Caps the attachment text at its first 100 characters; a 250-character body
                // becomes 100, shorter ones are kept unchanged.
                if (blogAttachment.blogContent.length > 100) {
                    blogAttachment.blogContent = blogAttachment.blogContent.substring(0, 100)
                }
                MsgForwardActivity.startActivity(
                    fragment.requireActivity(),
                    blogAttachment.toJson(),
                    MsgType.blog.value
                )
            }
            ShareActionType.TYPE_GENERATE_IMAGE -> {
                // Tears down any previous share image dialog before creating a new one, so the
                // fragment field holds at most one.
                if (fragment.shareImgDialog != null) {
                    fragment.shareImgDialog?.onDestroy()
                    fragment.shareImgDialog = null
                }
                fragment.shareImgDialog = ShareImgFragmentDialog.newBlogInstance(item)
                // showNow adds the dialog synchronously under the tag shareImg.
                fragment.shareImgDialog?.showNow(fragment.parentFragmentManager, "shareImg")
            }
            ShareActionType.TYPE_DELETE -> {
                DialogManager.showDialog(
                    fragment.activity,
                    fragment.getString(R.string.agentweb_tips),
                    fragment.getString(R.string.str_del_blog_tip),
                    true,
                    View.OnClickListener { fragment.presenter.deleteBlog(item.id) },
                    null
                )
            }
            ShareActionType.TYPE_REPORT -> {
                FeedbackActivity.staticReportBlogActivity(
                    fragment.requireActivity(),
                    item.id,
                    0L
                )
            }
            else -> { }
        }
    }
}
