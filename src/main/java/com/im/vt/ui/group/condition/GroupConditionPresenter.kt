/*
 * Creates a group conversation from picked contacts and binds a wallet address, both for the
 * hosting GroupConditionActivity. Group creation runs as a chain: createGroupConversation shows a
 * progress dialog, createGroup sends the member identifiers to ChatModel, addConversion stores the
 * returned conversation through SessionModel, and to closes the dialog and either hands the result
 * back or opens NewMainActivity. The dialog opened at the start is closed either in onFaild or in
 * to. phoneBindWallet stands apart: it binds an address through UserModel and, on success, caches
 * it and notifies observers and the view.
 */
package com.im.vt.ui.group.condition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.common.util.ActivityUtil
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.core.Presenter
import com.framework.mvp.model.AbsModel
import com.google.gson.Gson
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.ChatModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.entity.RoomParam
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.newmain.NewMainActivity
import com.im.vt.utils.AppUtil
import com.vt.common.proto.ConversationCommonData.CreateRsp
import com.vt.common.proto.User.SetWalletAddressRsp
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.ArrayList

class GroupConditionPresenter : Presenter<GroupConditionActivity>() {

    /**
     * Builds the creation request: each contact's identifier is collected in list order, and the
     * same identifiers list is later passed on to addConversion and to.
     */
    private fun createGroup(
        contactEntities: List<ContactEntity>,
        name: String,
        isVerifyWallet: Boolean
    ) {
        val identifiers = ArrayList<String>();
        for (contactEntity in contactEntities) {
            identifiers.add(contactEntity.identifier);
            LogUtil.d("EditGroup", "createGroupConvasation : " + contactEntity.lastName);
        }
        val chatInfo = ChatInfo();
        chatInfo.setType(2);
        chatInfo.setName(name);
        chatInfo.setWalletVerify(isVerifyWallet)
        val roomParam = RoomParam(chatInfo, identifiers);
        AbsModel.getInstance<ChatModel>(ChatModel::class.java)
            .createConversation(roomParam, object : BaseCallback<CreateRsp>() {
                override fun onFaild(msg: String) {
                    // The view may already be gone when the network reply arrives, so the dialog
                    // and toast are touched only while it is still attached.
                    if (view != null) {
                        view.expansion.dismissProgressDialog()
                        super.onFaild(msg);
                        // The generic create_group_err toast appears only when the server gave no
                        // message text; a non-empty message is left to the base callback.
                        if (TextUtils.isEmpty(msg)) {
                            Utils.toast(view.getString(R.string.create_group_err));
                        }
                    }
                }

                override fun onSucc(rsp: CreateRsp) {
                    LogUtil.e("createConvasation");
                    addConversion(
                        contactEntities, identifiers, rsp
                    );
                }
            })
    }

    /**
     * Converts the server's conversation info into a ChatInfo owned by the current user, marks it
     * normal and saves it before the UI moves on, so the new session exists locally when the next
     * screen opens.
     */
    fun addConversion(
        contactEntities: List<ContactEntity>, identifiers: List<String>,
        rsp: CreateRsp
    ) {
        val chatInfoAddConversionFinish = ChatInfo.toChatInfo(
            VtUserCache.getInstance().getIdentifier(), rsp.getInfo()
        );
        chatInfoAddConversionFinish.setStatus(SessionModel.SESSION_STATUS_NORMAL)
        val observable: Observable<Boolean> = AbsModel.getInstance<SessionModel>(SessionModel::class.java)
            .addOrUpdateConversion(chatInfoAddConversionFinish);
        // The subscription is registered through addDisposable; navigation in to runs only after
        // the save emits.
        addDisposable(observable.subscribe(Consumer<Boolean> {
            LogUtil.e("addConversion-accept");
            VTUIHelper.getInstance().onlyNotifyAddConversion(chatInfoAddConversionFinish);
            to(contactEntities, identifiers, rsp);
        }));
    }


    /**
     * 创建群聊或者多人会话
     */
    fun createGroupConversation(
        contactEntities: List<ContactEntity>, name: String,
        isVerifyWallet: Boolean
    ) {
        view.expansion
            .showProgressDialog(view.getString(R.string.creating));
        createGroup(contactEntities, name, isVerifyWallet);
    }


