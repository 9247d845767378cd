/*
 * Shows a preview of a message about to be forwarded, together with its chosen recipients.
 * setContent chooses the layout from msgType. Text-like types write a string into forwardText.
 * Image, video and emoticon types parse msg as JSON and load a thumbnail into forwardImg. Blog
 * types hand the parsed attachment to msgBlogView. Every thumbnail first goes through
 * setImageSize, which bounds it by screen-derived edge limits and writes the result into
 * forwardImg's layout params before loading. The recipients then fill a horizontal avatar list.
 */
package com.im.vt.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.DialogForwardimgBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.attachment.EmoticonAttachment
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.attachment.ImageAttachment
import com.im.vt.ui.chat.attachment.VideoAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.ForwardAvatarAdapter
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ImageUtil

class MsgForwardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the dialog layout becomes this FrameLayout's
     * child, and every view used below is reached through this binding.
     */
    private val bind = DialogForwardimgBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Recomputed from the current screen width on each access. A 1080-pixel-wide screen gives 540,
     * and the same value bounds both the display size and the size passed to loadAsPath.
     */
    private val imageMaxEdge: Int
        get() = (0.5 * Utils.getScreenWidth()).toInt()
    private val imageMinEdge: Int
        get() = (Utils.getScreenWidth() * (1.0 / 3)).toInt()

    /**
     * 显示缩略图。
     *
     * @param url 图片地址
     * @param ext 图片扩展名
     */
    private fun loadThumbnailImage(url: String?, ext: String?, width: Int, height: Int) {
        // Sizing runs before either branch, so the fallback drawable also fills the computed box.
        setImageSize(width, height)
        if (url != null) {
            // imageMaxEdge is passed for both size arguments, and maskBg supplies the rounded
            // background drawable.
            bind.forwardImg.loadAsPath(url, imageMaxEdge, imageMaxEdge, maskBg(), ext)
        } else {
            bind.forwardImg.loadAsResource(R.drawable.ic_defalut_img, maskBg())
        }
    }

    /**
     * Emoticon variant with the same sizing. A non-null path goes through loadUrl with no size
     * arguments or background, and only the null fallback uses maskBg.
     */
    private fun loadThumbnailImageForGif(path: String?, width: Int, height: Int) {
        setImageSize(width, height)
        if (path != null) {
            bind.forwardImg.loadUrl(path)
        } else {
            bind.forwardImg.loadAsResource(R.drawable.ic_defalut_img, maskBg())
        }
    }

    private fun maskBg(): Int {
        return R.drawable.shape_message_item_round_bg
    }

    private fun setImageSize(width: Int, height: Int) {
        // Source dimensions are turned into floats and passed to ImageUtil with the max and min
        // edges. With a 1080-pixel screen those edges are 540 and 360. The computed size is
        // applied only to forwardImg.
        val size = ImageUtil.getThumbnailDisplaySize(width.toFloat(), height.toFloat(), imageMaxEdge.toFloat(), imageMinEdge.toFloat())
        val w = size.width
        val h = size.height
        setLayoutParams(w, h, bind.forwardImg)
    }

    private fun setLayoutParams(width: Int, height: Int, vararg views: View) {
        for (v in views) {
            // Mutates the existing params instead of creating new ones, so each view must already
            // carry layout params from inflation. Reassigning them makes the view request a new
            // layout.
            val layoutParams = v.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            v.layoutParams = layoutParams
        }
    }

    /**
     * Branches are exclusive by msgType. A type with no branch leaves the content views'
     * visibility as it was, but the recipient list below is still filled.
     */
    fun setContent(tos: List<ChatInfo>, msg: String, msgType: Int) {
        if (msgType == MsgType.text.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.text = msg
        }else if (msgType == MsgType.image.value) {
            bind.ivStart.visibility = View.GONE
            bind.forwardText.visibility = View.GONE
            bind.rlForwardImg.visibility = View.VISIBLE
            // Here msg holds the attachment as JSON, not display text.
            val imgInfo = AppUtil.fromJson(msg, ImageAttachment::class.java)
            // A preview attachment, when present, supplies the thumbnail URL, format and size in
            // place of the full image's values.
            if (imgInfo.preview != null) {
                loadThumbnailImage(imgInfo.preview!!.url, imgInfo.preview!!.ext, imgInfo.preview!!.width, imgInfo.preview!!.height)
            } else {
                loadThumbnailImage(imgInfo.url, imgInfo.ext, imgInfo.width, imgInfo.height)
            }
        } else if (msgType == MsgType.file.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            val fileInfo = AppUtil.fromJson(msg, FileAttachment::class.java)
            val fileName = fileInfo.name
            val fileExt = fileInfo.ext
            // endsWith matches the extension only at the end of the name. For example, "a.pdf" with
            // ext "pdf" is shown as is, while "a" with ext "pdf" becomes "a.pdf".
            if (fileName.endsWith(fileExt )){
                bind.forwardText.text = context.getString(R.string.msg_forward_file)+fileInfo.name
            }else{
                bind.forwardText.text = context.getString(R.string.msg_forward_file)+fileInfo.name + "."+fileInfo.ext
            }
        }else if (msgType == MsgType.audio.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.text = msg
        }else if (msgType == MsgType.card.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.setText(R.string.mag_forward_card)
        }else if (msgType == MsgType.note.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            // Concatenating the Spanned result of Html.fromHtml onto a String calls toString, so
            // tags and styling are dropped and only plain text remains.
            bind.forwardText.text = context.getString(R.string.str_memo_forward) + Html.fromHtml(msg)
        }else if (msgType == MsgType.reply.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.text = msg
        }
        else if (msgType == MsgType.video.value){
            bind.forwardText.visibility = View.GONE
            bind.rlForwardImg.visibility = View.VISIBLE
            // ivStart is made visible only for video. The image, emoticon and blog branches set it
            // back to GONE.
            bind.ivStart.visibility = View.VISIBLE
            val videoInfo = AppUtil.fromJson(msg, VideoAttachment::class.java)
            val imgInfo  = videoInfo.preview
            // The URL comes from videoInfo.imgUrl, while ext, width and height are read from
            // videoInfo.preview.
            loadThumbnailImage(videoInfo.imgUrl,imgInfo.ext,imgInfo.width,imgInfo.height)
        }else if (msgType == MsgType.emoticon.value){
            bind.ivStart.visibility = View.GONE
            bind.forwardText.visibility = View.GONE
            bind.rlForwardImg.visibility = View.VISIBLE
            val emoticonInfo = AppUtil.fromJson(msg, EmoticonAttachment::class.java)
            loadThumbnailImageForGif(emoticonInfo.uri,emoticonInfo.width,emoticonInfo.height)
        }else if (msgType == MsgType.blog.value){
            bind.ivStart.visibility = View.GONE
            bind.forwardText.visibility = View.GONE
            bind.rlForwardImg.visibility = View.GONE
            // Blog content hides both the text and the image container, and shows msgBlogView,
            // which renders the parsed BlogAttachment itself.
            bind.msgBlogView.visibility = View.VISIBLE
            val blogInfo = AppUtil.fromJson(msg, BlogAttachment::class.java)
            bind.msgBlogView.setContent(blogInfo)
        }else if (msgType == MsgType.location.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.setText(R.string.msg_type_location)
        }else if (msgType == MsgType.applet.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.setText(R.string.msg_type_applet)
        }else if (msgType == MsgType.roomInvite.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.setText(R.string.msg_type_room)
        }else if (msgType == MsgType.jobPositionMsg.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            bind.forwardText.setText(R.string.msg_type_job)
        }else if (msgType == MsgType.mergeForward.value){
            bind.forwardText.visibility = View.VISIBLE
            bind.rlForwardImg.visibility = View.GONE
            // Wraps the chat_info string in square brackets, so a string such as Chat is shown as
            // [Chat].
            bind.forwardText.text =  String.format("[%s]", context.getString(R.string.chat_info))
        }
        // A fresh horizontal LinearLayoutManager and ForwardAvatarAdapter are attached on each
        // call, so avatars from an earlier call are replaced.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        bind.selectRecycler.layoutManager = layoutManager
        val adapter =  ForwardAvatarAdapter()
        bind.selectRecycler.adapter = adapter
        adapter.setNewData(tos)
        // The name label appears only for exactly one recipient. An empty list or several
        // recipients hide it and leave just the avatar row.
        if (tos.size==1){
            bind.tvUserName.text = tos[0].name
            bind.tvUserName.visibility = View.VISIBLE
        }else{
            bind.tvUserName.visibility = View.GONE
        }
    }

}
