/*
 * Builds QR code payloads for groups, private chats, space room invites and safe-code exchanges,
 * registers each payload with the server, and renders the returned URL as a bitmap on
 * QRCodeActivity. Each builder fills a QRCodeData with a type and a parameter map and passes it to
 * showQRcode, which encodes it, calls QrCodeModel.createQrCode and, on success, stores the URL's
 * key in the key field. resetQrcode relies on that stored key, so it can only run after a
 * successful creation. saveViewBitmap writes a snapshot of a view to the album off the main
 * thread. Every callback checks getView() first, because the activity may be gone by the time it
 * fires.
 */
package com.im.vt.ui.qrcode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.Constant;
import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.QrCodeModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.listener.SafeCodeListener;
import com.im.vt.utils.ImageExt;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.MD5Util;
import com.vt.common.proto.QrCodeOuterClass;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class QRCodePresenter extends BasePresenter<QRCodeActivity> {

    /**
     * Holds the "key" query value of the last URL the server returned, or the whole URL when it
     * has no such value; both success paths write it and resetQrcode reads it.
     */
    protected String key;

    /**
     * A conversation id wins over a user id: if both are given, the result is a group code with
     * userId recorded as the inviter. If both are empty, no type is set and the map stays empty.
     */
    public void createQRCode(String conversationId, String userId, String title) {
        QRCodeData qrCodeData = new QRCodeData();
        HashMap<String, String> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(conversationId)) {
            qrCodeData.setType(QRCodeHelper.TYPE_GROUP);
            parameters.put(QRCodeHelper.QR_CONVERSATIONID, conversationId);
            parameters.put(QRCodeHelper.QR_INVITERID, userId);
        } else if (!TextUtils.isEmpty(userId)) {
            qrCodeData.setType(QRCodeHelper.TYPE_PRIVATE);
            parameters.put(QRCodeHelper.QR_IDENTIFIER, userId);
        }
        qrCodeData.setParameters(parameters);
        showQRcode(qrCodeData, title);
    }

    public void createRoomInviteQrCode(String spaceId, String spaceName, String spaceAvatar, String userName, String roomId, String roomName, String inviteId) {
        QRCodeData qrCodeData = new QRCodeData();
        qrCodeData.setType(QRCodeHelper.TYPE_SPACE_INVITE);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(QRCodeHelper.QR_SPACE_ID, spaceId);
        parameters.put(QRCodeHelper.QR_SPACE_NAME, spaceName);
        parameters.put(QRCodeHelper.QR_SPACE_AVATAR, spaceAvatar);
        parameters.put(QRCodeHelper.QR_OWNER_NAME, userName);
        parameters.put(QRCodeHelper.QR_CONVERSATIONID, roomId);
        parameters.put(QRCodeHelper.QR_ROOM_NAME, roomName);
        parameters.put(QRCodeHelper.QR_INVITERID, inviteId);
        qrCodeData.setParameters(parameters);
        // Instead of a display title, the name sent to the server is the MD5 digest of the same
        // encoded string that showQRcode sends as content.
        showQRcode(qrCodeData, MD5Util.getMD5String(getEncodeQRCodeContent(qrCodeData)));
    }

    public void createCodeQRCode(String safeCode, String name, String avatar) {
        // The safe-code QR is built only after UserModel resolves safeCode to an identity key; on
        // failure nothing is created.
        AbsModel.getInstance(UserModel.class).getIdentityKey(safeCode, new SafeCodeListener() {
            @Override
            public void onFaild(String back) {
                if (getView() == null) {
                    return;
                }

                // A message from the server is shown as is; only an empty one falls back to the
                // generic localized error.
                if (!TextUtils.isEmpty(back)) {
                    Utils.toast(back);
                } else {
                    Utils.toast(getView().getString(R.string.get_qr_code_err));
                }
            }

            @Override
            public void onSucc(String safe) {
                 if (getView() == null) {
                     return;
                 }
                QRCodeData qrCodeData = new QRCodeData();
                HashMap<String, String> parameters = new HashMap<>();
                qrCodeData.setType(QRCodeHelper.TYPE_CODE);
                // The payload links the current user (from) to the scanned safe code (to), and
                // carries the value returned by getIdentityKey.
                parameters.put(QRCodeHelper.QR_FROM, VtUserCache.getInstance().getIdentifier());
                parameters.put(QRCodeHelper.QR_TO, safeCode);
                parameters.put(QRCodeHelper.QR_SCAMMABLE, safe);
                qrCodeData.setParameters(parameters);
                // Here the avatar string fills the name argument of showQRcode.
                showQRcode(qrCodeData, avatar);
                // The view gets the JSON form of the payload, not the encoded content that was
                // sent to the server.
                getView().showQRSafeCode(safe, qrCodeData.toJson());
            }
        });
    }


    /**
     * Both showQRcode and the invite-name digest go through this method, so they see the same
     * string.
     */
    public String getEncodeQRCodeContent(QRCodeData qrCodeData) {
        return QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData);
    }

    public void showQRcode(QRCodeData qrCodeData, String name) {
        String content = getEncodeQRCodeContent(qrCodeData);
        // The dialog is shown before the request, and every result path below dismisses it
        // whenever the view still exists.
        getView().getExpansion().showProgressDialog("");
        // The type string is parsed as an int, so a non-numeric type throws NumberFormatException
        // after the dialog has been shown and before any request is sent.
        AbsModel.getInstance(QrCodeModel.class).createQrCode(Integer.parseInt(qrCodeData.getType()), content, name, new BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSucc(QrCodeOuterClass.CreateQrCodeRsp result) {
                if (!TextUtils.isEmpty(result.getUrl()) && getView() != null) {
                    // For example, a URL ending in "?key=abc" stores "abc"; a URL without a key
                    // parameter is stored whole.
                    String bitmapKey = Uri.parse(result.getUrl()).getQueryParameter("key");
                    key = TextUtils.isEmpty(bitmapKey) ? result.getUrl() : bitmapKey;
                    // The bitmap is rendered asynchronously from the full URL, not from the key.
                    // The subscription is registered with the presenter so it can be disposed
                    // along with it.
                    Disposable disposable = QRCodeHelper.getInstance()
                            .createQRCodeWithDefCommon(result.getUrl())
                            .subscribe(bitmap -> {
                                if (null != getView()) {
                                    getView().getExpansion().dismissProgressDialog();
                                    getView().showQRCode(bitmap);
                                }
                            }, e -> {
                                if (null != getView()) {
                                    getView().getExpansion().dismissProgressDialog();
                                    // Hands the localized message to BaseCallback's own failure
                                    // handling.
                                    super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                                }
                            });
                    addDisposable(disposable);
                } else if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                }
            }

            @Override
            public void onFaild(String back) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    // As in createCodeQRCode, a server message is preferred and an empty one falls
                    // back to the generic text.
                    super.onFaild(TextUtils.isEmpty(back) ?
                            getView().getString(R.string.QRCODE_CREATE_FAIL)
                            : back);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                }
            }
        });
    }
    /**
     * just("") only triggers the map step: capture and saving run on the io scheduler and the
     * result arrives on the main thread. The result is Constant.SAVE_IMG_PATH when the save
     * succeeds, and "" when the view gives no bitmap or saveToAlbum returns null.
     */
    public Observable<String> saveViewBitmap(View view) {
        return Observable.just("")
                .map(s -> {
                    Bitmap bitmap = ImageUtil.getViewBp(view);
                    if (null != bitmap) {
                        String id = getView().getKeyId();
                        // With a key id, the file name depends only on that id, so saving the same
                        // code again reuses the name; without one, the current time and the
                        // bitmap's toString make each name distinct.
                        String fileName = TextUtils.isEmpty(id) ? MD5Util.getMD5String("qrcode_bitmap_save_file" + System.currentTimeMillis() + bitmap.toString())
                                : MD5Util.getMD5String("qrcode_bitmap_save_file" + id);
                        String fileUrl = fileName + ".jpg";
                        String src = ImageExt.saveToAlbum(bitmap, getView(), fileUrl);
                        if (null != src) {
                            return Constant.SAVE_IMG_PATH;
                        }
                    }
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void resetQrcode() {
        // With no key yet, this does nothing: no dialog is shown and no request is sent.
        if (!TextUtils.isEmpty(key)) {
            getView().getExpansion().showProgressDialog("");
            AbsModel.getInstance(QrCodeModel.class).resetQrCode(key,
                    new BaseCallback<QrCodeOuterClass.ResetQrCodeRsp>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSucc(QrCodeOuterClass.ResetQrCodeRsp result) {
                            if (!TextUtils.isEmpty(result.getUrl()) && getView() != null) {
                                String bitmapKey = Uri.parse(result.getUrl()).getQueryParameter("key");
                                // The new key replaces the old one, so the next reset targets the
                                // most recent code.
                                key = TextUtils.isEmpty(bitmapKey) ? result.getUrl() : bitmapKey;
                                Disposable disposable = QRCodeHelper.getInstance()
                                        .createQRCodeWithDefCommon(result.getUrl())
                                        .subscribe(bitmap -> {
                                            if (null != getView()) {
                                                getView().getExpansion().dismissProgressDialog();
                                                getView().showQRCode(bitmap);
                                            }
                                        }, e -> {
                                            if (null != getView()) {
                                                getView().getExpansion().dismissProgressDialog();
                                                super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                                            }
                                        });
                                addDisposable(disposable);
                            } else if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                                super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                            }
                        }

                        @Override
                        public void onFaild(String back) {
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                                super.onFaild(TextUtils.isEmpty(back) ?
                                        getView().getString(R.string.QRCODE_CREATE_FAIL)
                                        : back);
                            }
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                                super.onFaild(getView().getString(R.string.QRCODE_CREATE_FAIL));
                            }
                        }
                    });
        }
    }

    /**
     * Only forwards to the base presenter; no extra setup happens here.
     */
    @Override
    public void onCreateView(@NonNull QRCodeActivity view) {
        super.onCreateView(view);
    }
}
