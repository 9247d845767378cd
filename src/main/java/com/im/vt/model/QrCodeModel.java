package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.im.vt.app.config.ApiConfig;
import com.im.vt.model.IModel.IQrCode;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.vt.common.proto.BaseShortUrl;
import com.vt.common.proto.QrCodeOuterClass;

/**
 * QR codes kept by the server: a code is created with its content and answers with a short url
 * whose key gets the content back.
 */
public class QrCodeModel extends AbsModel implements IQrCode {

    /**
     * @param type    QRCodeHelper.TYPE_* as int
     * @param content Base64 of the QRCodeData JSON
     * @param sign    caller's unique name of the code, so the same code keeps one url
     */
    @Override
    public void createQrCode(int type, String content, String sign, BaseCallback<QrCodeOuterClass.CreateQrCodeRsp> callback) {
        createQrCode(type, content, sign, null, callback);
    }

    /**
     * @param identifier owner of a VPass share code, or null
     */
    public void createQrCode(int type, String content, String sign, String identifier, BaseCallback<QrCodeOuterClass.CreateQrCodeRsp> callback) {
        QrCodeOuterClass.CreateQrCodeReq.Builder builder = QrCodeOuterClass.CreateQrCodeReq.newBuilder();
        builder.setType(type);
        builder.setContent(content);
        builder.setSign(sign);
        if (!TextUtils.isEmpty(identifier)) {
            builder.setIdentifier(identifier);
        }
        IMClient.sendTask(ApiConfig.CREATE_QRCODE, null, builder, callback);
    }

    @Override
    public void getQrCode(String key, BaseCallback<QrCodeOuterClass.GetQrCodeRsp> callback) {
        QrCodeOuterClass.GetQrCodeReq.Builder builder = QrCodeOuterClass.GetQrCodeReq.newBuilder();
        builder.setKey(key);
        IMClient.sendTask(ApiConfig.GET_QRCODE, null, builder, callback);
    }

    /**
     * A new url (and key) for the code of key; the old one stops working.
     */
    @Override
    public void resetQrCode(String key, BaseCallback<QrCodeOuterClass.ResetQrCodeRsp> callback) {
        QrCodeOuterClass.ResetQrCodeReq.Builder builder = QrCodeOuterClass.ResetQrCodeReq.newBuilder();
        builder.setKey(key);
        IMClient.sendTask(ApiConfig.RESET_QRCODE, null, builder, callback);
    }

    /**
     * A short url that stands for content.
     */
    @Override
    public void getShortUrl(String content, BaseCallback<BaseShortUrl.GetShortUrlRsp> callback) {
        BaseShortUrl.GetShortUrlReq.Builder builder = BaseShortUrl.GetShortUrlReq.newBuilder();
        builder.setContent(content);
        IMClient.sendTask(ApiConfig.GET_SHORT_URL, null, builder, callback);
    }

    /**
     * The content behind a short url.
     */
    @Override
    public void decryptShortUrl(String content, BaseCallback<BaseShortUrl.DecryptRsp> callback) {
        BaseShortUrl.DecryptReq.Builder builder = BaseShortUrl.DecryptReq.newBuilder();
        builder.setContent(content);
        IMClient.sendTask(ApiConfig.DECRYPT_SHORT_URL, null, builder, callback);
    }
}
