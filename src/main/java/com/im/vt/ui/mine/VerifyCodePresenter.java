/*
 * Presenter that sends and checks SMS codes for VerifyCodeActivity through UserModel and reports
 * back through the activity's sendCodeFaild and verifySuccess. Callbacks check getView() for null
 * before touching the activity, so a reply that arrives after the view is gone changes no UI.
 */
package com.im.vt.ui.mine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.ByteString;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Common;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeActivity> {

    public void sendCode(String phone) {
        // The country code comes from the cached user while the phone comes from the caller; the
        // activity passes the cached user's phone.
        AbsModel.getInstance(UserModel.class).
                getSmsCodeCall(VtUserCache.getInstance().getVTUser().getCountryCode(), phone, 2, new BaseCallback<Common.Rsp>() {
                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                        if (getView() != null) {
                            getView().sendCodeFaild();
                        }
                    }

                    @Override
                    public void onSucc(Common.Rsp rsp) {
                        if (getView() != null) {
                            // On success the countdown already running on the button is left as it
                            // is; only a toast is shown.
                            Utils.toast(getView().getString(R.string.sms_send_ok));
                        }
                    }
                });
    }

    public void verifyCode(String countryCode, String phone, String smsCode) {
        // The progress dialog is opened before the request and dismissed in both callbacks. Note
        // that this line uses getView() without a null check, so it must be called while the view
        // is attached.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));
        AbsModel.getInstance(UserModel.class).verifySmsCode(phone, smsCode, countryCode, new BaseCallback<ByteString>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // A generic failure toast is shown only when msg is empty. A non-empty msg is left
                // to super.onFaild.
                if (TextUtils.isEmpty(msg) && getView() != null) {
                    Utils.toast(getView().getString(R.string.verfy_fail));
                }
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onSucc(ByteString rsp) {
                // Both cache writes run before verifySuccess, and even when the view is gone.
                // checkNeedVerifyCode reads this time to allow the 30-minute skip, and
                // verifySuccess reads the token from the cache, so reordering these steps would
                // hand on a stale token.
                VtUserCache.getInstance().refreshVerityCodeTime(AppUtil.getTimeForMM());
                // The response bytes are stored as a UTF-8 string and used as the SMS token by the
                // screens opened after the check.
                VtUserCache.getInstance().refreshSmsToken(rsp.toStringUtf8());
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    getView().verifySuccess();
                }
            }
        });
    }

    @Override
    public void onCreateView(@NonNull VerifyCodeActivity view) {
        super.onCreateView(view);

    }
}
