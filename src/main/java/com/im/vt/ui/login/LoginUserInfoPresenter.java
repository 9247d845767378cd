/*
 * Collects the nickname and avatar that a new user picks after login and saves them to the server.
 * When the view is created, it requests a random avatar list and a random nickname to prefill the
 * screen. updateUserInfo then uploads a local image if needed and calls updateToServerUserInfo,
 * whose success caches the user and opens the main screen.
 */
package com.im.vt.ui.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OssUpload;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.HeadPortrait;
import com.im.vt.model.entity.VTUser;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

public class LoginUserInfoPresenter extends BasePresenter<LoginUserInfoActivity> {

    /**
     * Turns the server's avatar URLs into HeadPortrait entries, adds one trailing entry with an
     * empty URL and a true flag, then selects the first server avatar. Example: three URLs give
     * four entries, and the first is marked selected and reported through onSelectedHead. An empty
     * or missing list leaves the view untouched.
     */
    public void queryHeadPortraits() {
        AbsModel.getInstance(UserModel.class).randomUserAvatar(new BaseCallback<User.GetPreparedAvatarRsp>() {
            @Override
            public void onFaild(String message) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    getView().onFaild(message);
                    super.onFaild(message);
                }
            }

            @Override
            public void onSucc(User.GetPreparedAvatarRsp data) {
                List<String> avatarsList = data.getAvatarsList();
                if (avatarsList != null && !avatarsList.isEmpty() && getView() != null) {
                    List<HeadPortrait> portraits = new ArrayList<>();
                    for (String url : avatarsList) {
                        portraits.add(new HeadPortrait(url, false));
                    }
                    portraits.add(new HeadPortrait("", true));
                    HeadPortrait head = portraits.get(0);
                    head.isSelected = true;
                    getView().onHeadList(portraits);
                    getView().onSelectedHead(head.url);
                }
            }
        });
    }

    public void queryRandomNickname() {
        AbsModel.getInstance(UserModel.class).randomUserName(new BaseCallback<User.GetRandomNicknameRsp>() {
            @Override
            public void onFaild(String message) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    getView().onFaild(message);
                    super.onFaild(message);
                }
            }

            @Override
            public void onSucc(User.GetRandomNicknameRsp rsp) {
                String nickname = rsp.getNickname();
                if (!TextUtils.isEmpty(nickname) && getView() != null) {
                    getView().onRandomNickname(nickname);
                }
            }
        });
    }

    /**
     * On success it caches the user, persists it in a fire-and-forget subscription, and opens the
     * main screen. NextDo routes to main when the cached user's last name is non-empty, so the
     * nickname stored as last name here decides where the next login lands.
     */
    public void updateToServerUserInfo(VTUser user) {
        AbsModel.getInstance(UserModel.class).updateUserInfo(0,"",user.getAvatar(),user.getBgWall(),
                user.getCountryCode(),user.getFirstName(),user.getLastName(),user.getLastName(),user.getPhone(), 0,
                "","",null,null,new BaseCallback<User.UserInfoRsp>() {

                    @Override
                    public void onFaild(String message) {
                        if (getView() != null) {
                            getView().getExpansion().dismissProgressDialog();
                            super.onFaild(message);
                            if (TextUtils.isEmpty(message)) {
                                Utils.toast(getView().getString(R.string.update_user_info_err));
                            }
                        }
                    }

                    @Override
                    public void onSucc(User.UserInfoRsp rsp) {
                        VtUserCache.getInstance().initVTUser(rsp);
                        VtUserCache.getInstance().createOrUpdateUser(rsp).subscribe();

                        if (getView() != null) {
                            //启动主页
                            NavigatorUtil.INSTANCE.toMain(getView());
                            getView().getExpansion().dismissProgressDialog();
                            getView().finish();
                        }
                    }
                });
    }

    /**
     * Stores the nickname as the last name, with an empty first name. A headUrl that starts with
     * http, in any case, is taken as already remote and sent unchanged. Anything else is uploaded
     * under the avatar key first, and the returned URL becomes the avatar. An upload failure only
     * dismisses the dialog and shows a toast.
     */
    public void updateUserInfo(String nickName, String headUrl) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.update_user_info));

        VTUser user = VtUserCache.getInstance().getVTUser();

        user.setFirstName("");
        user.setLastName(nickName);

        if (headUrl.toLowerCase().startsWith("http")) {
            user.setAvatar(headUrl);
            updateToServerUserInfo(user);
            return;
        }
        OssUpload.OSSCompleted completed = new OssUpload.OSSCompleted() {
            @Override
            public void onFailure() {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    Utils.toast(getView().getString(R.string.modifying_fail));

                }
            }

            @Override
            public void onSuccess(String url, String name, String newName) {
                user.setAvatar(url);
                updateToServerUserInfo(user);
            }
        };

        UploadloadUtils.getInstance().uploadload(headUrl, "avatar", completed);
    }

    @Override
    public void onCreateView(@NonNull LoginUserInfoActivity view) {
        // Both requests start as soon as the view attaches and run independently; their failures
        // are reported through the view's onFaild.
        super.onCreateView(view);
        queryHeadPortraits();
        queryRandomNickname();
    }
}
