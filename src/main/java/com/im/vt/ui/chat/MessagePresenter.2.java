package com.im.vt.ui.chat;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.HTMLDecoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {

    public String replyMessageId;
    public IMMessage replyMessage;
    public boolean isBlackList = false;

    private Observer<EmoticonPackage> emoUpdateObserver = emoticonPackage -> onEmoticonPackageUpdate(emoticonPackage);

    public Observer<IMMessage> messageObserver = message -> onMessageObserved(message);
    public ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationRemove(String conversationId) {
            if (isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                if (!(getActivity(MessagePresenter.this) instanceof NewMainActivity)) {
                    getContextActivity(MessagePresenter.this).finish();
                }
            }
        }

        @Override
        public void onConversationUnreadCount(String conversationId, long unReadCount) {
            LogUtil.d(getLogTag(), "onConversationUpdateForLastMessage : " + conversationId + " unRead:" + unReadCount);
            if (!isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                getView().updateRoomUnRead(conversationId, unReadCount);
            }
        }

        @Override
        public void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
            LogUtil.d(getLogTag(), "onConversationUpdateForLastMessage : " + conversationId + " SpaceId:" + lastMessage.getSpaceId());
            if (!isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                getView().updateRoomUnRead(conversationId, unReadCount);
            }
        }

        @Override
        public void onConversationUpdate(String conversationId) {
            LogUtil.d(getLogTag(), "onConversationUpdate : " + conversationId);
            if (isMyMessageFor(MessagePresenter.this, conversationId)) {
                setChatInfo2(MessagePresenter.this, SessionManager.getSession(conversationId));
                if (getChatInfo2(MessagePresenter.this) != null) {
                    LogUtil.d("sendMsg ", "onConversationUpdate " + getChatInfo2(MessagePresenter.this).needAnonymous() + getChatInfo2(MessagePresenter.this).isCanNotAnonymous()
                            + getChatInfo2(MessagePresenter.this).isSupportAnonymous()
                            + getChatInfo2(MessagePresenter.this).isAnonymous());
                    initChatSettingFor(MessagePresenter.this, getChatInfo2(MessagePresenter.this));
                }
                getAdapter().notifyDataSetChanged();
            }
        }
    };
    public Observer<DelMsgInfo> delMsgObserver = new Observer<DelMsgInfo>() {
        @Override
        public void onEvent(DelMsgInfo msgInfo) {
            if (getView() == null) {
                return;
            }
            if (msgInfo != null) {
                String conversationId = msgInfo.getConversationId();
                if (!isMyMessageFor(MessagePresenter.this, conversationId)) {
                    return;
                }
                String userId = msgInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    List<IMMessage> allData = getAdapter().getAllData();
                    if (allData == null || allData.size() == 0) {
                        return;
                    }
                    boolean isOut = TextUtils.equals(userId, VtUserCache.getInstance().getIdentifier());
                    MsgDirect msgDirect = isOut ? MsgDirect.Out : MsgDirect.In;
                    for (IMMessage message : allData) {
                        if (msgDirect == message.getMsgDirect() && TextUtils.equals(userId, message.getReceiver())) {
                            getAdapter().remove(message);
                            if (isReply() && replyMessageId.equals(message.getMessageId())){
                                replyMessage = null;
                                getView().upDateReplyHeaderView();
                            }
                            findReplyMsgAndNotifyFor(MessagePresenter.this, message, false);
                            setReplyNumFor(MessagePresenter.this);
                        }

                    }
                } else {
                    if (msgInfo.isDelAllOrIn()) {
                        delAllUIMsg();

                        if (isReply()) {
                            replyMessage = null;
                            getView().upDateReplyHeaderView();
                        }
                    } else {
                        List<IMMessage> allData = getAdapter().getAllData();
                        if (allData != null && allData.size() > 0) {
                            for (IMMessage message : allData) {
                                if (message.getMsgDirect() == MsgDirect.In) {
                                    int index = getItemIndex(message.getMessageId());
                                    if (index >= 0 && index < getAdapter().getCount()) {
                                        IMMessage temp = getAdapter().getItem(index);
                                        getAdapter().remove(temp);
                                        if (isReply() && replyMessageId.equals(temp.getMessageId())) {
                                            replyMessage = null;
                                            getView().upDateReplyHeaderView();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                setReplyNumFor(MessagePresenter.this);
            }
        }
    };
    public ConversationGroupObserver conversationGroupObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupRemark(String conversationId, String remark, String groupName) {

        }

        @Override
        public void onConversationGroupRemove(String conversationId) {
        }

        @Override
        public void onConversationGroupUpdate(String conversationId, String notice, String groupName, String mainView) {

        }

        @Override
        public void onConversationGroupMemberRemove(String conversationId) {

        }

        @Override
        public void onConversationGroupMemberUpdate(String conversationId) {

        }

        @Override
        public void onConversationGroupNickName(String conversationId, String receiver, String groupNickName) {
            if (conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId())) {
                updateGroupNickName(receiver, groupNickName);
            }

        }
    };
    public ConversationContactObserver conversationContactObserver = new ConversationContactObserver() {
        @Override
        public void onConversationContactChange(String userId, final ContactEntity contactEntity) {
            if (getView() == null) {
                return;
            }
            String nickName = AppUtil.getNickName(contactEntity.getNickName(), contactEntity.getLastName());
            if (!TextUtils.isEmpty(userId)) {
                //单聊
                if (MessagePresenter.this.isPrivate() && userId.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getMsgDirect() == MsgDirect.In) {
                            temp.setAvatar(contactEntity.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                    //标题更新
                    getView().initTitle(nickName);
                } else if (MessagePresenter.this.isGroup() && isInGroupFor(MessagePresenter.this, userId)) {
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getConversationType() == ConversationType.GROUP && userId.equals(temp.getReceiver())) {
                            temp.setName(AppUtil.getNickName("", contactEntity.getLastName()));
                            temp.setAvatar(contactEntity.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                }
            }

        }

        @Override
        public void onConversationContactMod(String userId, ContactChangeMsg changeMsg) {
            if (getView() == null) {
                return;
            }

            if (getRootActivity(MessagePresenter.this) instanceof SpaceMsgActivity) {
                ((SpaceMsgActivity) getParentActivity(MessagePresenter.this)).onMemberUpdate(changeMsg);
            }
            String nickName = AppUtil.getNickName(changeMsg.getNickname(), changeMsg.getLastName());
            if (!TextUtils.isEmpty(userId)) {
                //单聊
                if (MessagePresenter.this.isPrivate() && userId.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                    getChatInfo2(MessagePresenter.this).setAvatar(changeMsg.getAvatar());//头像会更改了
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getMsgDirect() == MsgDirect.In) {
                            temp.setAvatar(changeMsg.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                    //标题更新
                    getView().initTitle(nickName);
                } else if (MessagePresenter.this.isGroup() && isInGroupFor(MessagePresenter.this, userId)) {
                    setChatInfo2(MessagePresenter.this, SessionManager.getSession(getChatInfo2(MessagePresenter.this).getConversionId()));
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getConversationType() == ConversationType.GROUP && userId.equals(temp.getReceiver())) {
                            temp.setName(AppUtil.getNickName("", changeMsg.getLastName()));
                            temp.setAvatar(changeMsg.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                }
            }

        }

    };
    public ContactObserver contactObserver = new ContactObserver() {
        @Override
        public void onContactChange(ContactEntity contactEntity) {
            String identifer = contactEntity.getIdentifier();
            onContactUpdate(identifer);
        }

        @Override
        public void onContactUpdate(String identifer) {
            if (!TextUtils.isEmpty(identifer) && MessagePresenter.this.isPrivate() &&
                    identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                AbsModel.getInstance(ContactModel.class).getContact(identifer).subscribe(contactEntity -> {
                    if (contactEntity.getIdentifier() != null) {
                        String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
                        if (getView() != null) {
                            getView().initTitle(nickName);
                        }
                        isBlackList = contactEntity.getStatus() == 3;
                    }
                });
            }
        }

        @Override
        public void onContactRemove(String identifer) {
        }
    };
    private Observer<String> contactRelationDel = new Observer<String>() {
        @Override
        public void onEvent(String identifer) {
            LogUtil.d(getLogTag(), "contactRelationDel : " + identifer + "  ,chatInfo.getReceiver() : " + getChatInfo2(MessagePresenter.this).getReceiver());
            if (MessagePresenter.this.isPrivate() && getChatInfo2(MessagePresenter.this).getReceiver() != null) {
                if (identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                }
            }
        }
    };
    private Observer<String> contactRelationAdd = new Observer<String>() {
        @Override
        public void onEvent(String identifer) {
            LogUtil.d(getLogTag(), "contactRelationAdd : ");
            if (MessagePresenter.this.isPrivate() && getChatInfo2(MessagePresenter.this).getReceiver() != null) {
                if (identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                }
            }
        }
    };
    private Observer<List<IMMessage>> receiveMessageObsever = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            synchronized (getLock(MessagePresenter.this)) {
                if (getView() == null || messages.isEmpty()) {
                    return;
                }

                List<IMMessage> temps = new ArrayList<>(messages);

                LogUtil.d(getLogTag(), "receiveMessageObsever onEvent " + temps.size());
                List<IMMessage> newMessages = new ArrayList<>();
                for (IMMessage temp : temps) {
                    String content = temp.getContent();
                    if (temp.getMsgType() == MsgType.tip) {
                        if (content != null) {
                            if (content.contains(getView().getString(R.string.open_readburn))) {
                                getView().setAfterBurn(true);
                            } else if (content.contains(getView().getString(R.string.close_readburn))) {
                                getView().setAfterBurn(false);
                            }
                        }
                    }
                    String conversationId = temp.getConversationId();
                    if (isMyMessageFor(MessagePresenter.this, conversationId)) {
                        //机器人信息ID相同
                        if (getChatInfo2(MessagePresenter.this).isRobot()) {
                            if (!TextUtils.equals(temp.getMessageId(), conversationId) && temp.getMsgType() == MsgType.text) {
                                int index = getItemIndex(conversationId);
                                if (index >= 0) {
                                    getIdSet(MessagePresenter.this).add(temp.getMessageId());
                                    getIdSet(MessagePresenter.this).remove(conversationId);
                                    getAdapter().update(temp, index);
                                }

                                int indexTemp = getItemIndex(temp.getMessageId());
                                if (indexTemp >= 0) {
                                    getIdSet(MessagePresenter.this).add(temp.getMessageId());
                                    getIdSet(MessagePresenter.this).remove(conversationId);
                                    getAdapter().update(temp, indexTemp);
                                }
                            }
                        }

                        if (isSameFor(MessagePresenter.this, temp)) {
                            int index = getItemIndex(temp.getMessageId());
                            if (index >= 0 && index < getAdapter().getCount()) {
                                getAdapter().update(temp, index);
                                if (!canScrollUp()) {
                                    getView().scrollToBottom();
                                }
                                continue;
                            }
                        } else {
                            addDisposableFor(MessagePresenter.this, VTUIHelper.getInstance().notifyResetUnreadCount(getChatInfo2(MessagePresenter.this).getConversionId()));

                            if (isReplyNeedAddToUIFor(MessagePresenter.this, temp)) {
                                newMessages.add(temp);
                                if (temp.getBurnAfterRead() > 0) {
                                    MessageTimeManager.addMessage(temp);
                                }

                                getTimeDisplayHelper(MessagePresenter.this).updateShowTimeItem(temp);
                            }
                        }
                    }
                }

                if (!newMessages.isEmpty()) {
                    getAdapter().addAll(newMessages);
                    if (isPaused(MessagePresenter.this)) {
                        getOutLineMessages(MessagePresenter.this).addAll(newMessages);
                    } else {
                        IMMessage lastMessage = newMessages.get(newMessages.size() - 1);
                        sendReadAckFor(MessagePresenter.this, lastMessage);
                    }
                    if (MessagePresenter.this.isGroup()) {
                        hasAtMeFor(MessagePresenter.this, getChatInfo2(MessagePresenter.this).getConversionId());
                    }

                    if (isBottom(newMessages.size())) {
                        getView().scrollToBottom();
                    } else {
                        addNewMessageFor(MessagePresenter.this, newMessages);
                        getView().showMsgTips(false, true);
                    }
                    setReplyNumFor(MessagePresenter.this);
                }

                getView().refreshAiSession();
            }
        }
    };
    private Observer<IMMessage> messageStatusObserver = message -> onMessageStatusChanged(message);
    private Observer<IMMessage> messageUpdateObserver = message -> onMessageUpdated(message);

    private Observer<AttachmentProgress> attachmentProgressObserver = progress -> onAttachmentProgress(progress);
    public ConversationGroupObserver conversationGroupUpdateObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupRemark(String conversationId, String remark, String groupName) {
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId())) {
                if (getView() != null) {
                    if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(remark.trim())) {
                        getView().initTitle(remark);
                    } else {
                        getView().initTitle(groupName);
                    }
                }
            }

        }

        @Override
        public void onConversationGroupRemove(String conversationId) {
        }

        @Override
        public void onConversationGroupUpdate(String conversationId, String notice, String groupName, String mainView) {
            if (isMyMessageFor(MessagePresenter.this, conversationId) && groupName != null) {
                if (getView() != null) {
                    if (spaceInfoOf(MessagePresenter.this) != null) {
                        trackDisposable(MessagePresenter.this,
                                Observable.fromIterable(getView().getRoomAdapter().getData())
                                        .filter(ConversionInfo -> ConversionInfo.getConversionId().equals(conversationId))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(conversionInfo -> {
                                            if (getView() == null || getView().getRoomAdapter() == null) {
                                                return;
                                            }
                                            int position = getView().getRoomAdapter().getData().indexOf(conversionInfo);
                                            conversionInfo.setName(groupName);
                                            getView().getRoomAdapter().getData().set(position, conversionInfo);
                                            getView().getRoomAdapter().notifyItemChanged(position);
                                        }));
                    } else {
                        getView().initTitle(groupName);
                    }

                }
            }

        }

        @Override
        public void onConversationGroupMemberRemove(String conversationId) {
            refreshGroupMember(MessagePresenter.this, conversationId);
        }

        @Override
        public void onConversationGroupMemberUpdate(String conversationId) {
            refreshGroupMember(MessagePresenter.this, conversationId);
        }

        @Override
        public void onConversationGroupNickName(String conversationId, String receiver, String groupNickName) {
            if (TextUtils.isEmpty(conversationId) || !conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId()) || TextUtils.isEmpty(receiver)) {
                return;
            }
            //自己的名字变更
            if (TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier()) || !receiver.equals(VtUserCache.getInstance().getIdentifier())) {
                return;
            }
            AbsModel.getInstance(GroupModel.class).getGroupMember(conversationId, receiver)
                    .subscribe(groupMember -> {
                        for (int i = 0; i < getAdapter().getCount(); i++) {
                            IMMessage temp = getAdapter().getItem(i);
                            if (temp.getMsgDirect() == MsgDirect.In && temp.getMsgStatus() != MsgStatus.withdrawing) {
                                if (temp.getReceiver() != null && temp.getReceiver().equals(receiver)) { //发送人和该人才更改
                                    String lastName = AppUtil.getNickName("", groupMember.getLastName());
                                    temp.setName(AppUtil.getChatMessageNickName(groupMember.getRemarkName(), groupMember.getNickName(), lastName, getChatInfo2(MessagePresenter.this).isCanNotAnonymous()));
                                    temp.setAvatar(groupMember.getAvatar());
                                    getAdapter().notifyItemUpdate(i);
                                }
                            }
                        }
                    });

        }
    };
}
