/*
 * Scans QR codes with the camera through CaptureHelper, or decodes one picked from the gallery,
 * and routes the decoded text. With onlyNeedResult the raw text goes straight back to the caller.
 * Otherwise the text is checked against the share URL, then parsed as a camera device code, and
 * failing both is handed to QRCodeHelper for a network lookup. The handle* methods dispatch parsed
 * QRCodeData by type to group, private, safe-code and organization flows, and each reports back
 * through QRCodeHandleLisenter. mCaptureHelper is built in initUI during onCreate, and each later
 * lifecycle callback forwards to it.
 */
package com.im.vt.ui.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.common.util.Utils;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.listener.SafeCodeListener;
import com.im.vt.ui.group.GroupJoinFromQRActivity;
import com.im.vt.ui.organization.JoinOrganizationActivity;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.SPUtil;
import com.im.vt.utils.StatusBarUtils;
import com.im.vt.utils.VuidUtils;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as the CaptureHelper callback, so decoded camera text arrives in onResultCallback.
 */
public class QRCodeScanActivity extends BaseActivity implements OnCaptureCallback {


    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    /**
     * Created in initUI; onResume, onPause, onDestroy and onTouchEvent all dereference it.
     */
    private CaptureHelper mCaptureHelper;
    /**
     * Read from the "forResult" extra in onCreate; when true, an organization code is returned to
     * the caller instead of opening the join screen.
     */
    public boolean forResult = false;
    /**
     * setResult writes the same literal key, so callers can read the scanned text with this
     * constant.
     */
    public static final String QRCODE_RESULT_CREATE = "extra_result_qrcode";
    /**
     * Used as the request code by both start helpers and also as the result code in setResult.
     */
    public static final int QRCODE_REQUEST = 1010;
    private View back;
    /**
     * When true, any non-empty scan is returned to the caller unprocessed and no routing happens.
     */
    public boolean onlyNeedResult = false;

    /**
     * A match against the logged-in user's identifier still counts as handled: it toasts and
     * reports onSuccess, and returning true tells the caller to stop. identifier must be non-null
     * because equals is called on it.
     */
    private boolean checkIsMy(String identifier, QRCodeHandleLisenter lisenter) {
        if (identifier.equals(VtUserCache.getInstance().getIdentifier())) {
            Utils.toast(getString(R.string.can_san_my));
            if (lisenter != null)
                lisenter.onSuccess();
            return true;
        }
        return false;
    }

