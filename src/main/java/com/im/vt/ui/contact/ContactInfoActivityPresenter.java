/*
 * Backs ContactInfoActivity with model calls: it loads a contact from local storage and then the
 * server, adds and deletes contacts, and starts voice or video calls. Every network callback
 * checks getView() for null before touching the activity, since the activity may be gone when the
 * response arrives. getContactInfo shows cached data at once when it exists and always follows
 * with refreshContactInfo, which closes the progress dialog on success or failure. Before display,
 * each entity gets the burn-after-read value that SessionModel holds for the own identifier and
 * the contact.
 */
package com.im.vt.ui.contact;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.utils.ChatUtils;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.User;

import io.reactivex.functions.Consumer;

public class ContactInfoActivityPresenter extends BasePresenter<ContactInfoActivity> {
    private static final String TAG = "ContactInfoActivityPresenter";

    /**
     * Shows a progress dialog while the request runs. On success it shows a toast, dismisses the
     * dialog and closes the screen; on failure it only dismisses the dialog.
     */
    public void addContact(String identifier, int fromType) {
        getView().getExpansion().showProgressDialog("");
        AbsModel.getInstance(UserModel.class).addContact(identifier, fromType, new BaseCallback<Common.Rsp>() {
            @Override
            public void onSucc(Common.Rsp rsp) {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.send_add_contact));
                    getView().getExpansion().dismissProgressDialog();
                    getView().finish();
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null)
                    getView().getExpansion().dismissProgressDialog();
            }
        });
    }

    /**
     * The colleague flag in the server response decides how much local data delContact removes.
     */
    public void deleteContact(String ID) {
        AbsModel.getInstance(UserModel.class).deleteContact(ID, new BaseCallback<Contact.ContactDeleteRsp>() {
            @Override
            public void onSucc(Contact.ContactDeleteRsp contactDeleteRsp) {
                delContact(ID, contactDeleteRsp.getIsColleague());
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // Shows its own error toast only when the failure message is empty.
                if(TextUtils.isEmpty(msg) && getView() != null){
                    Utils.toast(getView().getString(R.string.del_contact_err));
                }
            }
        });
    }

    /**
     * A non-colleague is deleted with type 2 and both the contact and the session are dropped. A
     * colleague uses type 4 and both are kept. The same choice is passed to delContactNotify
     * through !isColleague. On success the app shows a toast and returns to the main screen; an
     * error shows a failure toast.
     */
    private void delContact(String identifier, boolean isColleague) {
        int delType = 2;
        boolean delContact = true;
        boolean delSession = true;
        if(isColleague){
            delType = 4;
            delContact = false;
            delSession = false;
        }
        VTUIHelper.getInstance().delContactObservable(
                identifier,
                delContact,
                delSession,
                delType).subscribe(new Consumer<String>() {
            @Override
            public void accept(String conversionId) throws Exception {

                VTUIHelper.getInstance().delContactNotify(
                        conversionId,
                        identifier,
                        !isColleague, !isColleague);

                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.del_contact_ok));
                    NavigatorUtil.INSTANCE.toMain(getView());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.del_contact_err));
                }
            }
        });
    }

    /**
     * Shows a progress dialog, then reads the contact from local storage, including deleted
     * entries, so something appears before the server answers.
     */
    public void getContactInfo(String identifier) {
        getView().getExpansion().showProgressDialog(null);
        ContactEntity contact = AbsModel.getInstance(ContactModel.class).getContactWithDel(identifier);
        // A cached contact counts only when it has an identifier. Then the dialog is dismissed and
        // the entity is shown; otherwise the dialog stays open until refreshContactInfo finishes.
        if (contact != null && !TextUtils.isEmpty(contact.getIdentifier())) {
            getView().getExpansion().dismissProgressDialog();
            String myIdentifier = VtUserCache.getInstance().getIdentifier();

            int burnAfterRead = AbsModel.getInstance(SessionModel.class).getBurnAfterRead(
                    myIdentifier,
                    identifier);

            contact.setBurnAfterRead(burnAfterRead);
            getView().initContactEntity(contact, false);
        }
        // Runs in both cases, so the server copy always replaces the cached one when it arrives.
        refreshContactInfo(identifier);
    }

    /**
     * 获取联系人在线状态
     */
    public void getContactOnline(String identifier) {

        AbsModel.getInstance(UserModel.class).getUserOnlineStatus(identifier,
                new BaseCallback<User.GetUserOnlineStatusRsp>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucc(User.GetUserOnlineStatusRsp userOnlineStatusRsp) {

                        userOnlineStatusRsp.getShow();
                    }
                });
    }

    /**
     * Fetches the contact from the server and shows it with the current burn-after-read value.
     * Success or failure dismisses the progress dialog, if the view still exists.
     */
    public void refreshContactInfo(String identifier) {

        AbsModel.getInstance(UserModel.class).getContactInfo(identifier, new BaseCallback<ContactEntity>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onSucc(ContactEntity contactEntity) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    String myIdentifier = VtUserCache.getInstance().getIdentifier();

                    int burnAfterRead = AbsModel.getInstance(SessionModel.class).getBurnAfterRead(
                            myIdentifier,
                            identifier);

                    contactEntity.setBurnAfterRead(burnAfterRead);
                    getView().initContactEntity(contactEntity, true);
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Resolves the chat info for the contact and flag, then starts a voice or video call with that
     * conversation id and receiver.
     */
    public void startVoiceOrVideo(ContactEntity contact, int flag, boolean isVideo) {
        SessionHelper.getInstance().getChatInfo(contact, flag, new SessionHelper.ConversationCallBack() {
            @Override
            public void onSuccess(ChatInfo chatInfo) {
                if (getView() != null)
                    ChatUtils.startVoiceOrVideoChat(getView(), isVideo, chatInfo.getConversionId(), chatInfo.getReceiver());
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
