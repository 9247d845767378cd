/*
 * Holds the state of an AI image creation screen: LiveData for the cropped original image, the
 * thumbnail avatar path and the chosen style, plus two cache Uris in the app's external cache
 * directory. Each cache getter builds a timestamped png Uri on first call, stores it, and returns
 * that same Uri on every later call for this ViewModel. clearCache deletes the files behind both
 * Uris. getImageStyleList turns a callback-based network request into a suspend call that yields
 * null on any failure.
 */
package com.im.vt.ui.createAi

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileUtils
import com.common.util.log.LogUtil
import com.im.vt.app.App
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAiImageVM : ViewModel() {
    // 原图预览裁切图片Uri
    val originCroppedImage = MutableLiveData<String>()

    // 缩略图头像当期的文件路径
    val thumbAvatarFilePath = MutableLiveData<String>()

    // 当前选中的角色风格
    val selectedImageStyle = MutableLiveData<String>()

    // 头像Uri缓存路径
    private var avatarCache: Uri? = null

    // 裁切后的原图Uri
    private var croppedOriginCache: Uri? = null

    /**
     * JvmName gives this getter a JVM name that does not clash with the getAvatarCacheUri()
     * function, which has the same default accessor signature.
     */
    @get:JvmName("avatarCacheUri")
    val avatarCacheUri: Uri? get() = getAvatarCacheUri()

    @get:JvmName("croppedOriginImageCacheUri")
    val croppedOriginImageCacheUri: Uri? get() = getCroppedOriginImageCacheUri()

    /**
     * 清除缓存
     */
    fun clearCache() {
        // The stored Uris are not reset here, so later getter calls return the same paths again.
        FileUtils.delete(getAvatarCacheUri()?.toFile())
        FileUtils.delete(getCroppedOriginImageCacheUri()?.toFile())
    }

    /**
     * 获取头像cache路径
     */
    fun getAvatarCacheUri(): Uri? = if (avatarCache != null) avatarCache else {
        // The name embeds the current millis, and the result is stored only when non-null, so a
        // failed attempt is retried on the next call.
        try {
            val fileName = "avatar_" + System.currentTimeMillis() + ".png"
            val uri: Uri? = Uri.fromFile(File(App.mContext.externalCacheDir, fileName))
            uri
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e("创建AI头像缓存文件夹失败", e)
            null
        }?.also {
            avatarCache = it
        }
    }

    /**
     * 获取裁切原图cache路径
     */
    fun getCroppedOriginImageCacheUri(): Uri? = if (croppedOriginCache != null) croppedOriginCache else {
        // Same pattern as the avatar Uri, with its own prefix and field, so the two files never
        // share a path.
        try {
            val fileName = "cropped_origin_" + System.currentTimeMillis() + ".png"
            val uri: Uri? = Uri.fromFile(File(App.mContext.externalCacheDir, fileName))
            uri
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e("创建原图缓存文件夹失败", e)
            null
        }?.also {
            croppedOriginCache = it
        }
    }

    /**
     * 获取图片风格列表
     */
    suspend fun getImageStyleList(): List<ImageStyleItem>? = try {
        // The request runs on the IO dispatcher, and suspendCoroutine suspends until one of the
        // callbacks below resumes it.
        withContext(Dispatchers.IO) {
            // The style list is requested for the gender that the shared AiCreationViewModel maps
            // to the server value.
            suspendCoroutine<List<ImageStyleItem>?> { continuation ->
                AiChatModel.getInstance().getImageStyleList(AiCreationViewModel.getInstance().mapGender2Server(), object : BaseCallback<AiBodyOuterClass.GetAiBodyStylesRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        // A server error code resumes with null, the same result the caller gets
                        // for a thrown exception.
                        continuation.resume(null)
                    }

                    override fun onSucc(rsp: AiBodyOuterClass.GetAiBodyStylesRsp?) {
                        // A null response or list gives null; otherwise each proto item becomes an
                        // ImageStyleItem with its id, name and url.
                        continuation.resume(rsp?.stylesList?.map { item ->
                            ImageStyleItem(item.id, item.name, item.url)
                        })
                    }
                })
            }
        }
    } catch (e: Throwable) {
        // Any Throwable from the request is logged and turned into null, so callers only need a
        // null check.
        e.printStackTrace()
        LogUtil.e(e)
        null
    }
}
