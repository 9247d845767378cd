/*
 * Uploads a local file to an OSS bucket. prepare parses the JSON setting, builds the object key
 * and public url, reads or encrypts the file into a PutObjectRequest, and creates a client with
 * the STS credentials. The sync and async methods then send that request and report the url,
 * digest and key. expireTime and fileTypeStr are instance fields read in prepare, so they must be
 * set before an upload starts. For a plain upload, digest and key stay null.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.util.GsonUtil;
import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.im.vt.app.App;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherOutputStream;
import com.im.vt.lib.bmservice.crypto.AttachmentCipherOutputStreamFactory;
import com.im.vt.lib.bmservice.crypto.DigestingRequestBody;
import com.im.vt.lib.bmservice.crypto.Util;
import com.im.vt.model.entity.AliyunOss;
import com.im.vt.ui.chat.msg.IMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;

import okio.Buffer;

/**
 * Uploads one file to Aliyun OSS with the STS setting from /file/uploadInfo. An encrypted upload
 * sends the attachment ciphertext and reports its key and digest (hex) with the public url.
 */
public class OssUpload {
    private static final String TAG = "OssUpload";

    /**
     * Values for the encrypted argument; any value other than Encrypted uploads the plain file.
     */
    public static final int NoEncrypted = 0;
    public static final int Encrypted = 1;

    /**
     * Folder of the object in the bucket (e.g. avatar, moment).
     */
    public String fileTypeStr = "chat";

    /**
     * Passed to new Date, so it is an absolute time in epoch milliseconds, not a duration; zero or
     * a negative value sets no expiration.
     */
    private long expireTime;

    public interface OSSCompleted {
        void onSuccess(String url, String digest, String key);

        void onFailure();
    }

    public interface OSSProgress {
        void onProgress(long currentSize, long totalSize);
    }

    /**
     * Time (ms) after which the object expires; 0 keeps it.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Uploads on the calling thread and reports the result before returning.
     */
    public void sycUploadFileByAliyunOSS(String setting, String path, int encrypted, IMMessage imMessage, String domain, OSSCompleted completed, OSSProgress progress) {
        // The message id becomes the object's folder, so a message's attachment gets a stable key;
        // without an id a random UUID is used.
        String uuid = imMessage != null && !TextUtils.isEmpty(imMessage.getMessageId()) ? imMessage.getMessageId() : UUID.randomUUID().toString();
        try {
            Upload upload = prepare(setting, path, encrypted, uuid, domain, progress);
            // putObject blocks until the upload ends. Any exception from prepare or from the
            // upload, including a bad setting or a missing file, ends in onFailure.
            upload.client.putObject(upload.request);
            if (completed != null) {
                completed.onSuccess(upload.url, upload.digest, upload.key);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            if (completed != null) {
                completed.onFailure();
            }
        }
    }

    /**
     * Starts the upload in the background; the result comes on an OSS thread. An encrypted upload
     * always takes a random key, whatever isFixedSecretKey says.
     */
    public OSSAsyncTask<PutObjectResult> uploadFileByAliyunOSS(String setting, String path, int encrypted, boolean isFixedSecretKey, String uuid, String domain, OSSCompleted completed, OSSProgress progress) throws Exception {
        // Unlike the sync method, errors in prepare are thrown to the caller and onFailure is not
        // called.
        Upload upload = prepare(setting, path, encrypted, uuid, domain, progress);
        return upload.client.asyncPutObject(upload.request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (completed != null) {
                    // The callback captures upload, so the url, digest and key reported are the
                    // ones computed before sending.
                    completed.onSuccess(upload.url, upload.digest, upload.key);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.e(TAG, "upload failed " + upload.url + " " + clientException + " " + serviceException);
                if (completed != null) {
                    completed.onFailure();
                }
            }
        });
    }

    private Upload prepare(String setting, String path, int encrypted, String uuid, String domain, OSSProgress progress) throws Exception {
        AliyunOss oss = GsonUtil.toBean(setting, AliyunOss.class);
        // A setting that fails to parse, or has no bucket or endpoint, stops the upload before any
        // file is read.
        if (oss == null || TextUtils.isEmpty(oss.getBucket()) || TextUtils.isEmpty(oss.getEndpoint())) {
            throw new IllegalArgumentException("no oss setting");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new IllegalArgumentException("no file " + path);
        }
        Upload upload = new Upload();
        // Example: fileTypeStr "chat", uuid "m1" and the path /x/a.jpg give the key
        // "chat/m1/a.jpg".
        String objectKey = fileTypeStr + "/" + (TextUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid) + "/" + file.getName();
        upload.url = TextUtils.isEmpty(domain) ? "https://" + oss.getBucket() + "." + oss.getEndpoint() + "/" + objectKey
                : (domain.endsWith("/") ? domain : domain + "/") + objectKey;

        ObjectMetadata metadata = new ObjectMetadata();
        if (expireTime > 0) {
            metadata.setExpirationTime(new Date(expireTime));
        }
        if (encrypted == Encrypted) {
            // A new 64-byte secret for each upload; its hex form is returned as the key.
            byte[] secret = Util.getSecretBytes(64);
            Buffer buffer = new Buffer();
            DigestingRequestBody body;
            // The whole ciphertext is written into memory before the request is built, so the
            // digest is known once the stream closes; memory use grows with the file size.
            try (InputStream in = new FileInputStream(file)) {
                body = new DigestingRequestBody(in, new AttachmentCipherOutputStreamFactory(secret), "application/octet-stream",
                        AttachmentCipherOutputStream.getCiphertextLength(file.length()), (total, current) -> {
                });
                body.writeTo(buffer);
            }
            upload.key = PBUtil.getInstance().bytesToHexString(secret);
            upload.digest = PBUtil.getInstance().bytesToHexString(body.getTransmittedDigest());
            // readByteArray empties the buffer into the request body.
            upload.request = new PutObjectRequest(oss.getBucket(), objectKey, buffer.readByteArray(), metadata);
        } else {
            // A plain upload reads the file from its path.
            upload.request = new PutObjectRequest(oss.getBucket(), objectKey, path, metadata);
        }
        if (progress != null) {
            upload.request.setProgressCallback((request, currentSize, totalSize) -> progress.onProgress(currentSize, totalSize));
        }

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // 15 s connect and socket timeouts, with up to two retries.
        conf.setMaxErrorRetry(2);
        // A new client is made for each upload, using the temporary credentials from this setting.
        upload.client = new OSSClient(App.getContext(), oss.getEndpoint(),
                new OSSStsTokenCredentialProvider(oss.getAccessKeyId(), oss.getAccessKeySecret(), oss.getSecurityToken()), conf);
        return upload;
    }

    private static class Upload {
        OSSClient client;
        PutObjectRequest request;
        String url;
        String digest;
        String key;
    }
}
