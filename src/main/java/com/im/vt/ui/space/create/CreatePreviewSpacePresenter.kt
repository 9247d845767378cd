/*
 * Creates a space from the preview screen by uploading local images, calling the create request,
 * then saving the result locally. createSpace runs in the activity's lifecycleScope and awaits
 * uploadAvatar, which turns the upload callback into a suspending NetResult. Upload steps run in
 * order: avatar first, then banner, and the first failure stops the flow with a toast. On success,
 * the server's id and rooms are copied into the passed SpaceData. The space and its room
 * conversations are then stored before the activity is told.
 */
package com.im.vt.ui.space.create

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ImageUtils
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.db.VtUserCache
import com.im.vt.ext.isHttpUrl
import com.im.vt.model.OssUpload
import com.im.vt.model.SpaceModel
import com.im.vt.model.api.NetResult
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.utils.UploadloadUtils
import com.im.vt.utils.rx.subscriber.OnCompletedSubscriber

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CreatePreviewSpacePresenter : BasePresenter<CreatePreviewSpaceActivity>() {

    /**
     * Suspends until the upload callback fires and resumes with the URL or a failed result. With
     * compression on, the image is downsampled against 300x300 and saved as a JPEG under the
     * download path, keeping the source file name.
     */
    private suspend fun uploadAvatar(iconPath: String, isCompress: Boolean): NetResult<String> = suspendCoroutine { continuation ->
        val file = if (isCompress) {
            File(AppConfig.getDownloadPath(), File(iconPath).name).also {
                val newBitmap = ImageUtils.compressBySampleSize(BitmapFactory.decodeFile(iconPath), 300, 300)
                ImageUtils.save(newBitmap, it, Bitmap.CompressFormat.JPEG, true)
            }
        } else File(iconPath)
        UploadloadUtils.getInstance().uploadload(file.path, "avatar", object : OssUpload.OSSCompleted {
            override fun onFailure() {
                continuation.resume(NetResult.failed())
            }

            override fun onSuccess(url: String, digest: String?, key: String?) {
                continuation.resume(NetResult.success(url))
            }
        })
    }

    /**
     * The job belongs to the activity's lifecycleScope, so it is cancelled along with that scope.
     */
    fun createSpace(template: Long, space: SpaceData): Job = view.lifecycleScope.launch {
        view.expansion.shouldDelay(0).showProgressDialog("", false)
        val iconPath = space.avatar
        // Only a local avatar path is uploaded, and it is compressed; an http URL is kept as is.
        if (!iconPath.isHttpUrl()) {
            val avatarResult = uploadAvatar(iconPath, true)
            if (avatarResult.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            } else space.avatar = avatarResult.data!!
        }
        val banner = space.banner
        // The banner is optional, so a blank banner is skipped and a local one is uploaded
        // uncompressed.
        if (!banner.isNullOrBlank() && !banner.isHttpUrl()) {
            val bannerResult = uploadAvatar(banner, false)
            if (bannerResult.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            } else space.banner = bannerResult.data
        }
        val spaceResult = SpaceModel.instance.createSpace(template, space)
        // A failed create request only dismisses the dialog, with no toast.
        if (spaceResult.isFailed) {
            view?.expansion?.dismissProgressDialog()
        } else {
            val result = spaceResult.data!!
            val spaceId = result.id
            val roomsInfoList = result.roomsInfoList
            // The first returned room becomes the default room, or an empty id when the list is
            // empty.
            val defaultId = roomsInfoList.firstOrNull()?.conversionId ?: ""
            val identifier = VtUserCache.getInstance().identifier
            val lastName = VtUserCache.getInstance().vtUser.lastName
            space.id = spaceId
            space.ownerId = identifier
            space.identifier = identifier
            space.ownerName = lastName
            space.belong = true
            space.defaultRoomId = defaultId
            for (info in roomsInfoList) space.rooms.add(ChatInfo.toChatInfo(identifier, info))
            // Local conversations are added only after the space is saved, and the event and
            // callback wait for both steps.
            SpaceModel.instance.addOrUpdateSpace(space).flatMap {
                VTUIHelper.getInstance().addGroupConversionToLocal(roomsInfoList)
            }.subscribe(object : OnCompletedSubscriber<Boolean?>() {
                override fun onComplete() {
                    EventBusUtil.post("switch_space", spaceId, defaultId)
                    view?.expansion?.dismissProgressDialog()
                    view?.onCreateSpace(space)
                }
            })
        }
    }
}
