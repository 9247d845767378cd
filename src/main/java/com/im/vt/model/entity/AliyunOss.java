package com.im.vt.model.entity;

/**
 * OSS upload setting (JSON from /file/uploadInfo): STS credentials, bucket, endpoint and the public
 * domain of uploaded files.
 */
public class AliyunOss {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String endpoint;
    private String domain;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
