/*
 * Creates or edits a space for SpaceInfoActivity, running each flow as a coroutine in the view's
 * lifecycleScope. Both flows first upload any local avatar or banner file and replace the path
 * with the returned URL, then call the remote SpaceModel, then save the space locally and tell the
 * view and the event bus. uploadAvatar turns a callback-based upload into a suspend call so these
 * steps run in order. A progress dialog opens at the start and is closed when a step fails or the
 * local save finishes.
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
import com.im.vt.model.SpaceModel
import com.im.vt.model.OssUpload
import com.im.vt.model.api.NetResult
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.utils.UploadloadUtils
import com.im.vt.utils.rx.subscriber.OnCompletedSubscriber
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class SpaceInfoPresenter : BasePresenter<SpaceInfoActivity>() {

    /**
     * Once the server creates the space, this fills in the id, owner fields and default room,
     * appends each returned room as a ChatInfo, saves locally and registers the group
     * conversations before the view is told.
     */
    fun createSpace(template: Long, space: SpaceData) = view.lifecycleScope.launch {
        view.expansion.shouldDelay(0).showProgressDialog("")
        // A value that is not an http URL is treated as a local file path and uploaded with
        // compression; on failure the dialog closes, a toast shows and nothing is sent to the
        // server.
        if (!space.avatar.isHttpUrl()) {
            val result = uploadAvatar(space.avatar, true)
            if (result.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            }
            space.avatar = result.data!!
        }
        // The banner is optional: null or blank skips the upload, and a local banner is uploaded
        // uncompressed.
        val banner = space.banner ?: ""
        if (banner.isNotBlank() && !banner.isHttpUrl()) {
            val result = uploadAvatar(banner, false)
            if (result.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            }
            space.banner = result.data
        }
        val result = SpaceModel.instance.createSpace(template, space)
        // A server failure only closes the dialog; unlike the upload failures, no toast is shown
        // here.
        if (result.isFailed) {
            view?.expansion?.dismissProgressDialog()
            return@launch
        }
        val rsp = result.data!!
        val spaceId = rsp.id
        val rooms = rsp.roomsInfoList
        var roomId: String = ""
        // When the server returns no rooms, roomId stays empty and that empty value is stored as
        // defaultRoomId and posted in the event.
        rooms.firstOrNull()?.conversionId?.let {
            roomId = it
        }
        val userId = VtUserCache.getInstance().identifier
        space.id = spaceId
        space.ownerId = userId
        space.identifier = userId
        space.ownerName = VtUserCache.getInstance().vtUser.lastName
        space.belong = true
        space.defaultRoomId = roomId
        rooms.forEach {
            space.rooms.add(ChatInfo.toChatInfo(userId, it))
        }
        // flatMap makes the conversations be added only after the space is saved, so onComplete
        // fires after both steps.
        SpaceModel.instance.addOrUpdateSpace(space)
            .flatMap {
                VTUIHelper.getInstance().addGroupConversionToLocal(rooms)
            }
            .subscribe(object : OnCompletedSubscriber<Boolean>() {
                override fun onComplete() {
                    // The payload is an array of the new space id followed by its default room id.
                    EventBusUtil.post("switch_space", arrayOf(spaceId, roomId))
                    view?.expansion?.dismissProgressDialog()
                    view?.onCreateSpace(space)
                }
            })
    }

    /**
     * Uses the same upload steps as createSpace, then updateSpaceDetail, and posts "refresh_space"
     * with the space id after the local save.
     */
    fun updateSpace(space: SpaceData) = view.lifecycleScope.launch {
        view.expansion.showProgressDialog("")
        if (!space.avatar.isHttpUrl()) {
            val result = uploadAvatar(space.avatar, true)
            if (result.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            }
            space.avatar = result.data!!
        }
        val banner = space.banner ?: ""
        if (banner.isNotBlank() && !banner.isHttpUrl()) {
            val result = uploadAvatar(banner, false)
            if (result.isFailed) {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view.getString(R.string.upload_failed))
                return@launch
            }
            space.banner = result.data
        }
        val result = SpaceModel.instance.updateSpaceDetail(space)
        if (result.isFailed) {
            view?.expansion?.dismissProgressDialog()
            return@launch
        }
        SpaceModel.instance.addOrUpdateSpace(space)
            .subscribe {
                EventBusUtil.post("refresh_space", space.id)
                view?.expansion?.dismissProgressDialog()
                view?.onUpdateSpace()
            }
    }

    private suspend fun uploadAvatar(iconPath: String, isCompress: Boolean): NetResult<String> {
        // Suspends until the upload callback fires and resumes with a success holding the URL or a
        // failed result.
        return suspendCoroutine { cont ->
            var path: String = iconPath
            // Decodes the file, downsamples it by sample size toward 300 by 300, writes a JPEG
            // copy with the same file name into the download directory and uploads that copy.
            if (isCompress) {
                var bitmap = BitmapFactory.decodeFile(iconPath)
                bitmap = ImageUtils.compressBySampleSize(bitmap, 300, 300)
                val newFile = File(AppConfig.getDownloadPath(), File(iconPath).name)
                ImageUtils.save(bitmap, newFile, Bitmap.CompressFormat.JPEG, true)
                path = newFile.path
            }
            UploadloadUtils.getInstance().uploadload(
                path,
                "avatar",
                object : OssUpload.OSSCompleted {
                    override fun onSuccess(url: String, digest: String?, key: String?) {
                        cont.resume(NetResult.success(url))
                    }

                    override fun onFailure() {
                        cont.resume(NetResult.failed())
                    }
                })
        }
    }
}
