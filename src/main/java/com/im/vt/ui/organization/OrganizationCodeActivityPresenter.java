/*
 * Builds the organization QR code for OrganizationCodeActivity. When the presenter is attached to
 * its view, it reads the same "organization" extra. If the extra is present, showQRcode packs the
 * current user's identifier and the invite code into a QRCodeData, encodes it and asks QrCodeModel
 * to create a code on the server. The returned URL is rendered into a bitmap through an Rx stream
 * that ends in the view's showQRCode. Network errors go to the base callback and rendering errors
 * are only logged, so the image stays empty.
 */
package com.im.vt.ui.organization;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.QrCodeModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.QrCodeOuterClass;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class OrganizationCodeActivityPresenter extends BasePresenter<OrganizationCodeActivity> {

    public void showQRcode(final OrganizationDetail organizationDetail) {
        final QRCodeData qrCodeData = new QRCodeData();
        HashMap<String, String> paras = new HashMap<String, String>();

        qrCodeData.setType(QRCodeHelper.TYPE_ORFANIZATION_CODE);
        paras.put(QRCodeHelper.QR_IDENTIFIER, VtUserCache.getInstance().getIdentifier());
        paras.put(QRCodeHelper.QR_COMPANYCODE, organizationDetail.getInviteCode());
        qrCodeData.setParameters(paras);
        String content = QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData);
        // The type string is parsed back to an int, so a non-numeric type constant would throw
        // NumberFormatException here. The third argument joins identifier and invite code with an
        // underscore: user "u1" and code "AB12" give "u1_AB12".
        AbsModel.getInstance(QrCodeModel.class).createQrCode(Integer.parseInt(qrCodeData.getType()), content, VtUserCache.getInstance().getIdentifier() + "_" + organizationDetail.getInviteCode(), new BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSucc(QrCodeOuterClass.CreateQrCodeRsp createQrCodeRsp) {
                // An empty URL ends the flow with no image and no message.
                if (!TextUtils.isEmpty(createQrCodeRsp.getUrl())) {
                    QRCodeHelper.getInstance().createQRCodeWithDefCommon(createQrCodeRsp.getUrl())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    getView().showQRCode(bitmap);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A rendering failure is only logged; the QR view stays blank.
                                    Log.e("OrganizationCode", "Failed to render QR bitmap", throwable);
                                }
                            });
                }

            }

            // Both error hooks only defer to BaseCallback and add no UI of their own.
            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
            }

            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
            }


        });

    }

    @Override
    public void onCreateView(@NonNull OrganizationCodeActivity view) {
        super.onCreateView(view);
        OrganizationDetail organizationDetail = (OrganizationDetail) getView().getIntent().getSerializableExtra("organization");
        // Without an organization the activity finishes itself; nothing to encode
        if (organizationDetail == null) {
            return;
        }
        showQRcode(organizationDetail);

    }

}
