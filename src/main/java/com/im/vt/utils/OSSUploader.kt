/*
 * Uploads a local file to an object storage bucket and computes content hashes of URIs. putObject
 * first asks the server for upload settings through a callback bridged into a coroutine. It then
 * parses those settings into an endpoint, a bucket and temporary credentials, and performs a
 * blocking put on the IO dispatcher. It returns the key, a URL and the SDK result. getFileHash
 * does not depend on putObject: it streams a content URI through a message digest and returns the
 * hash bytes, or null on failure.
 */
package com.im.vt.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.framework.mvp.model.AbsModel
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import com.im.vt.model.ChatModel
import com.im.vt.model.entity.AliyunOss
import com.im.vt.network.BaseCallback
import com.vt.common.proto.FileSystem
import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object OSSUploader {

    /**
     * Each constant's name becomes the first segment of the object key, so CACHE gives keys under
     * "cache/" once the key is lowercased.
     */
    enum class ObjectType {
         CACHE, AI_CREATOR_VOICE
    }

    /**
     * Holds the lowercased key actually uploaded, a URL built from bucket, endpoint and that key,
     * and the SDK's raw result.
     */
    data class MyPutObjectResult(
        val objectKey: String,
        val objectUrl: String,
        val result: PutObjectResult,
        )
    /**
     * The SDK put blocks, which is why the work runs inside withContext(Dispatchers.IO). A failed
     * settings request throws a plain Exception, and SDK exceptions from the put propagate to the
     * caller.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun putObject(type: ObjectType, objectName: String, path: String): MyPutObjectResult {
        return withContext(Dispatchers.IO) {
            // Both callbacks resume the continuation, a failure with null, so the two ways of
            // failing meet at one null check below.
            val uploadInfo = suspendCoroutine<FileSystem.GetUploadInfoRsp?> { cont ->

                val req = FileSystem.GetUploadInfoReq.newBuilder()
                req.msg = VtUserCache.getInstance().token
                AbsModel.getInstance(ChatModel::class.java).getUploadInfo(req, object :
                    BaseCallback<FileSystem.GetUploadInfoRsp?>() {
                    override fun onSucc(rsp: FileSystem.GetUploadInfoRsp?) {
                        cont.resume(rsp)
                    }

                    override fun onFaild(msg: String) {
                        cont.resume(null)
                    }
                })
            }
            // Both a failure callback and a successful but null response end up here as the same
            // generic exception.
            uploadInfo ?: throw Exception("getUploadInfo Failed")

            // The response's setting field is JSON holding the bucket, the endpoint and the access
            // key, secret and token used below.
            val oss = AppUtil.fromJson(uploadInfo.setting, AliyunOss::class.java)
            val conf = ClientConfiguration()
            // Timeouts are in milliseconds: 15 seconds each for connecting and for socket reads.
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2

            OSSLog.enableLog()
            val credentialProvider = OSSStsTokenCredentialProvider(oss.accessKeyId, oss.accessKeySecret, oss.securityToken)
            // A new client is built on every call from the freshly fetched credentials, and
            // nothing is kept between uploads.
            val ossClient = OSSClient(App.getContext(), oss.endpoint, credentialProvider, conf)
            val objectMeta = ObjectMetadata()
            // The public-read ACL is requested through this metadata header on the request.
            objectMeta.addUserMetadata("x-oss-object-acl", "public-read")
            val ossPath = type.name + "/" + objectName
            // For example, type CACHE with objectName "Voice/A.mp3" gives the key
            // "cache/voice/a.mp3". The same key is used for both the request and the returned URL.
            val ossPathLC = ossPath.lowercase(Locale.getDefault())
            val put = PutObjectRequest(oss.bucket, ossPathLC, path, objectMeta)
            val objectUrl = "https://${oss.bucket}.${oss.endpoint}/${ossPathLC}"
            val pr = ossClient.putObject(put)
            MyPutObjectResult(ossPathLC, objectUrl, pr)
        }
    }

    /**
     * Returns null when the URI is null, the algorithm name is unknown to MessageDigest, or
     * reading fails with an IOException.
     */
    fun getFileHash(context: Context, file: Uri?, algorithm: String): ByteArray? {
        if (file == null) return null
        val contentResolver: ContentResolver = context.contentResolver
        var inputStream: InputStream? = null

        var digestInputStream: DigestInputStream? = null
        try {
            inputStream = contentResolver.openInputStream(file)
            val messageDigest = MessageDigest.getInstance(algorithm)
            digestInputStream = DigestInputStream(inputStream, messageDigest)
            // The loop discards the bytes it reads. Reading only pushes the whole stream through
            // the digest, 256 KiB at a time.
            val buffer = ByteArray(256 * 1024)
            while (digestInputStream.read(buffer) != -1) {
            }
            return digestInputStream.messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the DigestInputStream also closes the stream it wraps. If wrapping never
            // happened, the raw stream is closed instead.
            try {
                (digestInputStream ?: inputStream)?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
