/*
 * Declares QR code and short URL requests: creating, fetching and resetting a user's QR code, and
 * creating or decrypting short URLs, each reporting its protobuf response through the given
 * callback.
 */
package com.im.vt.model.IModel;

import com.im.vt.network.BaseCallback;
import com.vt.common.proto.BaseShortUrl;
import com.vt.common.proto.QrCodeOuterClass;

public interface IQrCode {
    void createQrCode(int i,String userId,String content,BaseCallback<QrCodeOuterClass.CreateQrCodeRsp> callback);
    void getShortUrl(String content,BaseCallback<BaseShortUrl.GetShortUrlRsp> callback);
    void decryptShortUrl(String content,BaseCallback<BaseShortUrl.DecryptRsp> callback);
    void getQrCode(String userId,BaseCallback<QrCodeOuterClass.GetQrCodeRsp> callback);
    void resetQrCode(String userId,BaseCallback<QrCodeOuterClass.ResetQrCodeRsp> callback);
}
