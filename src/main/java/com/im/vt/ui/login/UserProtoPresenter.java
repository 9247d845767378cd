package com.im.vt.ui.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.BaseAccount;

/**
 * <p>
 * Description：用户协议
 * </p>
 */
public class UserProtoPresenter extends BasePresenter<UserProtoActivity> {
    private final static String TAG = "UserProtoPresenter";


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateView(@NonNull UserProtoActivity view) {
        super.onCreateView(view);

    }

    public void getUrl() {
        // When the cached host is set, this returns early, so no dialog appears and no request is
        // sent.
        if (!TextUtils.isEmpty(AppSettings.getInstance(App.mContext).getAppLongHost())) {
            String url = "http://" + AppSettings.getInstance(App.mContext).getAppLongHost() + ":8081/staticPage/userAgreement";
            getView().show(url);
            return;
        }
        getView().getExpansion().showProgressDialog("....");
        AbsModel.getInstance(UserModel.class).getServerHost(new BaseCallback<BaseAccount.ServerHost>() {
            @Override
            public void onSucc(BaseAccount.ServerHost rsp) {
                // The request is asynchronous, so the view may already be gone when it answers; in
                // that case the dialog is left alone and nothing is shown.
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                // The count and size checks protect get(0). If no usable host comes back, the
                // dialog closes and nothing is loaded, which leaves the WebView blank.
                if (rsp.getGatewayServerCount() > 0 && rsp.getGatewayServerList().size() > 0
                        && rsp.getGatewayServerList().get(0) != null
                        && !TextUtils.isEmpty(rsp.getGatewayServerList().get(0).getHost())) {
                    String url = "http://" + rsp.getGatewayServerList().get(0).getHost() + ":8081/staticPage/userAgreement";
                    getView().show(url);
                }
            }

            @Override
            public void onFaild(String errinfo) {
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                // If the error text is empty, no toast is shown, so the only sign of the failure
                // is the dialog closing.
                if (!TextUtils.isEmpty(errinfo)) {
                    Utils.toast(errinfo);
                }
            }
        });
    }
}
