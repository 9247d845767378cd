/*
 * Presenter for ModifyUserStatusActivity that sends add and edit status requests through the
 * shared UserModel instance. On success it shows a toast, returns the tag and the tag id (edit
 * only) to the caller in a result Intent, and finishes the view. On failure it calls the base
 * callback and shows its own toast only when no error message came back.
 */
package com.im.vt.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.User;

public class ModifyUserStatusPresenter extends BasePresenter<ModifyUserStatusActivity> {

    private static final String TAG = "ModifyUserStatusPresenter";

    /**
     * The tag arrives already trimmed from onRightClick, and the same value is echoed back in the
     * result.
     */
    public void add(String tag) {
        AbsModel.getInstance(UserModel.class).addUserStatus(tag, new BaseCallback<User.AddUserStatusRsp>() {
            @Override
            public void onFaild(String msgError) {
                super.onFaild(msgError);
                // A non-empty msgError gets no extra toast here and is left to super.onFaild.
                if (TextUtils.isEmpty(msgError)) {
                    Utils.toast(getView().getString(R.string.add_contact_err));
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(User.AddUserStatusRsp rsp) {
                Utils.toast(getView().getString(R.string.add_contact_ok));
                Intent tmp = new Intent();
                tmp.putExtra("tag", tag);
                // The result code is 10003, not RESULT_OK, so the caller must check for that
                // value.
                getView().setResult(ModifyUserStatusActivity.ModifyUserStatusActivity_REQUEST_CODE, tmp);
                getView().finish();
            }
        });
    }

    /**
     * The argument order differs from the model call, which takes the id first and then the tag.
     */
    public void edit(String tag, long tagId) {
        AbsModel.getInstance(UserModel.class).editUserStatus(tagId, tag, new BaseCallback<User.EditUserStatusRsp>() {
            @Override
            public void onFaild(String msgError) {
                super.onFaild(msgError);
                if (TextUtils.isEmpty(msgError)) {
                    Utils.toast(getView().getString(R.string.modify_err));
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(User.EditUserStatusRsp rsp) {
                Utils.toast(getView().getString(R.string.modify_ok));
                Intent tmp = new Intent();
                tmp.putExtra("tag", tag);
                // Only the edit result carries "tagID", so the caller can tell an edit from an add
                // by this extra.
                tmp.putExtra("tagID", tagId);
                getView().setResult(ModifyUserStatusActivity.ModifyUserStatusActivity_REQUEST_CODE, tmp);
                getView().finish();
            }
        });
    }
}
