/*
 * Sends block and delete requests for a contact and keeps local state in line with the result.
 * addToBlackList calls the user model, and on success it updates the stored contact and then
 * notifies that the contact changed. deleteContact calls the server delete first and runs
 * delContact only on success; delContact removes the local contact and then returns to the main
 * screen.
 */
package com.im.vt.ui.contact;

import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.vt.common.proto.Contact;

import io.reactivex.functions.Consumer;

public class ContactInfoSettingActivityPresenter extends BasePresenter<ContactInfoSettingActivity> {
    public void addToBlackList(final String userId, final boolean isFeBlack) {
        AbsModel.getInstance(UserModel.class).addToBlackListReq(userId, isFeBlack, new BaseCallback<Contact.AddToBlackListRsp>() {
            @Override
            public void onSucc(Contact.AddToBlackListRsp rsp) {
                // The local block flag changes only after the server accepts the request, and the
                // notify runs once that update emits.
                AbsModel.getInstance(ContactModel.class).updateContactBlackList(userId, isFeBlack)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                VTUIHelper.getInstance().notifyContactUpdate(userId);
                            }
                        });
            }

            @Override
            public void onFaild(String msg) {
                Utils.toast(msg);
                // On failure the switch returns to its state before the toggle; for example, a
                // failed block request unchecks it.
                getView().itemAddToBlack.setCheckedNoEvent(!isFeBlack);
            }
        });
    }

    private void delContact(final String userId, final boolean isColleague) {
        final boolean isAppSipFlag;
        final int friendStatus;

        // Colleagues and others get different parameters; for example, a non-colleague gives
        // friendStatus 2 with both flags true.
        if (isColleague) {
            friendStatus = 4;
            isAppSipFlag = false;
        } else {
            friendStatus = 2;
            isAppSipFlag = true;
        }

        VTUIHelper.getInstance().delContactObservable(userId, isAppSipFlag, isAppSipFlag, friendStatus)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String sessionId) throws Exception {
                        // The emitted session id is passed on with flags that are the opposite of
                        // isColleague, and then the view navigates to the main screen.
                        VTUIHelper.getInstance().delContactNotify(sessionId, userId, !isColleague, !isColleague);
                        Utils.toast(R.string.contact_delete_success);
                        NavigatorUtil.INSTANCE.toMain(getView());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Utils.toast(R.string.contact_delete_faild);
                    }
                });
    }

    public void deleteContact(final String userId) {
        AbsModel.getInstance(UserModel.class).deleteContact(userId, new BaseCallback<Contact.ContactDeleteRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // Only an empty message gets the generic failure toast here.
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(R.string.contact_delete_faild);
                }
            }

            @Override
            public void onSucc(Contact.ContactDeleteRsp rsp) {
                // isColleague from the response selects the parameters for delContact, and the
                // cached moments for this user are marked as not from a friend.
                delContact(userId, rsp.getIsColleague());
                AbsModel.getInstance(MomentCacheModel.class).updateMomentsFriendStatusByIdentify(userId, false).subscribe();
            }
        });
    }
}