     /**
      * Asks the server to bind the given address to the phone user; the local cache and observers
      * change only after the server accepts.
      */
     fun  phoneBindWallet(address:String) {
        AbsModel.getInstance<UserModel>(UserModel::class.java).phoneUserBindWallet(address,object : BaseCallback<SetWalletAddressRsp>() {
            override fun onCodeFailed(
                code: Int,
                msg: String?
            ) {
                super.onCodeFailed(code, msg)
                // On a coded failure the wallet session for this address is dropped after the base
                // handling.
                WCHelper.removeSession(address)
            }
            override fun onSucc(rsp: SetWalletAddressRsp) {
                Utils.toastLong(R.string.str_bind_success)
                VtUserCache.getInstance()
                    .addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                // Safe-call, so a finished view simply skips the callback while the cache and
                // observers are still updated.
                view?.onWalletConnect(address)

            }
        })
    }


    /**
     * Finishes creation: closes the dialog, gathers name, conversation id and identifiers, then
     * either returns a result or starts NewMainActivity; the view is finished in both branches.
     */
    fun to(
        contactEntities: List<ContactEntity>, identifiers: List<String>,
        rsp: CreateRsp
    ) {
        view.expansion.dismissProgressDialog();
        val name = rsp.getInfo().getName();
        rsp.getInfo().getAvatar();
        val conversionId = rsp.getInfo().getConversionId();

        LogUtil.e("进入群聊界面");
        val bundle = Bundle();
        bundle.putString("name", name);
        bundle.putString("conversionId", conversionId);
        bundle.putSerializable("identifiers", identifiers as Serializable);

        // Builds a refusal note from contacts whose identifiers the server listed as refusing. For
        // example, refuse list ["b"] with contacts a and b gives "B's nickname " followed by
        // refuse_to_group text; ids with no matching contact add nothing.
        if (rsp.getInfo().getRefuseUserList() != null
            && rsp.getInfo().getRefuseUserList().size > 0
        ) {
            val refuseUserNickNames = StringBuffer();
            for (hasRefuseUserId in rsp.getInfo().getRefuseUserList()) {
                for (i in contactEntities.indices) {
                    if (contactEntities[i].identifier == hasRefuseUserId) {
                        refuseUserNickNames.append(
                            AppUtil.getNickName(
                                contactEntities[i].remark, contactEntities[i].lastName
                            )
                        ).append(" ");
                        // Stops at the first matching contact, so duplicate entries for one
                        // identifier are named once per refusal.
                        break;
                    }
                }
            }
            bundle.putString(
                "refuseUserInfo",
                refuseUserNickNames.append(view.getString(R.string.refuse_to_group)).toString()
            );
        }
        // Type 1 means the caller expects a result intent instead of a new screen; every other
        // value opens NewMainActivity with the bundle under the "createGroup" key.
        if (view.createGroupType == 1) {
            val intent = Intent();
            intent.putExtra("name", name);
            intent.putExtra("conversionId", conversionId);

            // at most the first four members are passed back
            val listSize = Math.min(4, rsp.getInfo().getUserInfoCount());
            val groupMemberList = java.util.ArrayList<GroupMember>();
            for (i in 0 until listSize) {
                val userInfo = rsp.getInfo().getUserInfo(i);
                val groupMember = GroupMember();
                groupMember.setAvatar(userInfo.getAvatar());
                groupMember.setFirstName(userInfo.getFirstName());
                groupMember.setLastName(userInfo.getLastName());
                groupMember.setRemarkName(userInfo.getRemarkName());
                groupMember.setIdentifier(userInfo.getIdentifier());
                groupMember.setNickName(userInfo.getGroupNickname());
                groupMember.setRemarkName(userInfo.getRemarkName());
                groupMemberList.add(groupMember);
            }
            val groupMemberListJson = Gson().toJson(groupMemberList);
            intent.putExtra("groupUsers", groupMemberListJson);
            LogUtil.e("flag_flag", view.javaClass.name);
            // Result code 1003 with name, conversionId and groupUsers JSON is what the calling
            // screen receives before this view finishes.
            view.setResult(1003, intent);
        } else {
            ActivityUtil.nextPara(
                view as Context,
                NewMainActivity::class.java,
                "createGroup",
                bundle
            );
        }
        view.finish();
    }


}
