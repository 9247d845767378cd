/*
 * Static helpers that open a chat screen for a contact or a conversation, creating the
 * conversation through SessionHelper when none is stored locally. Ordinary private chats go
 * through clickItemContact, toSingleChat and toMessageManagerActivity and end in NavigatorUtil.
 * isSingleTask chooses mainToMessageActivity over toMessageActivity, and the overloads without it
 * pass true. Private-letter conversations go through openPrivateMsg and createPrivateMsgByNet and
 * end in NewMainActivity with the conversation id in a bundle. A newly created conversation is
 * written to the local store before navigation, so later lookups find it.
 */
package com.im.vt.ui.organization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.util.ActivityUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class OrganizationContactToMessageUtils {

    public static void openPrivateChat(Activity activity, String conversionId) {
        toPrivateChat(activity, conversionId);
    }

    public static void clickItemContact(Activity activity, ContactEntity contactEntity, int companyID) {
        clickItemContact(activity, contactEntity, companyID, true);
    }

    private static void createPrivateConversation(Activity activity, ContactEntity contactEntity, int companyID, boolean isSingleTask) {
        // The display name is built from the contact's remark and last name.
        String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
        createPrivateConversationAndToPPMessageActivity(activity,
                contactEntity.getIdentifier(),
                contactEntity.getAvatar(),
                nickName, companyID, isSingleTask);
    }

    public static void createPrivateConversationAndToPPMessageActivity(Activity activity,
                                                                       String identifier,
                                                                       String avatar,
                                                                       String nickName, int companyID, boolean isSingleTask) {
        // The member list holds only the other person.
        List<String> memberList = new ArrayList<>();
        memberList.add(identifier);

        // On failure the error is only logged and no screen opens. On success the chat opens only
        // after the local insert emits.
        SessionHelper.getInstance().createConversation(memberList, nickName, avatar, ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE, new SessionHelper.ConversationCallBack() {

            @Override
            public void onFailed() {
                LogUtil.e("createConversation --> onFailed");
            }

            @Override
            public void onSuccess(ChatInfo chatInfo) {
                AbsModel.getInstance(SessionModel.class).addPrivateConversionToLocal(chatInfo)
                        .subscribe(result -> toMessageManagerActivity(activity, chatInfo, identifier, isSingleTask));
            }
        });
    }

    /**
     * Same flow for the private-letter chat type, with no name or avatar. If creation fails,
     * nothing happens.
     */
    private static void createPrivateMsgByNet(Activity activity, String identifier) {
        List<String> memberList = new ArrayList<>();
        memberList.add(identifier);
        SessionHelper.getInstance().createConversation(memberList, null, null, ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, new SessionHelper.ConversationCallBack() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(ChatInfo chatInfo) {
                AbsModel.getInstance(SessionModel.class)
                        .addPrivateMsgConversionToLocal(chatInfo, 0)
                        .subscribe(result -> openPrivateChat(activity, chatInfo.getConversionId()));
            }
        });
    }

    public static void openPrivateMsg(Activity activity, String identifier) {
        // Looks up an existing private-letter conversation between the current user and this
        // identifier. It is reused only if it has a non-empty id; otherwise a new one is created
        // over the network.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getPriMsgConversationChatInfoWithoutLastMsg(VtUserCache.getInstance().getIdentifier(), identifier);
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getConversionId())) {
            toPrivateChat(activity,  chatInfo.getConversionId());
        } else {
            createPrivateMsgByNet(activity, identifier);
        }
    }

    private static void romoveFromBlackList(Activity activity, ContactEntity contactEntity) {
        // Sends addToBlackListReq with false, then on success updates the local contact with
        // false. Observers are notified and the chat is opened only after that local update emits,
        // so they read the new state.
        AbsModel.getInstance(UserModel.class).addToBlackListReq(contactEntity.getIdentifier(), false, new BaseCallback<Contact.AddToBlackListRsp>(){
            @Override
            public void onFaild(String errorInfo) {
                super.onFaild(errorInfo);
            }
            @Override
            public void onSucc(Contact.AddToBlackListRsp data) {
                AbsModel.getInstance(ContactModel.class).updateContactBlackList(contactEntity.getIdentifier(), false).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                VTUIHelper.getInstance().notifyContactUpdate(contactEntity.getIdentifier());
                                OrganizationObservable.getOrganizationObservable().notifyOrganizationContactBlackChangeToObserver(contactEntity.getIdentifier());
                                toMessageManagerActivity(activity, null, contactEntity.getIdentifier());
                            }
                        });
            }
        });
    }
    public static void toMessageManagerActivity(Activity activity, ChatInfo chatInfo, String identifier) {
        toMessageManagerActivity(activity, chatInfo, identifier, true);
    }

    private static void toPrivateChat(Activity activity, String conversationId){
        Bundle bundle = new Bundle();
        bundle.putString("conversionId", conversationId);
        // The conversation id is passed under the key "conversionId" along with the
        // "createPrivateMsgConversion" string.
        ActivityUtil.nextPara(activity, NewMainActivity.class,"createPrivateMsgConversion", bundle);
    }

    public static void toSingleChat(Activity activity, String identifier) {
        toSingleChat(activity, identifier, true);
    }

    public static void clickItemContact(Activity activity, ContactEntity contactEntity, int companyID, boolean isSingleTask) {
        // Tapping your own entry returns without navigating.
        if (contactEntity.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
            LogUtil.e("id相同");
            return;
        }
        // Both marked statuses hand over a null chatInfo, so toMessageManagerActivity looks up the
        // conversation itself or creates one.
        if(contactEntity.getStatus()==3){//已删除
            toMessageManagerActivity(activity,null, contactEntity.getIdentifier(), isSingleTask);
        }else{
            if(contactEntity.getStatus()==1){//黑名单
                toMessageManagerActivity(activity,null, contactEntity.getIdentifier(), isSingleTask);
            }else{
                // For other statuses, an existing conversation with a non-empty id is opened;
                // otherwise one is created with the given company id.
                ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(VtUserCache.getInstance().getIdentifier(), contactEntity.getIdentifier());
                if (TextUtils.isEmpty(chatInfo.getConversionId())) {
                    createPrivateConversation(activity, contactEntity, companyID, isSingleTask);
                } else {
                    toMessageManagerActivity(activity, chatInfo, contactEntity.getIdentifier(), isSingleTask);
                }
            }
        }

    }

    public static void toMessageManagerActivity(Activity activity, ChatInfo chatInfo, String identifier, boolean isSingleTask) {
        // A missing chatInfo is resolved from the current user and the identifier.
        if(chatInfo==null){
            chatInfo= AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(VtUserCache.getInstance().getIdentifier(), identifier);
        }
        if(chatInfo!=null&&!TextUtils.isEmpty(chatInfo.getConversionId())){
            if (isSingleTask)
                NavigatorUtil.INSTANCE.mainToMessageActivity(activity,chatInfo);
            else
                NavigatorUtil.INSTANCE.toMessageActivity(activity,chatInfo);
        }else{
            // Without a usable conversation, the contact is loaded including deleted entries and a
            // conversation is created with company id -1. If no contact is found, no screen opens.
            ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactWithDel(identifier);
            if(contactEntity!=null&&!TextUtils.isEmpty(contactEntity.getIdentifier()))
                createPrivateConversation(activity, contactEntity,-1,isSingleTask);
        }
    }

    public static void toSingleChat(Activity activity, String identifier, boolean isSingleTask) {
        // The local contact, including deleted ones, is tried first. The backend is asked only
        // when it is missing, and either way the result goes to clickItemContact with company id
        // -1.
        ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactWithDel(identifier);
        if (contactEntity!=null&&!TextUtils.isEmpty(contactEntity.getIdentifier())) {
            clickItemContact(activity,contactEntity,-1, isSingleTask);
        } else {
            //未找到就去从后端拉取联系人
            AbsModel.getInstance(UserModel.class).getContactInfo(identifier, new BaseCallback<ContactEntity>() {
                @Override
                public void onFaild(String errorInfo) {
                    super.onFaild(errorInfo);
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onSucc(ContactEntity contactEntity) {
                    clickItemContact(activity, contactEntity,-1, isSingleTask);
                }
            });
        }
    }

    public static void toMessageManagerActivity(Activity activity, String conversationId) {
        // Looked up by conversation id alone. This always uses toMessageActivity, with no check on
        // the result.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversationId);
        NavigatorUtil.INSTANCE.toMessageActivity(activity,chatInfo);
    }
}
