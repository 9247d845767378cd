/*
 * Drives the share screen, which shows a list of registration codes and a QR code image. On view
 * creation it adds the header and footer, renders a QR code for the share URL cached in
 * VtUserCache, requests the code list and passes item taps to the activity. The list request turns
 * each protocol code into an entity holding its status and code, then hands the list to initData,
 * which replaces the adapter contents. The key field links the QR methods: showQRcode2 and
 * resetQrcode store a key taken from the server URL, and resetQrcode sends nothing until a
 * non-empty key is stored. Each bitmap subscription is registered through addDisposable.
 */
package com.im.vt.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.QrCodeModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.entity.RegisterCodeEntity;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.QrCodeOuterClass;
import com.vt.common.proto.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BmShareActivityPresenter extends NavigationListActivityPresenter<BmShareActivity, RegisterCodeEntity> {

    /**
     * Identifier of the current QR code: the key query parameter of the last URL returned, or the
     * whole URL when it has none; resetQrcode sends it back to the server.
     */
    protected String key;
    /**
     * Full URL from the last successful createQrCode response in showQRcode2.
     */
    protected String shareUrl;
    @Override
    public void onCreateView(@NonNull BmShareActivity view) {
        super.onCreateView(view);
        getView().addHeaderAndFooter();
        // The QR image and the code list are requested independently; neither waits for the other.
        showQRcode();
        getRegisterCodeList();
        getAdapter().setOnItemClickListener(i -> {
            // The click index i is passed straight to getItem, so it is used as an adapter
            // position.
            RegisterCodeEntity entity = getAdapter().getItem(i);
            getView().clickItem(entity);
        });
    }

    public void getRegisterCodeList() {
        AbsModel.getInstance(UserModel.class).getRegisterCodeList(new BaseCallback<User.GetRegisterCodeListRsp>() {
            @Override
            public void onSucc(User.GetRegisterCodeListRsp rsp) {
                // An empty response leaves the adapter untouched, so codes already on screen stay
                // there instead of being cleared.
                if (rsp.getRegisterCodeCount() > 0) {
                    List<RegisterCodeEntity> codeEntities = new ArrayList<>();
                    for (User.RegisterCode code : rsp.getRegisterCodeList()) {
                        RegisterCodeEntity entity = new RegisterCodeEntity();
                        // status holds the raw number from getStatusValue, not the enum constant.
                        entity.status = code.getStatusValue();
                        entity.code  = code.getCode();
                        codeEntities.add(entity);
                    }
                    initData(codeEntities);
                }
            }
        });
    }

    public void initData(List<RegisterCodeEntity> codeEntities) {
        // Clearing first makes each call replace the list rather than append to it; a null or
        // empty list leaves the adapter empty.
        getAdapter().clear();
        if (codeEntities != null && codeEntities.size() > 0) {
            getAdapter().addAll(codeEntities);
        }
    }

    public void resetQrcode() {
        // No request is sent until showQRcode2 or an earlier reset has stored a key.
        if (!TextUtils.isEmpty(key)) {
            AbsModel.getInstance(QrCodeModel.class).resetQrCode(key, new BaseCallback<QrCodeOuterClass.ResetQrCodeRsp>() {

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                }

                @Override
                public void onFaild(String msg) {
                    super.onFaild(msg);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSucc(QrCodeOuterClass.ResetQrCodeRsp rsp) {
                    // An empty URL counts as a failure and closes the screen.
                    if (!TextUtils.isEmpty(rsp.getUrl())) {
                        Uri url = Uri.parse(rsp.getUrl());
                        // Example: if the URL's query is key=abc, the stored key becomes abc; if
                        // the URL has no key parameter, the whole URL is stored instead.
                        String parameter = url.getQueryParameter("key");
                        if (TextUtils.isEmpty(parameter)) {
                            parameter = rsp.getUrl();
                        }
                        key = parameter;
                        // The QR image encodes the full URL, not the extracted key.
                        addDisposable(QRCodeHelper.getInstance().createQRCodeWithLogo(getView(), rsp.getUrl()).subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                // The view may already be gone when the bitmap arrives, hence the
                                // null check.
                                if (getView() != null) {
                                    getView().showQRCode(bitmap);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    // If the new QR code cannot be rendered, the screen closes.
                                    getView().finish();
                                }
                            }
                        }));
                    }else {
                        getView().finish();
                    }
                }
            });
        }
    }

    public void showQRcode() {
        // Uses the share URL already cached in VtUserCache, so no server call is made; rendering
        // errors are ignored and no image is shown.
        addDisposable(QRCodeHelper.getInstance().createQRCodeWithLogo(getView(), VtUserCache.getInstance().getShareUrl()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                getView().showQRCode(bitmap);
            }
        }, e -> {

        }));
    }


    public void showQRcode2() {
        // Runs only when the cache exists and holds a non-empty user identifier.
        if (VtUserCache.getInstance() != null && !TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())) {
            QRCodeData qrCodeData = new QRCodeData();
            HashMap<String, String> parameters = new HashMap<>();
            qrCodeData.setType(QRCodeHelper.TYPE_SHARE);
            parameters.put(QRCodeHelper.QR_IDENTIFIER, VtUserCache.getInstance().getIdentifier());
            qrCodeData.setParameters(parameters);
            // The content encodes the share type and the user identifier as parameters; getType
            // returns a string that Integer.parseInt turns into the request's type number, so it
            // must contain only digits.
            String qrCodeContent = QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData);
            // The third argument is the user identifier with an _share suffix.
            AbsModel.getInstance(QrCodeModel.class).createQrCode(Integer.parseInt(qrCodeData.getType()), qrCodeContent, VtUserCache.getInstance().getIdentifier() + "_share", new BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                }

                @Override
                public void onFaild(String msg) {
                    super.onFaild(msg);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSucc(QrCodeOuterClass.CreateQrCodeRsp rsp) {
                    // Unlike resetQrcode, an empty URL here is ignored and the screen stays open.
                    if (!TextUtils.isEmpty(rsp.getUrl())) {
                        Uri url = Uri.parse(rsp.getUrl());
                        String parameter = url.getQueryParameter("key");
                        if (TextUtils.isEmpty(parameter)) {
                            parameter = rsp.getUrl();
                        }
                        key = parameter;
                        shareUrl = rsp.getUrl();
                        Disposable disposable = QRCodeHelper.getInstance().createQRCodeWithLogo(getView(), shareUrl).subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (getView() != null) {
                                    getView().showQRCode(bitmap);
                                }

                            }
                        }, e -> {

                        });
                        addDisposable(disposable);
                    }
                }
            });
        }
    }
}