    /**
     * Returns true in every case: it opens the chat when the contact lookup yields an entity with
     * an identifier, otherwise the profile page, and reports onSuccess either way.
     */
    private boolean checkIsPriend(String identifier, QRCodeHandleLisenter lisenter) {
        ContactEntity chatInfo = AbsModel.getInstance(ContactModel.class).isFriend(identifier);
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getIdentifier())) {
            toMessageActivity(chatInfo);
        } else {
            NavigatorUtil.INSTANCE.toPersonMain(this, identifier);
        }
        if (lisenter != null) {
            lisenter.onSuccess();
        }
        return true;
    }

    /**
     * Fetches the peer's identity key asynchronously and compares it to the scanned code. A match
     * records a verified VerifyCodeInfo and opens the chat; a mismatch only toasts. Both outcomes
     * report onSuccess, so onFaild means only that the key lookup failed.
     */
    private void checkSafeCode(String safeCode, String identifier, ContactEntity chatInfo, QRCodeHandleLisenter lisenter) {

        AbsModel.getInstance(UserModel.class).getIdentityKey(identifier, new SafeCodeListener() {

            @Override
            public void onFaild(String desc) {

                if (lisenter != null) {
                    lisenter.onFaild(desc);
                }
            }

            @Override
            public void onSucc(String code) {

                // equals is called on the fetched code, so the comparison relies on the listener
                // passing a non-null string.
                if (code.equals(safeCode)) {
                    Utils.toast(getString(R.string.safe_code_ok));
                    VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo();
                    verifyCodeInfo.setVerifyCode(code);
                    verifyCodeInfo.setVerify(true);
                    verifyCodeInfo.setIdentifier(identifier);
                    // The conversation id is derived from the pair of identifiers, the current
                    // user first and the scanned peer second.
                    String conversationId = AbsModel.getInstance(SessionModel.class).getConversationId(VtUserCache.getInstance().getIdentifier(), identifier);
                    verifyCodeInfo.setConversationId(conversationId);
                    // The null callback means the verification result is not awaited; the chat
                    // opens immediately afterwards.
                    AbsModel.getInstance(UserModel.class).verifyCode(verifyCodeInfo, null);

                    openMessageFromEntity(QRCodeScanActivity.this, chatInfo);
                    if (lisenter != null) {
                        lisenter.onSuccess();
                    }
                } else {
                    Utils.toast(getString(R.string.safe_code_err));
                    if (lisenter != null) {
                        lisenter.onSuccess();
                    }

                }
            }
        });
    }

    /**
     * An unknown type ends in onFaild with an empty description.
     */
    private void handleQRCode(QRCodeData qrCodeData, QRCodeHandleLisenter lisenter) {


        if (QRCodeHelper.TYPE_GROUP.equals(qrCodeData.getType())) {
            handleQRCodeGroup(qrCodeData.getParameters(), lisenter);
        } else if (QRCodeHelper.TYPE_PRIVATE.equals(qrCodeData.getType())) {
            handleQRCodePrivate(qrCodeData.getParameters(), lisenter);
        } else if (QRCodeHelper.TYPE_CODE.equals(qrCodeData.getType())) {
            handleQRCodeSafeCode(qrCodeData.getParameters(), lisenter);
        } else if (QRCodeHelper.TYPE_ORFANIZATION_CODE.equals(qrCodeData.getType())) {
            handleQRCompanyCode(qrCodeData.getParameters(), lisenter);
        } else {
            if (lisenter != null) lisenter.onFaild("");
        }
    }

    /**
     * Both the conversation id and the inviter id are required; missing either reports
     * onFaild(""). Otherwise the group info is fetched and membership decides between opening the
     * chat and opening the join screen.
     */
    private void handleQRCodeGroup(HashMap<String, String> parameters, QRCodeHandleLisenter lisenter) {

        if (parameters.containsKey(QRCodeHelper.QR_CONVERSATIONID) && parameters.containsKey(QRCodeHelper.QR_INVITERID)) {
            String codeConversationId = parameters.get(QRCodeHelper.QR_CONVERSATIONID);
            String invitedIdentifier = parameters.get(QRCodeHelper.QR_INVITERID);
            GroupMannager.getInstance().getGroupInfo(codeConversationId, new BaseCallback<ChatInfo>() {

                @Override
                public void onSucc(ChatInfo rsp) {

                    // For example, with three members and the current user second, the loop stops
                    // at the second entry, opens the group chat and returns before toGroupInfo. A
                    // null or empty list falls through to the join screen.
                    if (rsp.getGroupUserList() != null && rsp.getGroupUserList().size() > 0) {
                        for (GroupMember userInfo : rsp.getGroupUserList()) {
                            if (userInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                                OrganizationContactToMessageUtils.toMessageManagerActivity(QRCodeScanActivity.this, codeConversationId);
                                if (lisenter != null)
                                    lisenter.onSuccess();
                                return;
                            }
                        }
                    }
                    toGroupInfo(codeConversationId, invitedIdentifier, lisenter);
                }

                @Override
                public void onFaild(String desc) {

                    if (lisenter != null)
                        lisenter.onFaild(desc);
                }
            });

        } else {
            if (lisenter != null)
                lisenter.onFaild("");
        }

    }

    /**
     * Needs only the identifier key. Scanning your own code toasts and stops; any other identifier
     * opens a chat or a profile through checkIsPriend.
     */
    private void handleQRCodePrivate(HashMap<String, String> parameters, QRCodeHandleLisenter lisenter) {
        if (parameters.containsKey(QRCodeHelper.QR_IDENTIFIER)) {

            String identifierFrom = parameters.get(QRCodeHelper.QR_IDENTIFIER);
            if (checkIsMy(identifierFrom, lisenter))
                return;

            checkIsPriend(identifierFrom, lisenter);

        } else {
            if (lisenter != null)
                lisenter.onFaild("");
        }
    }

    /**
     * Requires the from, to and scammable keys; the scammable value is the code compared in
     * checkSafeCode.
     */
    private void handleQRCodeSafeCode(HashMap<String, String> parameters, QRCodeHandleLisenter lisenter) {
        if (parameters.containsKey(QRCodeHelper.QR_FROM) && parameters.containsKey(QRCodeHelper.QR_TO)
                && parameters.containsKey(QRCodeHelper.QR_SCAMMABLE)) {

            String identifierFrom = parameters.get(QRCodeHelper.QR_FROM);
            String identifierTo = parameters.get(QRCodeHelper.QR_TO);

            if (checkIsMy(identifierFrom, lisenter))
                return;
            // The contact is looked up before the recipient check, but it is only used when the
            // code targets the current user.
            ContactEntity chatInfo = AbsModel.getInstance(ContactModel.class).getContactEntity(identifierFrom);
            // Only a code addressed to the current user is verified. An unknown sender opens the
            // profile instead, and a code meant for someone else is treated like a private code.
            if (identifierTo.equals(VtUserCache.getInstance().getIdentifier())) {

                if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getIdentifier())) {
                    checkSafeCode(parameters.get(QRCodeHelper.QR_SCAMMABLE), identifierFrom, chatInfo, lisenter);
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(this, identifierFrom);
                    if (lisenter != null) {
                        lisenter.onSuccess();
                    }
                }
                return;
            }
            checkIsPriend(identifierFrom, lisenter);
        } else {
            if (lisenter != null) {
                Utils.toast(getString(R.string.unrecognized_qr_code));
                lisenter.onFaild("");
            }
        }

    }

    /**
     * Both keys must be present, but only the company code is read.
     */
    private void handleQRCompanyCode(HashMap<String, String> parameters, QRCodeHandleLisenter lisenter) {
        if (parameters.containsKey(QRCodeHelper.QR_IDENTIFIER) && parameters.containsKey(QRCodeHelper.QR_COMPANYCODE)) {
            String companyCode = parameters.get(QRCodeHelper.QR_COMPANYCODE);
            // In result mode setResult also finishes the activity, so no join screen opens.
            if (forResult) {
                setResult(companyCode);
            } else {
                JoinOrganizationActivity.startJoinOrganizationActivity(this, companyCode);
            }
            lisenter.onSuccess();
        } else {
            if (lisenter != null) {
                Utils.toast(getString(R.string.unrecognized_qr_code));
                lisenter.onFaild("");
            }
        }
    }

    /**
     * Wires the views and builds CaptureHelper from the surface, viewfinder and torch. The chain
     * enables vibration, full-screen scanning, QR-only formats and inverted-luminance decoding,
     * and turns continuous scan off, which is why onScanQRCodeSuccess calls
     * restartPreviewAndDecode when it wants to scan again.
     */
    private void initUI() {

        StatusBarUtils.immersiveStatusBar(this, (Toolbar) findViewById(R.id.toolbar), 0.2f);
        surfaceView = ((SurfaceView) findViewById(R.id.surfaceView));
        viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinderView));
        findViewById(R.id.from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 188 must match the case handled in onActivityResult.
                ImageSelectorHelper.getInstance().takeOneGallery(QRCodeScanActivity.this, false, false, 188, false);
            }
        });
        ivTorch = findViewById(R.id.ivFlash);
        ivTorch.setVisibility(View.VISIBLE);
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();

        mCaptureHelper.vibrate(true)
                .fullScreenScan(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .supportLuminanceInvert(true)
                .continuousScan(false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This handler and the next open the current user's own QR page with identical arguments;
        // the nick name is built from the last name alone.
        findViewById(R.id.iv_qrcode).setOnClickListener(view -> {
            VTUser vtUser = VtUserCache.getInstance().getVTUser();
            QRCodeActivity.startQRCodeActivity(this, AppUtil.getNickName(null, vtUser.getLastName()),
                    vtUser.getAvatar(), vtUser.getIdentifier(), vtUser.getVtId());
        });
        findViewById(R.id.ll_qrcode).setOnClickListener(view -> {
            VTUser vtUser = VtUserCache.getInstance().getVTUser();
            QRCodeActivity.startQRCodeActivity(this, AppUtil.getNickName(null, vtUser.getLastName()),
                    vtUser.getAvatar(), vtUser.getIdentifier(), vtUser.getVtId());
        });
    }

    /**
     * Returns the ID only when the JSON has ACT equal to "Add", WiFi equal to the literal "20",
     * and an ID accepted by VuidUtils.isVuid; otherwise it returns null. For example, plain URL
     * text throws JSONException, which is caught and yields null.
     */
    private String isCameraQRCode(String code) {

        try {
            JSONObject json = new JSONObject(code);
            if (json.has("ACT")) {
                String ACT = json.getString("ACT");
                if (ACT.equals("Add")) {
                    if (json.has("WiFi")) {
                        String WiFi = json.getString("WiFi");
                        if (WiFi.equals("20")) {
                            if (json.has("ID")) {
                                String ID = json.getString("ID");
                                if (VuidUtils.isVuid(ID)) {
                                    return ID;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Forwards to the instance method toMessageActivity.
     */
    public static void openMessageFromEntity(QRCodeScanActivity activity, ContactEntity info) {
        activity.toMessageActivity(info);
    }


    /**
     * Blank paths are ignored. Decoding runs on the io scheduler by mapping a placeholder item,
     * and the result is delivered on the main thread. The subscription goes through addDisposable,
     * and both the success and error paths dismiss the progress dialog.
     */
    private void parsePhoto(String path) {
        if (TextUtils.isEmpty(path)) return;
        getExpansion().showProgressDialog("....");

        addDisposable(Observable.just("").map(s -> {
            return CodeUtils.parseCode(path);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    getExpansion().dismissProgressDialog();

                    if (TextUtils.isEmpty(s)) {
                        Utils.toast(getString(R.string.tips_scan_err));
                        return;
                    }
                    // A non-empty result from an image follows the same routing as a camera scan.
                    onScanQRCodeSuccess(s);
                }, e -> {
                    getExpansion().dismissProgressDialog();
                    Utils.toast(getString(R.string.tips_scan_err));
                }));
    }


    /**
     * Sets both flags, so the opened scanner returns any scan as raw text.
     */
    public static void startActivity(Activity context, boolean onlyNeedResult) {
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        intent.putExtra("onlyNeedResult", onlyNeedResult);
        intent.putExtra("forResult", true);

        context.startActivityForResult(intent, QRCODE_REQUEST);
    }

    /**
     * Sets only forResult, so scans are still routed and only organization codes are returned.
     */
    public static void startResultQRCodeScanActivity(Activity context) {
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        intent.putExtra("forResult", true);

        context.startActivityForResult(intent, QRCODE_REQUEST);
    }


    private void toMessageActivity(ContactEntity info) {
        OrganizationContactToMessageUtils.toMessageManagerActivity(QRCodeScanActivity.this, null, info.getIdentifier());
    }

    /**
     * Only RESULT_OK with request 188 is handled; just the first selected media is used, and on
     * Android Q its getAndroidQToPath path is decoded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /* 图库选图 */
                case 188: {
                    if (data != null) {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        if (list != null && list.size() > 0) {
                            LocalMedia media = list.get(0);
                            String localPath = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                            parsePhoto(localPath);
                        }
                    }
                    break;

                }
            }
        }
    }

    /**
     * The flags are read before initUI so that they are set before any scan result arrives.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_qrcode_scan);
        forResult = getIntent().getBooleanExtra("forResult", false);
        onlyNeedResult = getIntent().getBooleanExtra("onlyNeedResult", false);
        initUI();
    }

    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    /**
     * Returning true tells CaptureHelper that this callback consumed the result.
     */
    public boolean onResultCallback(String result) {
        onScanQRCodeSuccess(result);
        return true;
    }

    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    /**
     * The checks run in a fixed order: raw-result mode, the user's own share URL, a camera device
     * code, then the network lookup. cameraCode is computed up front but only used when the text
     * is not the share URL.
     */
    public void onScanQRCodeSuccess(String result) {

        if (!TextUtils.isEmpty(result)) {
            if (onlyNeedResult) {
                // setResult already asks the activity to finish; the preview restart follows that
                // request.
                setResult(result);
                mCaptureHelper.restartPreviewAndDecode();
            } else {
                String cameraCode = isCameraQRCode(result);
                if (result.equals(VtUserCache.getInstance().getShareUrl())) {
                    Utils.toast(getString(R.string.str_installed));
                } else if (cameraCode != null) {
                    // The device id is saved in preferences under this key, and the screen closes
                    // after the toast.
                    SPUtil.put("vtsk_device_vdid", cameraCode);
                    Utils.toast(getString(R.string.str_bound));
                    finish();
                } else {
                    // The dialog is dismissed only in onSuccess, just before finishing.
                    getExpansion().shouldDelay(0).showProgressDialog("");
                    QRCodeHelper.getInstance().getQRCodeDataByNet(this, result, new QRCodeHelper.QRCodeLisenter() {
                        @Override
                        public void onSuccess() {
                            getExpansion().dismissProgressDialog();
                            finish();
                        }
                    });
                }
            }
        } else {
            // An empty decode restarts scanning, since continuous scan is off.
            mCaptureHelper.restartPreviewAndDecode();
        }
    }

    /**
     * Every touch goes to CaptureHelper first, then to the default handling, whose return value is
     * kept.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * onSuccess marks a scan as handled, including self-scans and safe-code mismatches; onFaild
     * may carry an empty description.
     */
    public interface QRCodeHandleLisenter {

        void onSuccess();

        void onFaild(String desc);
    }

    /**
     * Stores the code under the result key, passes QRCODE_REQUEST as the result code, and
     * finishes, so callers need not finish themselves.
     */
    public void setResult(String code) {

        Intent back = new Intent();
        back.putExtra("extra_result_qrcode", code);
        setResult(QRCODE_REQUEST, back);
        finish();
    }


    /**
     * Opens the join screen with the conversation id, the inviter, the literal 1 and a null
     * argument, then reports onSuccess without waiting for that screen.
     */
    public void toGroupInfo(String codeConversationId, String invitedIdentifier, QRCodeHandleLisenter lisenter) {
        GroupJoinFromQRActivity.startGroupJoinFromQRActivity(QRCodeScanActivity.this, codeConversationId, invitedIdentifier, 1, null);
        if (lisenter != null) {
            lisenter.onSuccess();
        }
    }
}
