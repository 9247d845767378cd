package com.im.vt.ui.chat;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.RedPacketModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.event.VlogCollectEvent;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.HTMLDecoder;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "SimplifiableIfStatement", "RedundantSuppression", "unused"})
public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage>  implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {

    private static final String TAG;

    public IMMessage replyMessage;
    private Map<Class<?extends BaseMsgViewHolder>, Integer> holderViewType;
    private List<IMMessage> newMessagesList = new ArrayList<>();
    private int burnAfterRead = 0;
    private SpaceInfoRealm spaceInfo;
    private PowerManager.WakeLock wakeLock;
    private ChatInfo chatInfo;

    private void setScreenShot() {
        final int ctype = isGroup() ? ConversationType.GROUP.getValue() : ConversationType.PRIVATE.getValue();

        AbsModel.getInstance(UserModel.class).setScreenShot(VtUserCache.getInstance().getDeviceId(), VtUserCache.getInstance().getIdentifier(), chatInfo.getConversionId(), ctype, new BaseCallback<Common.Rsp>() {
            @Override
            public void onSucc(Common.Rsp rsp) {

            }
        });
    }

    private void sendReadAck(IMMessage msg) {
        // Read receipts go only for incoming messages still marked unread, and never in robot
        // chats.
        if (msg.getMsgDirect() == MsgDirect.In && msg.getMsgStatus() == MsgStatus.unread && !chatInfo.isRobot()) {
            final ChatMessage.UpdateMessageStatusReq.Builder builder = ChatMessage.UpdateMessageStatusReq.newBuilder();
            ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
            conversation.setConversationId(chatInfo.getConversionId());
            // The space id is left unset for chats outside a space, so the request carries no
            // empty value.
            if (!TextUtils.isEmpty(chatInfo.getSpaceId())) {
                conversation.setSpaceId(chatInfo.getSpaceId());
            }
            if (chatInfo.isRobot()) {
                conversation.setConversationType(ChatMessage.ConversationType.ROBOT);
            } else if (msg.getConversationType() == ConversationType.GROUP) {
                conversation.setConversationType(ChatMessage.ConversationType.GROUP);
            } else {
                conversation.setConversationType(ChatMessage.ConversationType.PRIVATE);
            }
            builder.setConversation(conversation);

            builder.setId(msg.getMessageId());
            builder.setStatus(ChatMessage.Status.USER_READ);

            // The receipt names this user and this device as the reader.
            ChatMessage.Identifier.Builder self = ChatMessage.Identifier.newBuilder();
            self.setIdentifier(VtUserCache.getInstance().getIdentifier());
            self.setDeviceId(VtUserCache.getInstance().getDeviceId());
            builder.setSelf(self);

            AbsModel.getInstance(ChatModel.class).sendReadMsg(builder, new BaseCallback<Common.Rsp>() {

                @Override
                public void onCodeFailed(int resultCode, String desc) {
                    super.onCodeFailed(resultCode, desc);
                }

                @Override
                public void onSucc(Common.Rsp rsp) {
                    // The builder is final so this callback can read back the identifier and
                    // conversation id it sent.
                    LogUtil.d(getTag(), "isRedMessage success getIdentifier : " + builder.getSelf().getIdentifier() + " ,getConversationId : " + builder.getConversation().getConversationId());
                }
            });
        }
    }

    private void sendRobotMessage(IMMessage imMessage, boolean resend) {
        // The AI conversation is created or fetched first. chatInfo is replaced with the result
        // before the message goes out. On error nothing is sent and no feedback is given.
        AbsModel.getInstance(AiChatModel.class).createOrGetAiConversation(chatInfo, false, new CommonCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                setChatInfoOf(MessagePresenter.this, data);
                sendNormalMsgFor(MessagePresenter.this, imMessage, resend);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void setReplyNum() {
        if (isReply()) {
            if (getView() != null) {
                getView().setReplyNum(getAdapter().getAllData().size());
            }
        }
    }

    private void setScreenOff() {
        LogUtil.i(TAG, "setScreenOff: 熄灭屏幕");
        // One proximity wake lock is created lazily and reused until setScreenOn drops it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // The timeout (10 * 60 * 1000 = 600000 ms) lets the lock lapse on its own if setScreenOn
        // is never reached.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            // Turning off reference counting makes this single release drop the lock, however many
            // times setScreenOff acquired it.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            // Clearing the field makes the next setScreenOff build a new lock.
            wakeLock = null;
        }
    }

    public Map<Class<? extends BaseMsgViewHolder>, Integer> getHolderViewType() {
        return holderViewType;
    }

    // Forwards to the private updateClaimRecord so callers outside the class can reach it.
    public static void requestClaimUpdate(MessagePresenter messagePresenter, long targetUserId, String redPacketId, CommonCallback<Boolean> callback) {
        messagePresenter.updateClaimRecord(targetUserId, redPacketId, callback);
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    private void updateGroupMember(final String groupId) {
        // Group ids that isMyMessage rejects are ignored, so another chat's member list never
        // lands here.
        if (!isMyMessage(groupId)) {
            return;
        }
        // The subscription joins the presenter's disposables and ends with them.
        addDisposable(AbsModel.getInstance(GroupModel.class).getGroupMemberList(groupId).subscribe(members -> {
            onGroupMemberListLoaded(members);
        }));
    }

    private void updateClaimRecord(long id, String redPacketId, CommonCallback<Boolean> callback) {
        AbsModel.getInstance(RedPacketModel.class).updateClaimRecord(id, redPacketId, new BaseCallback<BlockchainLuckMoney.UpdateClaimRecordRsp>() {
            @Override
            public void onCodeFailed(int resultCode, String desc) {
                // The callback may be null; then the result is dropped.
                if (callback != null) {
                    callback.onError(resultCode, desc);
                }
            }

            @Override
            public void onSucc(BlockchainLuckMoney.UpdateClaimRecordRsp rsp) {
                if (callback != null) {
                    // Success is reported as true only when a red packet id was given.
                    callback.onSuccess(!TextUtils.isEmpty(redPacketId));
                }
            }
        });
    }

    public void collectBlog(final long blogId) {
        AbsModel.getInstance(BlogModel.class).collect(blogId, true, new BaseCallback<Circle.CollectRsp>() {
            @Override
            public void onFaild(String errMsg) {
                // An empty error text gets the generic failure toast; any other text goes to the
                // base handling.
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(R.string.favorite_add_faild);
                } else {
                    super.onFaild(errMsg);
                }
            }

            @Override
            public void onSucc(Circle.CollectRsp rsp) {
                Utils.toast(R.string.favorite_add_success);
                // Other screens learn of the new favourite through this event.
                EventBus.getDefault().post(new VlogCollectEvent(blogId, true));
            }
        });
    }

    public void checkNotInGroup() {
        if (getView() == null) {
            return;
        }
        List<GroupMember> userList = getChatInfo().getGroupUserList();

        // A null member list means nothing is loaded yet, and the UI is left as it is.
        if (userList != null) {
            boolean isInGroup = false;
            String myIdentifier = VtUserCache.getInstance().getIdentifier();
            for (GroupMember user : userList) {
                // Membership is matched by identifier; each member needs a non-null identifier.
                if (user.getIdentifier().equals(myIdentifier)) {
                    isInGroup = true;
                    break;
                }
            }
            getView().hideInput(!isInGroup);
            // The join row is hidden first so only the space branch below can show it.
            getView().llJoinRoom.setVisibility(View.GONE);
            if (isInGroup) {
                // A system ban wins over every other rule and skips the manager check.
                if (chatInfo.isSystemForbidden()) {
                    getView().setAllForbid(chatInfo);
                    return;
                }
                // Room and space managers never see the all-forbid banner.
                if (isMyManagerRoom() || isMyManagerSpace()) {
                    getView().tv_allForbid.setVisibility(View.GONE);
                } else if (chatInfo.isAllForbidden() || chatInfo.isForbidPrivateChat()) {
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                } else {
                    getView().tv_allForbid.setVisibility(View.GONE);
                }
            } else {
                // An empty member list gets the "not in group" tip. A non-empty list that lacks
                // this user gets the join row inside a space, or the not-member text elsewhere.
                if (userList.isEmpty()) {
                    getView().tv_allForbid.setText(R.string.str_no_in_group_tip);
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                } else if (spaceInfo != null) {
                    getView().llJoinRoom.setVisibility(View.VISIBLE);
                } else {
                    getView().tv_allForbid.setText(R.string.GROUP_NOT_MEMBER_VALUE);
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void changeSpaceSelectRoomId(String spaceId, String roomId) {
        addDisposable(AbsModel.getInstance(SpaceModel.class).changeSelectRoom(spaceId, roomId).subscribe());
    }

    public void clearNewMessages() {
        // Other access to newMessagesList must lock the same list object.
        synchronized (newMessagesList) {
            newMessagesList.clear();
        }
    }

    public void addFavoriete(IMMessage message) {
        // The plain-text content is set on the clone, not on the message in the list. The cast
        // requires the IMMessage to be a Message.
        Message m = ((Message) message).clone();
        m.setContent(ChatUtils.convertToNormalText(message.getContent()));
        FavoriteHelper.getInstance().addFavoriete(getActivity(), m, null);
    }

    public void addToNoDisturb(final String conversionID, final boolean addToNoDisturb) {
        // The request always uses the group chat type.
        AbsModel.getInstance(ChatModel.class).addToNoDisturb(conversionID, addToNoDisturb, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, new BaseCallback<Conversation.SetNoDisturbRsp>() {
            @Override
            public void onSucc(Conversation.SetNoDisturbRsp rsp) {
                if (getView() != null) {
                    getView().addToNoDisturb(conversionID, addToNoDisturb);
                }
                // Other screens are told only after the server accepts the change.
                VTUIHelper.getInstance().notifyNoDisturbChange(conversionID, addToNoDisturb);
            }

            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);

                if (getView() != null) {
                    // On failure the view gets the opposite flag, which rolls back the toggle.
                    getView().addToNoDisturb(conversionID, !addToNoDisturb);
                }
            }
        });
    }

    public void getAiChatTip(String lastMessage) {
        // This needs an AI body on chatInfo; getAiId is read without a null check.
        final AiBodyRealm aiBodyRealm = getAiBody();

        AbsModel.getInstance(AiChatModel.class).getAiChatTip(aiBodyRealm.realmGet$aiId(), chatInfo.getConversionId(), lastMessage, new BaseCallback<AiBodyOuterClass.GetChatTipRsp>() {
            @Override
            public void onSucc(AiBodyOuterClass.GetChatTipRsp rsp) {
                if (getView() != null) {
                    getView().onAiChatTip(rsp.getTipsList());
                }
            }

            @Override
            public void onCodeFailed(int resultCode, String desc) {
                super.onCodeFailed(resultCode, desc);

                if (getView() != null) {
                    getView().onAiChatTipFailed();
                }
            }
        });
    }

    public void followAi() {
        DialogExtKt.showLoading(getActivity(), "", true);

        AiBodyRealm aiBody = getAiBody();
        AbsModel.getInstance(AiChatModel.class).followBot(aiBody.realmGet$aiId(), true, () -> onFollowAiSuccess(aiBody),
                (code, message) -> onFollowAiFailed(code, message));
    }

    public AiBodyRealm getAiBody() {
        return chatInfo.getAiBody();
    }

    public void audioConvertToText(IMMessage msg, int index) {
        // If the audio file is not local, only a download is queued and nothing is converted. The
        // caller must call again later.
        if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(msg)) {
            AbsModel.getInstance(AttachmentManager.class).addDownloadTask(msg);
            return;
        }

        // State 1 and cleared texts put the row into its in-progress look before the request
        // starts.
        msg.setAudioConvertTextState(1);
        msg.setAudioConvertedText(null);
        msg.setAudioConvertingText(null);
        getAdapter().update(msg, index);

        // The attachment must be an AudioAttachment.
        AudioAttachment attachment = (AudioAttachment) msg.getMsgAttachment();
        String url = attachment.getUrl();
        addDisposable(AudioTextHelper.INSTANCE.convert(url).subscribe(rsp -> {
             onAudioTextConverted(msg, index, rsp);
        }, (ex) -> {
             onAudioTextConvertError(msg, index, ex);
        }, () -> {
             onAudioTextConvertComplete(msg, index);
        }));
    }

    public int getItemIndex(String itemId) {
        // A linear scan that gives the data index without headers, or -1 when no message has that
        // id.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (TextUtils.equals(getAdapter().getItem(i).getMessageId(), itemId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerArrayAdapter<IMMessage> createDataAdapter() {
        // The view-type map is filled before the base class builds the adapter.
        initViewHolderType();
        return super.createDataAdapter();
    }

    public void delAllRecall() {
        if (getView() == null) {
            return;
        }
        // Without a conversation id the call returns before any dialog is shown.
        if (TextUtils.isEmpty(chatInfo.getConversionId())) {
            return;
        }

        getView().getExpansion().showProgressDialog(getView().getString(R.string.withdraw_ing));
        AbsModel.getInstance(ChatModel.class).allRecall(chatInfo, new BaseCallback<ConversationCommonData.AllRecallRsp>() {
            @Override
            public void onSucc(ConversationCommonData.AllRecallRsp rsp) {
                doAllRecallFor(MessagePresenter.this);
            }

            @Override
            public void onFaild(String arg) {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.withdraw_err));
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    public Meeting getMeeting() {
        return MeetingHelper.INSTANCE.getBySessionId(chatInfo.getConversionId());
    }

    @Override
    public void callback(@NonNull Message message) {
        // The handling runs 200 ms later on the list view's thread. The view must still be
        // attached when this is called.
        getView().getListView().postDelayed(() -> handleDelayedCallback(message), 200L);
    }
    public boolean canScrollUp() {
        // Direction 1 is toward the end of the list, so this is true while more content lies below
        // the visible rows.
        return getView().getListView().getRecyclerView().canScrollVertically(1);
    }

    public void changeMessageStatusForTransfer(IMMessage msg) {
        int index = getItemIndex(msg.getMessageId());

        TransferAccountAttachment attachment = (TransferAccountAttachment) msg.getMsgAttachment();
        attachment.setStatus(1);
        msg.setMsgAttachment(attachment);
        // Adapter positions count headers, so the header count is added to the data index.
        getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
        // The new status is also saved to the local store.
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(msg).subscribe();
    }

    public void delMsgs() {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.del_ing));
        if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
            AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(chatInfo.getConversionId()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // The conversation list is told even when this view is gone. Only the UI
                    // cleanup below depends on the view.
                    VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(getChatInfoOf(MessagePresenter.this).getConversionId());
                    if (getView() != null) {
                        delAllUIMsg();
                        getView().getExpansion().dismissProgressDialog();
                        Utils.toast(getView().getString(R.string.del_ok));
                    }
                }
            }, ( ex) -> {
                 onDelMsgsError(ex);
            });
        } else if (getView() != null) {
            getView().getExpansion().dismissProgressDialog();
            Utils.toast(getView().getString(R.string.del_err));
        }
    }

    public void delAllUIMsg() {
        final List<IMMessage> imMessages = getAdapter().getAllData();
        boolean lastIsTips = false;
        // The first item is checked for the encryption tip, which carries MessageBuilder.prefix,
        // so the tip survives the clear.
        if (null != imMessages && imMessages.size() > 0 && imMessages.get(0).getMsgType() == MsgType.tip && imMessages.get(0).getContent().startsWith(MessageBuilder.prefix)) {
            lastIsTips = true;
        }
        getAdapter().clear();
        if (lastIsTips) {
            String tipsStr = getView().getResources().getString(R.string.tip_encrype);
            IMMessage localIM = MessageBuilder.createTipsMessage(MessageBuilder.prefix + tipsStr);
            // Time 0 puts the recreated tip before any real message timestamp.
            localIM.setTime(0L);
            getAdapter().add(localIM);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void deleteLocalMessage(List<IMMessage> msgList) {
        List<String> msgIDList = new ArrayList<>();
        for (IMMessage msg : msgList) {
            // Messages without an id are still removed locally but are left out of the server
            // request.
            if (!TextUtils.isEmpty(msg.getMessageId())) {
                msgIDList.add(msg.getMessageId());
            }
            getAdapter().remove(msg);
            VTUIHelper.getInstance().delOneMsg(msg);
            findReplyMsgAndNotify(msg, true);
        }

        setReplyNum();

        getView().closeMultiSelect();

        // Only private chats send the deletion to the server. Its result is ignored, and local
        // removal is never rolled back.
        if (isPrivateMsg()) {
            AbsModel.getInstance(ChatModel.class).deleteMessage(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, msgIDList, new BaseCallback<Conversation.DeleteMessageRsp>() {
                @Override
                public void onSucc(Conversation.DeleteMessageRsp rsp) {
                }

                @Override
                public void onFaild(String msg) {
                }
            });
        }
    }

    public void deleteMessage(IMMessage msg) {
        getAdapter().remove(msg);
        VTUIHelper.getInstance().delOneMsg(msg);
        findReplyMsgAndNotify(msg, true);

        setReplyNum();

        if (isPrivateMsg()) {
            // A message without an id is removed locally only.
            if (TextUtils.isEmpty(msg.getMessageId())) {
                return;
            }

            List<String> msgIDList = new ArrayList<>();
            msgIDList.add(msg.getMessageId());
            AbsModel.getInstance(ChatModel.class).deleteMessage(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, msgIDList, new BaseCallback<Conversation.DeleteMessageRsp>() {
                @Override
                public void onSucc(Conversation.DeleteMessageRsp rsp) {
                }

                @Override
                public void onFaild(String msg) {
                }
            });
        }
    }

    // Forwards to addDisposable so callers outside the class can tie work to the presenter's
    // lifetime.
    public static void bindDisposable(MessagePresenter messagePresenter, Disposable disposable) {
        messagePresenter.addDisposable(disposable);
    }

    public static void playAudioUrl(MessagePresenter messagePresenter, String token, String url, String inUrl) {
        messagePresenter.playByUrl(token, url, inUrl);
    }

    public static void requestPayGas(MessagePresenter presenter, long id, String payId, CommonCallback<Boolean> callback) {
        presenter.payGas(id, payId, callback);
    }

    public static void storeMessages(MessagePresenter presenter, List<IMMessage> msgList, boolean isFullReload, List<ChatMessage.PushMessage> pushMessageList, boolean isOneTime) {
        presenter.saveMessages(msgList, isFullReload, pushMessageList, isOneTime);
    }

    public static void attachDisposable(MessagePresenter presenter, Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    public static void storeVoice(MessagePresenter presenter, IMMessage msg, String voicePath) {
        presenter.saveVoiceToMsg(msg, voicePath);
    }
}
