/*
 * Feeds the cached user profile to MineInfoActivity and saves edits to the server. Avatar changes
 * upload the image first and then save with the returned resource name.
 */
package com.im.vt.ui.mine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OssUpload;
import com.im.vt.model.UserModel;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.UserObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.User;

public class MineInfoActivityPresenter extends BasePresenter<MineInfoActivity> {

    public MineInfoActivityPresenter() {
    }

    @Override
    public void onCreateView(@NonNull MineInfoActivity view) {
        super.onCreateView(view);

        // Fills the screen from the cache as soon as the view is created.
        getUserInfo();
    }


    public void getUserInfo() {
        getView().initUserInfo(VtUserCache.getInstance().getUser());
    }


    /**
     * 退出登录
     */
    public void logout() {
        UserModel model = AbsModel.getInstance(UserModel.class);
        model.userLogout();
    }


    /**
     * 上传到服务器更新
     */
    public void updateToServerUserInfo(UserInfoRealm u){
        // The view is checked here and in the callbacks because the activity may be gone when the
        // request finishes.
        if(getView()!=null)getView().getExpansion().showProgressDialog(getView().getString(R.string.modifying_info));
        UserModel model = AbsModel.getInstance(UserModel.class);
        // The whole profile is resent, so unchanged fields are sent too. The nickname is derived
        // with AppUtil.getNickName from the last name.
        model.updateUserInfo(u.getBirthday(), u.getAutograph(), u.getAvatar(),u.getBgWall(),u.getCountryCode(), u
                .getFirstName(), u.getLastName(), AppUtil.getNickName(null,u.getLastName()),u.getPhone(), u.getSex(), u.getArea(), u
                        .getRegion(), null, null,new BaseCallback<User.UserInfoRsp>() {
            @Override
            public void onFaild(String mesg) {
                super.onFaild(mesg);
                if(getView()!=null)getView().getExpansion().dismissProgressDialog();
                // The generic failure toast appears only when the callback gives no message.
                if( TextUtils.isEmpty(mesg) && getView()!=null){
                    Utils.toast(getView().getString(R.string.modifying_fail));
                }
            }

            @Override
            public void onSucc(User.UserInfoRsp o) {
                // On success the in-memory user is refreshed and persisted, UserObservable is told
                // about the local object, and then the dialog closes.
                VtUserCache.getInstance().initVTUser(o);
                VtUserCache.getInstance().createOrUpdateUser(o).subscribe();
                ObservableManager.getObservable(UserObservable.class).notifyUserInfoChange(u);
                if(getView()!=null)getView().getExpansion().dismissProgressDialog();
            }
        });
    }

    /**
     * 更新用户信息【先上传头像】
     */
    public void updateUserInfo(UserInfoRealm userInfo,String iconPath){
        // The dialog is shown before branching. If the upload fails, only the dialog is dismissed
        // and the profile is not saved.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.modifying_info));
        if(TextUtils.isEmpty(iconPath)){
           updateToServerUserInfo(userInfo);
        }else {
            OssUpload.OSSCompleted updateUserIcon = new OssUpload.OSSCompleted() {
                @Override
                public void onFailure() {
                    if(getView()!=null){
                        getView().getExpansion().dismissProgressDialog();
                        Utils.toast(getView().getString(R.string.modifying_fail));
                    }
                }

                @Override
                public void onSuccess(String resourceName, String bucket, String key) {
                    //resourceName 是地址
                    userInfo.setAvatar(resourceName);
                    updateToServerUserInfo(userInfo);
                }
            };
            UploadloadUtils.getInstance().uploadload(iconPath, "avatar", updateUserIcon);
        }

    }
}
