/*
 * Binds each row of a list of forwarded messages: sender name, avatar and time, then a body chosen
 * by the message type. Image, video and file rows parse the JSON content into an attachment and
 * ask AttachmentManager whether the file is already downloaded. Depending on the answer, the row
 * shows or opens the local copy, or it starts a download whose callbacks update that same row. The
 * binding field is set at the start of convert and read by every handle method, so those methods
 * only work when called from convert. Each media row stores its URL in a view tag, so a late
 * callback can tell whether the row now shows another message.
 */
package com.im.vt.ui.forward

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.CommonCallback
import com.common.util.DateUtil
import com.common.util.GsonUtil
import com.common.util.log.LogUtil
import com.zenbetro.filepicker.util.FileSizeUtil
import com.zenbetro.filepicker.util.UiUtils
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.databinding.ItemMergeDetailBinding
import com.im.vt.model.AttachmentManager
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.attachment.ForwardMsg
import com.im.vt.ui.chat.attachment.ImageAttachment
import com.im.vt.ui.chat.attachment.LocationAttachment
import com.im.vt.ui.chat.attachment.VideoAttachment
import com.im.vt.ui.chat.location.MapLocationActivity
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.FileBrowserUtils
import com.im.vt.utils.FileUtils
import com.im.vt.utils.MessageUtils
import com.im.vt.utils.getBinding
import java.io.File

