/*
 * Downloads blog attachments into the app's download folder on a pool of three worker threads, and
 * reports status changes and byte progress to the room blog attachment observable. addDownloadTask
 * first looks for an already downloaded file under the same resolved name; if one exists, it marks
 * the attachment transferred and reports success without any network call. Otherwise it records
 * one DownloadTask per blog id in a concurrent map and queues it. The task runs download, which
 * streams the HTTP body into a ".part" file and renames it to the target name. The map entry is
 * removed on success and on failure, so a later call for the same blog id can start again.
 */
package com.im.vt.ui.space.room.blog

import android.webkit.MimeTypeMap
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.app.App
import com.im.vt.app.config.AppConfig
import com.im.vt.lib.bmservice.crypto.ProgressListener
import com.im.vt.lib.bmservice.crypto.PushNetworkException
import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class RoomBlogAttachManager : AbsModel() {
    private val TAG = "RoomBlogAttachManager"

    /**
     * At most three attachments download at once; further tasks wait in the executor's queue.
     */
    private val executorService: ExecutorService = Executors.newFixedThreadPool(3)

    /**
     * Queued or running tasks keyed by blog id. While an entry exists, addDownloadTask ignores any
     * other attachment with the same blog id.
     */
    private val taskConcurrentHashMap: ConcurrentHashMap<Long, DownloadTask> = ConcurrentHashMap()

    /**
     * Returns at once; the download itself runs on a pool thread. A call for a blog id that
     * already has a task changes nothing, not even the status.
     */
    fun addDownloadTask(attachInfo: UpAttachmentInfo) {
        LogUtil.d(TAG, "addDownloadTask  " + attachInfo.attachStatus)

        // 检查文件是否存在
        if (checkAttachFileExists(attachInfo)) {
            LogUtil.d(
                TAG,
                "addDownloadTask  checkAttachFileExists getName  , getAttachStatus : " + attachInfo.attachStatus
            )
            // filePath was already set by checkAttachFileExists. Observers are notified on the
            // caller's thread here, not on a pool thread.
            attachInfo.attachStatus = AttachStatus.transferred
            uploadOrDownLoadSuccess(attachInfo)
            return
        }
        if (!taskConcurrentHashMap.containsKey(attachInfo.blogId)) {
            // Observers do not hear of this value until download assigns it again and notifies
            // from the worker thread.
            attachInfo.attachStatus = AttachStatus.transferring;
            val task = DownloadTask(attachInfo)
            taskConcurrentHashMap[attachInfo.blogId] = task

            executorService.execute(task)
        }
    }

    private fun removeDownloadTask(attachInfo: UpAttachmentInfo) {
        taskConcurrentHashMap.remove(attachInfo.blogId)
    }

    /**
     * Reached from pool threads after the task has left the map, so a retry through
     * addDownloadTask can queue a new task.
     */
    @Synchronized
    private fun downLoadFaild(attachInfo: UpAttachmentInfo) {
        LogUtil.d(TAG, "downLoadFaild")
        attachInfo.attachStatus = AttachStatus.fail
        VTUIHelper.getInstance().roomBlogAttachObservable.notifyBlogAttachStatusToObserver(attachInfo)
    }

    /**
     * Shared by the cached-file path and the end of download. The map entry is removed before
     * observers are notified, so an observer reacting to the new status can already queue another
     * download for the same blog.
     */
    private fun uploadOrDownLoadSuccess(attachInfo: UpAttachmentInfo) {
        LogUtil.d(TAG, "DownLoadSuccess  : " + attachInfo.attachStatus.name)
        removeDownloadTask(attachInfo)
        VTUIHelper.getInstance().roomBlogAttachObservable.notifyBlogAttachStatusToObserver(attachInfo)
    }

    /**
     * Any exception from download, whether an HTTP error, an I/O error or a failed rename, ends in
     * the fail status. Each progress report carries the blog id and URL so observers can tell
     * attachments apart.
     */
    inner class DownloadTask(private val attachInfo: UpAttachmentInfo) : Runnable {
        override fun run() {
            try {
                download(attachInfo,
                    ProgressListener { total, progress ->
                        LogUtil.d(TAG, "total : $total ,progress : $progress")

                        val blogAttachmentProgress = BlogAttachmentProgress(attachInfo.blogId, attachInfo.url, progress, total)
                        VTUIHelper.getInstance().roomBlogAttachObservable.notifyAttachmentProgressToObserver(blogAttachmentProgress)
                    })
            } catch (e: Exception) {
                LogUtil.d(
                    TAG,
                    "startDownloadTask 失败 Exception " + e.message +  " , getName  , getAttachStatus : " + attachInfo.attachStatus
                )
                removeDownloadTask(attachInfo)
                downLoadFaild(attachInfo)
            }
        }
    }

    @Throws(Exception::class)
    private fun download(attachInfo: UpAttachmentInfo, listener: ProgressListener?) {
        LogUtil.d(TAG, "download  : ")

        attachInfo.attachStatus = AttachStatus.transferring
        VTUIHelper.getInstance().roomBlogAttachObservable.notifyBlogAttachStatusToObserver(attachInfo)

        // Uses the same name resolution as checkAttachFileExists, so a finished download is found
        // by the cache check the next time.
        val dFileName = FileUtils.getFileName(AppConfig.getDownloadPath(), attachInfo.name, attachInfo.suffix)

        val target = File("${AppConfig.getDownloadPath()}/$dFileName")
        // Data is written to a side file and moved to the target name only once it is complete.
        val file = File(target.path + ".part")
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs()
        }
        // A .part file left from an earlier attempt is deleted here. The FileOutputStream opened
        // below creates the file again, so writing always starts from an empty file.
        if (!file.exists()) {
            file.createNewFile()
        } else {
            file.delete()
        }
        val binaryData = FileOutputStream(file)
        try {
            val builder = Request.Builder().url(attachInfo.url).get()

            val client = OkHttpClient().newBuilder().build()

            val call = client.newCall(builder.build())

            // Blocks the pool thread until the response headers arrive. The inner finally closes
            // the response and the outer finally closes the file stream, even when an exception is
            // thrown.
            val responseBody = call.execute()
            try {
                // The PushNetworkException is caught by DownloadTask.run, which reports the
                // failure.
                if (!responseBody.isSuccessful) throw PushNetworkException("Download failed!")

                val body = responseBody.body() ?: throw PushNetworkException("No response body!")

                val binaryReader = body.byteStream()
                val buffer = ByteArray(4096)
                var done = false
                var bytesRead: Int
                var totalRead = 0
                // Starts at the current time, so no time-based report is sent until more than a
                // second has passed.
                var nextPercentReport = System.currentTimeMillis()
                // start the reading loop
                while (!done) {
                    bytesRead = binaryReader.read(buffer, 0, buffer.size)
                    if (bytesRead == -1) {
                        done = true
                    } else {
                        // write to sink
                        binaryData.write(buffer, 0, bytesRead)
                        totalRead += bytesRead

                        // report progress at most once per second, and once the whole body has been read
                        if (System.currentTimeMillis() - nextPercentReport > 1000 || totalRead.toLong() == body.contentLength()) {
                            nextPercentReport = System.currentTimeMillis()
                            listener?.onAttachmentProgress(body.contentLength(), totalRead.toLong())
                        }
                    }
                }
                binaryReader.close()
                binaryData.flush()
            } finally {
                responseBody.close()
            }
        } finally {
            binaryData.close()
        }
        // The rename happens only after both streams are closed. If it fails, the attachment is
        // reported as failed.
        if (!file.renameTo(target)) throw PushNetworkException("Rename failed!")

        attachInfo.filePath = target.absolutePath
        attachInfo.attachStatus = AttachStatus.transferred
        FileUtils.broadcastFile(App.getContext(), target.absolutePath)
        uploadOrDownLoadSuccess(attachInfo)
    }

    /**
     * Has a side effect: on a hit, it stores the file's absolute path in attachInfo.filePath.
     */
    fun checkAttachFileExists(attachInfo: UpAttachmentInfo): Boolean {
        val name: String? = attachInfo.name
        val suffix: String? = attachInfo.suffix
        val dFileName = FileUtils.getFileName(AppConfig.getDownloadPath(), name, suffix)
        val file = File("${AppConfig.getDownloadPath()}/$dFileName")
        if (file.exists()) {
            attachInfo.filePath = file.absolutePath
            return true
        }
        return false
    }

    companion object {
        /**
         * Returns the instance held by AbsModel for this class, so tasks and the in-flight map are
         * shared by every caller.
         */
        fun getInstance(): RoomBlogAttachManager =
            AbsModel.getInstance(RoomBlogAttachManager::class.java) as RoomBlogAttachManager
    }
}

/**
 * The MIME type to open a downloaded attachment with: from the file's extension, or the
 * attachment's suffix when the file has none, with a generic type when it is unknown.
 */
fun UpAttachmentInfo.mimeType(): String = MimeTypeMap.getSingleton()
    .getMimeTypeFromExtension(File(filePath).extension.ifEmpty { suffix.trimStart('.') }.lowercase()) ?: "*/*"
