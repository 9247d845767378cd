/*
 * Prepares images for an AI creation flow: it shrinks a local image file, cuts a centred square of
 * at most 300 pixels from a local file or a downloaded URL, saves a URL to a PNG file, and opens a
 * gender dialog before starting the image activity. The suspend functions do their file and bitmap
 * work inside withContext(Dispatchers.IO). They report failure as false or null, printing or
 * logging the exception instead of throwing it. Both crop methods use the same centring
 * arithmetic. The URL variant turns Glide's callback into a suspended result through
 * suspendCoroutine.
 */
package com.im.vt.ui.createAi

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.util.log.LogUtil
import com.im.vt.app.App
import com.im.vt.utils.BitmapDecoder
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CreateAiUtil {
    /**
     * Files of 100 KiB or less are copied unchanged. For larger files only the bounds are decoded,
     * a shrink factor is searched, and the result is written as PNG; the method returns true only
     * if the copy or the compress succeeds.
     */
    suspend fun compressImage(origin: File, target: File): Boolean {
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {
                if (!origin.canRead()) {
                    return@withContext false
                }
                if (origin.length() <= 100L * 1024) {
                    return@withContext FileUtils.copy(origin, target)
                }
                val options = BitmapFactory.Options()
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(origin.path, options)
                val height = options.outHeight
                val width = options.outWidth
                var scale = 1.0f
                //期望原始的大小，默认压缩比作为除数 scale * scale * original width * height * 2 <= 100k
                while (width * scale * height * scale * 2 > 100 * 1024) {
                    // Example: a 1000x800 image gives 1,600,000 > 102,400, so scale falls by 0.01
                    // steps until it is near 0.25. The value (1 / scale).toInt(), about 4, is then
                    // passed to decodeSampled.
                    scale -= 0.01f
                }
                // Very large images, above about 512 million pixels, can drive the loop down to
                // zero or below; those are rejected rather than divided by.
                if (scale <= 0f) {
                    return@withContext false
                }

                val bitmap =
                    BitmapDecoder.decodeSampled(origin.path, (1 / scale).toInt())
                // The compress result becomes the return value, and the bitmap is recycled only
                // after the stream is closed.
                target.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }.also { bitmap.recycle() }
            }
        }.getOrElse {
            // Any exception from reading, decoding or writing ends as false.
            it.printStackTrace()
            false
        }

    }


    /**
     * Returns targetPath when a PNG was written, otherwise null. The image is decoded at its full
     * bound size, and a centred square with side min(300, width, height) is saved.
     */
    suspend fun cropDefaultFace(originPath: String, targetPath: String): String? {
        return withContext(Dispatchers.IO) {
            // Declared outside runCatching so the trailing run block can recycle them on both the
            // success and the failure path.
            var scaleBitmap: Bitmap? = null
            var clipBitmap: Bitmap? = null
            kotlin.runCatching {
                val bound = BitmapDecoder.decodeBound(originPath)
                val originWidth = bound[0]
                val originHeight = bound[1]
                val targetFile = File(targetPath)
                var path: String? = null
                scaleBitmap =
                    Drawable.createFromPath(originPath)!!.toBitmap(
                        originWidth,
                        originHeight,
                        Bitmap.Config.ARGB_8888
                    )

                val baseSegmentLength = 300
                val clipWidth = if (originWidth > baseSegmentLength) baseSegmentLength else originWidth
                val clipHeight =
                    if (originHeight > baseSegmentLength) baseSegmentLength else originHeight
                // Example: an 800x600 image gives side 300. A 200x500 image gives side 200.
                val clipSegmentLength = if (clipWidth > clipHeight) clipHeight else clipWidth

                //原图的大小比默认规格小 不剪切了
                if (originWidth < clipSegmentLength && originHeight < clipSegmentLength) {
                    FileOutputStream(targetFile).use { scaleBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    path = targetFile.path
                } else {
                    // Centres the square. For 800x600 and side 300, clipX is 250 and clipY is 150.
                    // A dimension equal to the side gets offset 0.
                    val clipY = if (originHeight > clipSegmentLength) (originHeight - clipSegmentLength) / 2 else 0
                    val clipX = if (originWidth > clipSegmentLength) (originWidth - clipSegmentLength) / 2 else 0
                    clipBitmap =
                        ImageUtils.clip(
                            scaleBitmap!!,
                            clipX,
                            clipY,
                            clipSegmentLength,
                            clipSegmentLength
                        )
                    FileOutputStream(targetFile).use { clipBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    path = targetFile.path
                }
                path
            }.getOrElse {
                it.printStackTrace()
                LogUtil.e(it)
                null
            }.run {
                // Both bitmaps are released whatever the outcome, and the path or null from
                // getOrElse is passed through.
                scaleBitmap?.recycle()
                clipBitmap?.recycle()
                this
            }

        }

    }


    /**
     * Glide loads the URL into the target. The coroutine stays suspended until onResourceReady or
     * onLoadFailed resumes it with a path or null.
     */
    suspend fun cropDefaultFaceByUrl(context: Context, originUrl: String, targetPath: String): String? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                Glide.with(context)
                    .asBitmap()
                    .load(originUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Holds the bitmap that Glide delivered. It is never recycled here,
                            // because Glide owns it.
                            var scaleBitmap: Bitmap = resource
                            var clipBitmap: Bitmap? = null
                            kotlin.runCatching {
                                //下载到的原图的大小
                                val originWidth = resource.width
                                val originHeight = resource.height
                                val targetFile = File(targetPath)
                                val baseSegmentLength = 300
                                //原图的大小比默认规格小 不剪切了
                                if (originWidth < baseSegmentLength && originHeight < baseSegmentLength) {
                                    // Both sides below 300, for example 250x200, mean the bitmap
                                    // is written whole with no crop.
                                    FileOutputStream(targetFile).use {
                                        scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                                    }
                                    continuation.resume(targetFile.path)
                                } else {
                                    // Uses the smallest of width, height and 300 as the side. The
                                    // offsets centre that square in the downloaded bitmap.
                                    val clipSegmentLength = minOf(baseSegmentLength, originWidth, originHeight)
                                    // Example: 1080x720 gives side 300, clipY 210 and clipX 390.
                                    val clipY =
                                        if (originHeight > clipSegmentLength) (originHeight - clipSegmentLength) / 2 else 0
                                    val clipX =
                                        if (originWidth > clipSegmentLength) (originWidth - clipSegmentLength) / 2 else 0
                                    clipBitmap =
                                        ImageUtils.clip(
                                            scaleBitmap,
                                            clipX,
                                            clipY,
                                            clipSegmentLength,
                                            clipSegmentLength
                                        )
                                    FileOutputStream(targetFile).use {
                                        clipBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it)
                                    }
                                    continuation.resume(targetFile.path)
                                }
                            }.getOrElse {
                                it.printStackTrace()
                                LogUtil.e(it)
                                // Any exception while cropping or writing still resumes the
                                // coroutine, with null, so the caller is not left suspended.
                                continuation.resume(null)
                            }.run {
                                // Recycles the crop once the file is written or the write fails.
                                // The bitmap Glide delivered stays with Glide.
                                clipBitmap?.takeIf { it !== resource }?.recycle()
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed load completes with null instead of leaving the coroutine
                            // waiting.
                            continuation.resume(null)
                        }
                    })
            }
        }
    }


    /**
     * submit().get() blocks the IO thread until Glide delivers the full bitmap. skipMemoryCache
     * makes Glide bypass its memory cache for this load. App.mContext is used, so no caller
     * context is needed. The compress result is returned, and any failure yields false.
     */
    suspend fun downloadImageToFile(url: String, target: File): Boolean {
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {
                Glide.with(App.mContext)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(url)
                    .submit()
                    .get()
                    .let { bitmap ->
                        target.outputStream().use {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                    }
            }
        }.getOrElse {
            it.printStackTrace()
            false
        }
    }

    /**
     * The activity is started only from the dialog's callback. Before that, a fresh view model
     * instance is created and given the chosen gender and the public flag.
     */
    fun start(context: Context) {
        // 性别选择完成回调
        CreateAiGenderDialog(context) { gender, isPublic ->
            AiCreationViewModel.createInstance()
            AiCreationViewModel.getInstance().gender = gender
            AiCreationViewModel.getInstance().isPublic = isPublic
            context.startActivity(
                Intent(
                    context,
                    CreateAiImageActivity::class.java
                )
            )
        }.show()
    }
}
