/*
 * Publishes a room post in two ways. publish collects local images from the view's adapter and an
 * optional attachment file, uploads them all in one batch with UploadUtils, writes each returned
 * URL back into the matching ImgInfo, then taskFinish sends the post through BlogModel.
 * richPublish skips uploading and sends images that already carry URLs. The urls map and
 * uploadAttachmentInfo are cleared at the start of each publish and read by taskFinish, so that
 * call must follow a finished upload. Both paths close the progress dialog, and on success they
 * finish the activity with RESULT_OK.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.BlogModel
import com.im.vt.model.entity.ImgInfo
import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.space.room.blog.RoomRichInfo
import com.im.vt.utils.UploadUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.vt.common.proto.Circle
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class RoomPublishPresenter : BasePresenter<RoomPublishActivity>() {
    /**
     * Replaced on every publish, and the previous instance is disposed first.
     */
    var uploadUtils: UploadUtils? = null
    /**
     * Set only after a successful upload that included uploadFile.
     */
    private var uploadAttachmentInfo: UpAttachmentInfo? = null

    /**
     * Keyed by position in filePaths. Upload URLs are written back into the same entries.
     */
    private val urls = ConcurrentHashMap<Int, ImgInfo>(0)

    fun publish(
        spaceId: String,
        roomId: String,
        blogType: Int,
        title: String,
        content: String,
        startTime: Long,
        endTime: Long,
        uploadFile: File? = null
    ) {
        // A title or content with sensitive words stops here, before any progress dialog appears.
        if (SensitiveWordHelper.handleSensitiveWord(title)) return
        if (SensitiveWordHelper.handleSensitiveWord(content)) return

        view?.apply {
            expansion.showProgressDialog(getString(R.string.post_ing))
            // Clearing the earlier upload and its results keeps a retry from mixing old URLs or an
            // old attachment into the new post.
            uploadUtils?.dispose()
            uploadUtils = UploadUtils()
            urls.clear()
            this@RoomPublishPresenter.uploadAttachmentInfo = null

            val filePaths = mutableListOf<String>()
            if (adapter.data.isNotEmpty()) {
                adapter.data.forEachIndexed { index, localMedia ->
                    if (localMedia.mimeType != "add_space_id") {
                        val imgPath = if (SdkVersionUtils.checkedAndroid_Q()) {
                            localMedia.androidQToPath
                        } else {
                            localMedia.path
                        }
                        if (imgPath.isNotEmpty()) {
                            val imgInfo = ImgInfo.imagePathToImgInfoWithCompress(imgPath)
                            // The key is filePaths.size before the add, so it equals this path's
                            // index in filePaths. For example, adapter [A, placeholder, B] gives
                            // urls {0:A, 1:B} and filePaths [A, B], with no gap where an entry was
                            // skipped.
                            urls[filePaths.size] = imgInfo
                            filePaths.add(imgPath)
                        }
                    }
                }
            }

            if (uploadFile != null) {
                // The attachment goes after all images, so its index is always filePaths.size - 1.
                filePaths.add(uploadFile.path)
            }

            if (filePaths.isEmpty()) {
                // With nothing to upload, the post is sent at once with no images and no
                // attachment.
                taskFinish(false, spaceId, roomId, blogType, title, content, startTime, endTime)
            } else {
                uploadUtils!!.uploadFile(filePaths, "moment") { success, map ->
                    if (success) {
                        // The callback's map is read with the same indices as filePaths, so each
                        // URL finds its ImgInfo or the attachment.
                        filePaths.forEachIndexed { index, _ ->
                            // When a file was given, it is the last uploaded path
                            if (index == filePaths.size - 1 && uploadFile != null) {
                                this@RoomPublishPresenter.uploadAttachmentInfo = UpAttachmentInfo(
                                    uploadFile.name,
                                    map[index] ?: "",
                                    "",
                                    uploadFile.length()
                                )
                            } else {
                                val imgInfo = this@RoomPublishPresenter.urls[index]
                                if (imgInfo != null) {
                                    // A missing key leaves url as null, but the entry still goes
                                    // into the post.
                                    imgInfo.url = map[index]
                                    this@RoomPublishPresenter.urls[index] = imgInfo
                                }
                            }
                        }

                        this@RoomPublishPresenter.taskFinish(false, spaceId, roomId, blogType, title, content, startTime, endTime)
                    } else {
                        // Any upload failure stops the post, and no partial result is sent.
                        this@RoomPublishPresenter.taskFinish(true, spaceId, roomId, blogType, title, content, startTime, endTime)
                    }
                }
            }
        }
    }

    /**
     * Images here already hold hosted URLs and sizes, so the post is sent without uploading. The
     * first image doubles as the cover, or null when there are none.
     */
    fun richPublish(
        richInfo: RoomRichInfo,
        spaceId: String,
        roomId: String,
    ) {
        val title = richInfo.title
        val text = richInfo.text
        val html = richInfo.html

        if (SensitiveWordHelper.handleSensitiveWord(title)) return
        if (SensitiveWordHelper.handleSensitiveWord(text)) return
        if (SensitiveWordHelper.handleSensitiveWord(html)) return

        val images = richInfo.images.map {
            ImgInfo().apply {
                url = it.src
                height = it.height
                width = it.width
            }
        } as MutableList<ImgInfo>

        val imgInfo = richInfo.images.firstOrNull()?.let {
            ImgInfo().apply {
                url = it.src
                height = it.height
                width = it.width
            }
        }

        AbsModel.getInstance(BlogModel::class.java).roomPublishRich(title, text, html,
            spaceId, roomId, imgInfo,images,object :BaseCallback<Circle.PublishRsp>(){
                override fun onFaild(msg: String) {
                    view?.expansion?.dismissProgressDialog()
                    // A forbidden word is recognised only when the error message equals the
                    // localized has_forbidden_word string.
                    if (!TextUtils.isEmpty(msg) && msg == view.getString(R.string.has_forbidden_word)) {
                        view?.hasForbiddenWord()
                    } else {
                        Utils.toast(view.getString(R.string.moment_post_fail))
                    }
                }

                override fun onSucc(rsp: Circle.PublishRsp?) {
                    // On success the saved rich draft is overwritten with an empty string.
                    VtUserCache.getInstance().saveRoomRichDraft("")
                    view?.expansion?.dismissProgressDialog()
                    view?.setResult(Activity.RESULT_OK)
                    view?.finish()
                    Utils.toast(view.getString(R.string.moment_post_ok))
                }
            })
    }

    private fun taskFinish(
        fail: Boolean,
        spaceId: String,
        roomId: String,
        blogType: Int,
        title: String,
        content: String,
        startTime: Long,
        endTime: Long
    ) {
        // This can be reached from the upload callback, so the toast is posted to the UI thread.
        if (fail) {
            view?.expansion?.dismissProgressDialog()
            view?.runOnUiThread {
                Utils.toast(view.getString(R.string.moment_post_fail))
            }
            return
        }

        // The first value in the map's iteration becomes the cover, and it is null when no image
        // was added.
        val imgInfos = urls.values.toList()
        val imgInfo = imgInfos.getOrNull(0)
        val requestModel = AbsModel.getInstance(BlogModel::class.java)
        requestModel.roomPublish(title,content,spaceId,roomId,startTime,endTime,Circle.BlogTypeEnum.forNumber(blogType),imgInfo,uploadAttachmentInfo,imgInfos,object :
            BaseCallback<Circle.PublishRsp>() {
            override fun onFaild(msg: String) {
                view?.expansion?.dismissProgressDialog()
                if (!TextUtils.isEmpty(msg) && msg == view.getString(R.string.has_forbidden_word)) {
                    view?.hasForbiddenWord()
                } else {
                    Utils.toast(view.getString(R.string.moment_post_fail))
                }
            }

            override fun onSucc(rsp: Circle.PublishRsp?) {
                view?.expansion?.dismissProgressDialog()
                val intent = Intent().apply {
                    // startTime is handed back to the caller in the result intent.
                    putExtra("startTime", startTime)
                }
                view?.setResult(Activity.RESULT_OK, intent)
                view?.finish()
                Utils.toast(view.getString(R.string.moment_post_ok))
            }
        })
    }
}