class MergeDetailAdapter  :
    BaseQuickAdapter<ForwardMsg, BaseViewHolder>(R.layout.item_merge_detail) {
    /**
     * Reassigned on each convert. Each handle method reads it once through binding.apply, so its
     * click and download lambdas keep the views of the row bound at that moment.
     */
    lateinit var binding:ItemMergeDetailBinding

    private fun getDesc(data: ForwardMsg): String {
        // Maps data.msgType through MsgType.pbType2MsgType, then lets AppUtil build the one-line
        // summary shown for types without a dedicated body.
        val desc = AppUtil.getLastMessage(MsgType.pbType2MsgType(data.msgType), data.content)
        return desc
    }
    /**
     * Every local path used to show or open a file is built here from a bare name inside
     * AppConfig.getDownloadPath().
     */
    fun getFile(fileName: String): File {
        return File(AppConfig.getDownloadPath(),fileName)
    }
    private fun localName(name: String): String {
        // Keeps only the last path segment, so a name such as docs/report.pdf is stored and looked
        // up as report.pdf directly in the download folder.
        return File(name).name
    }
    private fun handleFile(data: ForwardMsg) {
        val attachment = GsonUtil.toBean(data.content, FileAttachment::class.java)
        val url = attachment.uri
        val fileName = attachment.name
        val type = attachment.ext
        val key = attachment.key
        val digest = attachment.digest
        // The same realName is used for the status check, the download and the open, so all three
        // refer to one local file.
        val realName = localName(FileUtils.getFileNameWithExt(fileName, type))
        binding.apply {
            tvDownload.visibility = if (!isDownloadComplete(url, realName)) View.VISIBLE else View.GONE
            // The URL in the tag marks which message the row shows now; the callbacks below
            // compare against it.
            msgPicIv.tag=url
            msgTitleTv.text = realName
            msgPicIv.setImageResource(UiUtils.getExtensionResId(type))
            msgDescTv.text = FileSizeUtil.FormetFileSize(attachment.size)
            // The first click downloads the file and shows progress in tvDownload. Once the file
            // is complete, a click opens it instead.
            otherCl.clickNoRepeat {
                if (!isDownloadComplete(url, realName)) {
                    loadFile(url, realName, key, digest, onProgress = {
                        // the tag check skips views that were recycled for another item
                        if (msgPicIv.tag==url&&!isDestroy()){
                            tvDownload.text = AppUtil.getPercentString(it)
                        }
                    }) {
                        // Success hides the progress label. On failure loadFile only logs, so the
                        // label stays visible and a later click retries.
                        if (msgPicIv.tag==url&&!isDestroy()){
                            tvDownload.visibility = View.GONE
                        }
                    }
                } else {
                    FileBrowserUtils.openFile(mContext, msgPicIv, getFile(realName).absolutePath, attachment, false)
                }
            }
        }
    }

    private fun handleImage(data: ForwardMsg) {
        binding.apply {
            val attachment = GsonUtil.toBean(data.content, ImageAttachment::class.java)
            val url = attachment.uri
            val key = attachment.key
            val digest = attachment.digest
            val fileName = localName(FileUtils.getFileNameWithExt(attachment.name, attachment.ext))
            thumbnail.tag = url
            // If the image is already local, the view is resized to the image's aspect ratio and
            // the bitmap is decoded from the download folder.
            if (isDownloadComplete(url, fileName)) {
                refreshImgLayout(attachment,thumbnail)
                thumbnail.setImageDrawable(BitmapDrawable(mContext.resources, getFile(fileName).absolutePath))
            } else {
                // Clears any bitmap left from a recycled row while this image is missing.
                thumbnail.setImageDrawable(null)
                // Downloads without a click only when the app allows automatic media download;
                // otherwise the row waits for a tap.
                if (MessageUtils.isCanAutoDownloadMedia(mContext)) {
                    loadFile(url, fileName, key, digest) {
                        if (thumbnail.tag==url&&!isDestroy()){
                            refreshImgLayout(attachment, thumbnail)
                            thumbnail.setImageDrawable(BitmapDrawable(mContext.resources, getFile(fileName).absolutePath))
                        }
                    }
                }
            }
            thumbnail.clickNoRepeat {
                if (!isDownloadComplete(url, fileName)) {
                    loadFile(url, fileName, key, digest){
                        if (thumbnail.tag==url&&!isDestroy()){
                            refreshImgLayout(attachment, thumbnail)
                            thumbnail.setImageDrawable(BitmapDrawable(mContext.resources, getFile(fileName).absolutePath))
                        }
                    }
                } else {
                    attachment.apply {
                        val absolutePath = getFile(fileName).absolutePath
                        // Points the attachment's url at the local copy before passing it to the
                        // viewer.
                        this.url=absolutePath
                        FileBrowserUtils.openFile(mContext, thumbnail, absolutePath, this, false)
                    }
                }
            }
        }
    }

    private fun handleLocation(data: ForwardMsg) {
        val attachment = GsonUtil.toBean(data.content, LocationAttachment::class.java)
        binding.apply {
            msgTitleTv.text = attachment.locationName
            msgPicIv.setImageResource(R.mipmap.ic_location)
            msgDescTv.text = attachment.locationAddress
            // Locations have no file, so the download label is hidden and a click opens the map
            // screen.
            tvDownload.visibility = View.GONE
            otherCl.clickNoRepeat {
                MapLocationActivity.startMapLocationAct(mContext, attachment)
            }
        }
    }

    private fun handleVideo(data: ForwardMsg) {
        val attachment = GsonUtil.toBean(data.content, VideoAttachment::class.java)
        binding.apply {
            val url = attachment.video.uri
            val key = attachment.video.key
            val digest = attachment.video.digest
            val videoFileName = localName(FileUtils.getFileNameWithExt(attachment.video.name, attachment.video.ext))
            val imgUrl = attachment.preview.uri
            val keyPre = attachment.preview.key
            val digestPre = attachment.preview.digest
            val imgFileName = localName(FileUtils.getFileNameWithExt(attachment.preview.name, attachment.preview.ext))
            // The tag holds the video URL, and the preview callbacks compare against it too,
            // because the video URL is what identifies this row.
            msgPicIv.tag=url
            // The play icon stays as the image, and the preview bitmap is set as the background
            // behind it.
            msgPicIv.setImageResource(R.drawable.ic_start)
            msgTitleTv.text = mContext.getString(R.string.video)
            msgDescTv.text = DateUtil.formatMs(attachment.video.duration)
            tvDownload.visibility= if (!isDownloadComplete(url, videoFileName)) View.VISIBLE else View.GONE
            if (isDownloadComplete(imgUrl, imgFileName)) {

                // The preview is already local, so it is shown at once.
                msgPicIv.background = BitmapDrawable(mContext.resources,getFile(imgFileName).absolutePath)
            } else {
                if (MessageUtils.isCanAutoDownloadMedia(mContext)) {
                    loadFile(imgUrl, imgFileName, keyPre, digestPre) {
                        if (msgPicIv.tag==url&&!isDestroy()){
                            msgPicIv.background = BitmapDrawable(mContext.resources, getFile(imgFileName).absolutePath)
                        }
                    }
                }
            }
            // When the video is not yet local, a click starts the preview download and the video
            // download side by side. Only the video download drives the percent label.
            otherCl.clickNoRepeat {
                if (!isDownloadComplete(url, videoFileName)) {
                    loadFile(imgUrl, imgFileName, keyPre, digestPre){
                        if (msgPicIv.tag==url&&!isDestroy()){
                            msgPicIv.background = BitmapDrawable(mContext.resources, getFile(imgFileName).absolutePath)
                        }
                    }
                    loadFile(url, videoFileName, key, digest, onProgress = {
                        if (msgPicIv.tag==url&&!isDestroy()){
                            tvDownload.text = AppUtil.getPercentString(it)
                        }
                    }) {
                        if (msgPicIv.tag==url&&!isDestroy()){
                            tvDownload.visibility = View.GONE
                        }
                    }
                } else {
                    // Gives the viewer the local preview path together with the local video path.
                    attachment.imgUrl=getFile(imgFileName).absolutePath
                    FileBrowserUtils.openFile(mContext,msgPicIv, getFile(videoFileName).absolutePath, attachment, false)
                }
            }
        }
    }
    /**
     * Returns true once the hosting Activity is destroyed or finishing; a non-Activity context
     * always returns false. Download callbacks check it before touching views.
     */
    fun isDestroy(): Boolean {
        return if (mContext is Activity) {
            val activity = mContext as Activity
            activity.isDestroyed || activity.isFinishing
        } else {
            false
        }
    }
    private fun isDownloadComplete(url: String, fileName: String): Boolean {
        // Both status checks go to the AttachmentManager instance returned by
        // AbsModel.getInstance, keyed by the URL and the local file name.
        return AbsModel.getInstance(AttachmentManager::class.java).isDownloadComplete(url, fileName)
    }
    private fun isDownloading(url: String, fileName: String): Boolean {
        return AbsModel.getInstance(AttachmentManager::class.java).isDownloading(url, fileName)
    }
    private fun loadFile(
        url: String,
        fileName: String,
        secretKey: String,
        digest: String,
        onProgress: ((Float) -> Unit)? = null,
        callback: (File) -> Unit,
    ) {
        // Downloads through AttachmentManager with the attachment's key and digest. Progress is
        // turned into a percent, and the callback runs only on success.
        AbsModel.getInstance(AttachmentManager::class.java).downloadAndDecodeFile(
            url,
            fileName,
            secretKey,
            digest,
            { total, progress ->
                LogUtil.d(
                    TAG,
                    "loadFile --> fileName:$fileName  total:$total  progress:$progress"
                )
                // Float percent: for example, total 2000 and progress 500 give 500 × 100 / 2000 =
                // 25.0. Because the division is in Float, a total of 0 gives Infinity or NaN
                // instead of throwing.
                onProgress?.invoke(progress * 100f / total)
            },
            object : CommonCallback<File> {

                // Failures are only logged. Neither onProgress nor callback runs, so the row keeps
                // its current state.
                override fun onError(code: Int, desc: String?) {
                    LogUtil.d(TAG, "loadFile --> fileName:$fileName   下载失败：desc$desc")
                }

                override fun onSuccess(file: File) {
                    LogUtil.d(TAG, "loadFile --> fileName:$fileName   下载成功")
                    callback.invoke(file)
                }

            })
    }

    /**
     * Posting waits until the view has been laid out so that measuredWidth is real. The height is
     * then width × height / width of the image: a 600 px wide view with an 800×400 image becomes
     * 300 px tall.
     */
    fun refreshImgLayout(attachment: ImageAttachment, imageView: View) {
        imageView
            .post {
                val viewWidth = imageView.measuredWidth
                val viewHeight = viewWidth * attachment.height / attachment.width
                val params =imageView.layoutParams
                params.height=viewHeight
                imageView.layoutParams = params
            }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: ForwardMsg) {
        // Binds the layout from this holder's item view, so binding always refers to the row being
        // bound.
        binding = helper.getBinding(ItemMergeDetailBinding::bind)
        binding.apply {
            nameTv.text = data.senderName
            avatarIv.loadAvatar(data.senderAvatar)
            tvTime.text=com.im.vt.utils.DateUtil.getFriendlyTime2(data.msgTime)
            // Clears a video preview left on msgPicIv by a recycled row before any type sets its
            // own.
            msgPicIv.background = null
            val type = MsgType.pbType2MsgType(data.msgType)
            // Each branch shows exactly one of thumbnailFl, otherCl and descTv and hides the other
            // two before filling it.
            when (type) {
                MsgType.image -> {
                    thumbnailFl.visibility = View.VISIBLE
                    descTv.visibility = View.GONE
                    otherCl.visibility = View.GONE
                    handleImage(data)
                    // The divider is hidden only on the final row, where adapterPosition equals
                    // itemCount − 1; for example, with 5 items, position 4 has no bottom line.
                    bottomLine.visibility =if (  helper.adapterPosition==itemCount-1) View.GONE else View.VISIBLE

                }
                MsgType.video -> {
                    otherCl.visibility = View.VISIBLE
                    descTv.visibility = View.GONE
                    thumbnailFl.visibility = View.GONE
                    handleVideo(data)
                    bottomLine.visibility =if (  helper.adapterPosition==itemCount-1) View.GONE else View.VISIBLE
                }
                MsgType.file -> {
                    otherCl.visibility = View.VISIBLE
                    descTv.visibility = View.GONE
                    thumbnailFl.visibility = View.GONE
                    handleFile(data)
                    bottomLine.visibility =if (  helper.adapterPosition==itemCount-1 ) View.GONE else View.VISIBLE
                }
                MsgType.location -> {
                    otherCl.visibility = View.VISIBLE
                    descTv.visibility = View.GONE
                    thumbnailFl.visibility = View.GONE
                    handleLocation(data)
                    bottomLine.visibility =if (  helper.adapterPosition==itemCount-1 ) View.GONE else View.VISIBLE
                }
                else -> {
                    descTv.visibility = View.VISIBLE
                    otherCl.visibility = View.GONE
                    thumbnailFl.visibility = View.GONE
                    // Any type not handled above falls back to the text summary from getDesc.
                    binding.descTv.text = getDesc(data)
                    bottomLine.visibility =if ( helper.adapterPosition==itemCount-1) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
