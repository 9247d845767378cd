/*
 * Connects the user-status screen to UserModel. When the view is created, it loads the status list
 * and converts each protobuf User.UserStatus into a UserWorkStatus for the activity's setData. It
 * also deletes statuses by id and tells the activity which ids to drop. Both requests are
 * asynchronous through BaseCallback, and the view is only updated inside their callbacks.
 */
package com.im.vt.ui.mine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.UserWorkStatus;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

public class UserStatusPresenter extends BasePresenter<UserStatusActivity> {

    private void registerObserver(boolean b) {

    }

    /**
     * On success, the same ids sent here are removed from the screen without reloading the list.
     */
    public void del(List<Long> userStatusIds) {
        AbsModel.getInstance(UserModel.class).deleteUserStatus(userStatusIds, new BaseCallback<User.DeleteUserStatusRsp>() {
            @Override
            public void onSucc(User.DeleteUserStatusRsp deleteUserStatusRsp) {
                Utils.toast(getView().getString(R.string.del_ok));
                getView().delData(userStatusIds);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                // A toast is shown only when the failure has no message; a non-empty message is
                // only passed to super.onFaild.
                if (TextUtils.isEmpty(errorMsg)) {
                    Utils.toast(getView().getString(R.string.del_err));
                }
            }
        });
    }

    @Override
    public void onCreateView(@NonNull UserStatusActivity view) {
        super.onCreateView(view);
        registerObserver(true);

        // Initial load; the activity also calls this method after ModifyUserStatusActivity
        // returns.
        getUserStatusList();
    }

    public void getUserStatusList() {
        AbsModel.getInstance(UserModel.class).getUserStatusList(new BaseCallback<User.GetUserStatusListRsp>() {
            @Override
            public void onSucc(User.GetUserStatusListRsp getUserStatusListRsp) {
                // An empty response skips setData, so the activity keeps whatever tags it already
                // shows.
                if (getUserStatusListRsp.getUserStatusCount() > 0) {
                    List<UserWorkStatus> userWorkStatuses = new ArrayList<>();
                    for (User.UserStatus userStatus : getUserStatusListRsp.getUserStatusList()) {
                        UserWorkStatus userWorkStatus = new UserWorkStatus();
                        userWorkStatus.setId(userStatus.getId());
                        userWorkStatus.setName(userStatus.getName());
                        // In the activity, isSystem decides whether the tag can be picked for edit
                        // or delete.
                        userWorkStatus.setSystem(userStatus.getIsSystem());
                        userWorkStatuses.add(userWorkStatus);
                    }
                    getView().setData(userWorkStatuses);
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

}
