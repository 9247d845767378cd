/*
 * Sends the account deletion request to UserModel while a loading dialog is shown, and logs the
 * user out through AppUtil once it succeeds.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.User;

public class LogoutPresenter extends BasePresenter<LogoutActivity> {
    public void logout(String reason, String smsToken) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));
        AbsModel.getInstance(UserModel.class).userLogout(reason, smsToken, new BaseCallback<User.DeleteRsp>() {
            @Override
            public void onFaild(String errMsg) {
                // The view may be gone by the time the callback runs, so the dialog is dismissed
                // only if it is still attached; on failure the error text is not shown and the
                // screen stays open.
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onSucc(User.DeleteRsp vtDeleteResponse) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                AppUtil.logOut(getView(), true);
            }
        });
    }


    @Override
    public void onCreateView(@NonNull LogoutActivity view) {
        super.onCreateView(view);
    }
}
