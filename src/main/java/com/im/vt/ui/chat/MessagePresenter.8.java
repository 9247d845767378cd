package com.im.vt.ui.chat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.text.TextUtils;
import com.common.util.AudioTrackUtil;
import com.common.util.CommonCallback;
import com.common.util.GsonUtil;
import com.common.util.MediaPlayerUtil;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.DataHelper;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.MeetingModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.RedPacketModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.UpdateMembers;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.HTMLDecoder;
import com.im.vt.utils.ServiceUtil;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;
import com.vt.common.proto.VideoChatOuterClass;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener,
        SensorEventListener , HTMLDecoder.HTMLDecoderCallback {

    private static final String TAG;

    private ChatInfo chatInfo;
    private Set<String> idSet = new HashSet<>();
    private Sensor sensor;
    private long lastSequence = -1L;
    private List<IMMessage> newMessagesList = new ArrayList<>();

    public void openRedPacket(String redPacketId, CommonCallback<Boolean> callback) {
        AbsModel.getInstance(RedPacketModel.class).openRedPacket(redPacketId, new BaseCallback<BlockchainLuckMoney.SetClaimRecordRsp>() {
            @Override
            public void onSucc(BlockchainLuckMoney.SetClaimRecordRsp rsp) {
                // A successful claim is followed by paying gas with the returned claim id; a
                // failure code goes straight to the caller.
                requestPayGas(MessagePresenter.this, rsp.getClaimId(), redPacketId, callback);
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void queryRedPacketState(String redPacketId, SimpleCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp> callback) {
        AbsModel.getInstance(RedPacketModel.class).getLuckMoneyClaim(redPacketId,new BaseCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp>() {
            @Override
            public void onSucc(BlockchainLuckMoney.GetLuckMoneyClaimRsp rsp) {
                callback.onSuccess(rsp);
            }
        });
    }
    /**
     * Paging anchors, reply state and seen ids are all reset, so ids from the previous
     * conversation cannot filter out messages of the new one.
     */
    public void resetChatInfo(ChatInfo info) {
        chatInfo = info;
        lastSequence = -1L;
        anchorSequence = -1L;
        replyMessageId = "";
        replyMessage = null;
        idSet.clear();
    }

    /**
     * 滑动到第一条新消息
     */
    public void scrollToFirstNewsMessagePosition() {

        LogUtil.d(TAG, "scrollToFirstNewsMessagePosition");
        if(getView() == null){
            return;
        }
        // The scroll targets the first new message. If the adapter no longer holds it (position
        // -1), nothing scrolls and the tips stay visible.
        if (newMessagesList.size() > 0) {
            IMMessage firstMessage = newMessagesList.get(0);
            int fistPosition = getAdapter().getPosition(firstMessage);
            LogUtil.d(TAG, "scrollToFirstNewsMessagePosition fistPosition :" + fistPosition);
            if (fistPosition != -1) {
                scrollToPositon(fistPosition);
                getView().showMsgTips(false, false);
            }
        }

    }

    public IMMessage replyMessage;
    public String replyMessageId;
    public long anchorSequence;//刷新时的锚点消息

    public void setWithDrawing(IMMessage item) {
        AbsModel.getInstance(ChatModel.class).setWithDrawing(item, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                // The generic failure toast is shown only when the failure came with no message
                // text.
                if (TextUtils.isEmpty(msg) && getView() != null) {
                    Utils.toast(getView().getString(R.string.withdraw_fail));
                }
            }

            @Override
            public void onSucc(Common.Rsp rsp) {
                // The message is only marked as withdrawing here; setWithDrawingSuccess later
                // copies the final status onto the list item.
                item.setMsgStatus(MsgStatus.withdrawing);  //消息状态改为正在撤回
                item.setOperator(VtUserCache.getInstance().getIdentifier()); //设置为当前用户撤回
                AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(item); //更新数据库
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    public void setWithDrawingSuccess(IMMessage msg) {
        // replyMessageId must be non-null whenever isReply() is true; resetChatInfo sets it to ""
        // rather than null.
        if (isReply() && replyMessageId.equals(msg.getMessageId())) {
            replyMessage = msg;
            getView().upDateReplyHeaderView();
        }
        int position = getItemIndex(msg.getMessageId());
        if (position != -1) {
            IMMessage item = getAdapter().getItem(position);
            item.setMsgStatus(msg.getMsgStatus());
            item.setOperator(msg.getOperator());
            getAdapter().notifyItemUpdate(position);
            findReplyMsgAndNotify(msg, false);
            setReplyNum();
        }

    }

    public void setReplyNumModfy(IMMessage msg) {
        if (isReply()) {
            if (replyMessageId.equals(msg.getMessageId())) {
                setReplyNum();
            }
        } else {
            int position = getItemIndex(msg.getMessageId());
            if (position != -1) {
                getAdapter().getItem(position).setReplyNum(msg.getReplyNum());
                // The adapter index excludes header rows, so the header count is added before
                // notifying the view.
                getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
            }
        }
    }

    public void phoneBindWallet(String walletAddress,IMMessage message,String myId,String agreeId) {

        AbsModel.getInstance(UserModel.class).phoneUserBindWallet(walletAddress, new BaseCallback<User.SetWalletAddressRsp>() {
            @Override
            public void onCodeFailed(int code, String msg) {
                super.onCodeFailed(code, msg);
                // Code 15001 drops the wallet session for this address, but only while the view is
                // attached.
                if (code == 15001){
                    if (getView() != null){
                        WCHelper.INSTANCE.removeSession(walletAddress);
                    }

                }
            }

            @Override
            public void onSucc(User.SetWalletAddressRsp rsp) {
                VtUserCache.getInstance().addWcAddress(walletAddress);
                VTUIHelper.getInstance().getMyInfoChangeObservable().notifyMyInfoChangeToObserver(true);
                // The group is joined only after the wallet binding succeeds.
                joinGroup(message,myId,agreeId);
            }
        });
    }

    public void playAiVoice(IMMessage message) {
        String conversionId = message.getConversationId();
        String msgId = message.getMessageId();

        PlayVoice old = DataHelper.getPlayVoice();

        //防止快速重复操作
        if (TextUtils.equals(old.getMsgId(), msgId) && old.getState() != PlayState.None){
            LogUtil.e(TAG,"playAiVoice --> playVoice:" + old);
            return;
        }

        // Both players and any pending wait timer are released first, so only one voice plays at a
        // time and an older clip's timer cannot fire during this one.
        AudioTrackUtil.release();
        MediaPlayerUtil.release();
        AiHelper.removeWaitVoiceTimer();

        // Sample rate passed to AudioTrackUtil: 16000 for outgoing messages, 24000 for all others.
        int rate = (message.getMsgDirect() == MsgDirect.Out) ? 16000 : 24000;

        EventBusUtil.post("voice_play_msg",conversionId);

        MsgAttachment attachment = message.getMsgAttachment();
        // The attachment is parsed from its JSON content only once and cached on the message, so
        // later taps skip the parsing.
        if(attachment == null && !TextUtils.isEmpty(message.getAttachContent())) {
            attachment = GsonUtil.toBean(message.getAttachContent(), AudioAttachment.class);
            message.setMsgAttachment(attachment);
        }
        if(attachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment)attachment;
            String path = audioAttachment.getPath();
            // A null path becomes "" so the File constructor gets a value; that path fails the
            // exists check and playback falls through to the URL.
            if(path == null)
                path = "";
            File audioFile = new File(path);
            //本地存在
            if (audioFile.exists() && audioFile.length() > 0) {

                // The play state is recorded before playback starts, so the repeat-tap guard above
                // already sees this message as Playing.
                DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId, AppUtil.getTimeForMM(),PlayState.Playing));

                AudioTrackUtil.play(msgId,path,rate);

                EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});
                return;
            }

            //通过 url 播放
            String url = audioAttachment.getUrl();
            if(!TextUtils.isEmpty(url)) {

                DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId,AppUtil.getTimeForMM(),PlayState.Playing));

                playByUrl(conversionId,msgId,url);

                EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});
                return;
            }
        }

        // Fallback cache: a file named "<msgId>.pcm" in the download directory, played at the same
        // rate.
        File audioFile = new File(AppConfig.getDownloadPath(), msgId + ".pcm");

        //本地存在
        if (audioFile.exists() && audioFile.length() > 0) {

            DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId, AppUtil.getTimeForMM(),PlayState.Playing));

            AudioTrackUtil.play(msgId, audioFile.getAbsolutePath(), rate);

            EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});


            return;
        }

        //wait
        AiHelper.addWaitVoiceTimer(conversionId,msgId);

        DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId,AppUtil.getTimeForMM(),PlayState.Prepare));

        //克隆声音，调用语音生成接口
        String msg = message.getContent();

        // The translated text is spoken only when the translate state is 2 and the translation is
        // non-empty; otherwise the original content is used.
        if (message.getTranslateState() == 2 && !TextUtils.isEmpty(message.getTranslateContent())){
            msg = message.getTranslateContent();
        }

        msg = ChatUtils.convertToNormalText(msg);

        // chatInfo must already be set here, because its AI body id selects the voice.
        AbsModel.getInstance(AiChatModel.class).cloneAiVoice(chatInfo.getAiBodyId(), msg, new BaseCallback<AiBodyOuterClass.VoiceCloneRsp>() {

            @Override
            public void onSucc(AiBodyOuterClass.VoiceCloneRsp resp) {
                String url = resp.getVoiceUrl();
                if (!TextUtils.isEmpty(url)) {

                    // The URL is stored on the message before playback, so later taps can play it
                    // without calling the generator again.
                    storeVoice(MessagePresenter.this, message, url);

                    playAudioUrl(MessagePresenter.this, conversionId, msgId, url);
                }
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                // 50002 shows a generation-failure toast, 11009 opens the apply dialog, and any
                // other code gets the default handling.
                if (code == 50002) { //声音生成失败，提示
                    Utils.toast(R.string.audio_generate_fail);
                } else if (code == 11009) {
                    if (getView()!=null){
                        getView().showApplyDialog();
                    }
                } else {
                    super.onCodeFailed(code, msg);
                }
                //wait失败，播放结束
                if (isVoicePlayingById(msgId)){
                    DataHelper.clearPlayVoice();
                }
                //刷新消息列表
                EventBusUtil.post("refresh_msg_list");
            }

        });
    }

    public void queryMeeting() {

        String conversationId = chatInfo.getConversionId();

        MeetingModel.INSTANCE.queryMeeting(chatInfo.getConversionId(), new BaseCallback<VideoChatOuterClass.QueryRoomReply>() {
            @Override
            public void onSucc(VideoChatOuterClass.QueryRoomReply rsp) {
                LogUtil.d("meeting:" + GsonUtil.toJson(rsp));
                boolean changed = false;
                Meeting meeting = getMeeting();

                // A new local meeting is created only when the server reports one. Its members are
                // then synced from the response.
                if(rsp.getExisted()) {
                    if(meeting == null) {
                        meeting = new Meeting(rsp.getRoomId(),conversationId);
                        MeetingHelper.INSTANCE.add(meeting);
                    }

                    meeting.setInviting(rsp.getInviting());
                    meeting.setJoined(rsp.getJoined());

                    Set<String> set = new HashSet<>();
                    for (VideoChatOuterClass.MemberInfo memberInfo:rsp.getMembersList()) {
                        String uid = memberInfo.getIdentifier();
                        set.add(uid);
                        if(!meeting.contains(uid)) {
                            CallMember callMember = new CallMember(uid);
                            callMember.setUrl(memberInfo.getAvatar());
                            callMember.setName(memberInfo.getName());
                            meeting.addMember(callMember);
                            changed = true;
                        }
                    }
                    //有成员退出会议
                    if(meeting.allSize() > rsp.getMembersList().size()) {
                        for (CallMember callMember : meeting.getAllMembers()) {
                            String uid = callMember.getId();
                            if (set.contains(uid))
                                continue;
                            if (callMember.isCalling())
                                continue;
                            meeting.removeMember(uid);
                            changed = true;
                        }
                    }

                } else if(meeting !=null) { //不存在会议，若有旧数据，删除
                    MeetingHelper.INSTANCE.remove(meeting.getId());
                    changed = true;
                }
                if(getView()!=null)
                    getView().refreshMeetingState();

                // On this path meeting is non-null: the remove branch only runs when meeting is
                // non-null, and the existed branch creates one if it is missing.
                if(changed)
                    EventBus.getDefault().post(new UpdateMembers(meeting.getId()));
            }
        });
    }


    public void sendMsg(IMMessage msg,boolean resend) {
        // Robot conversations use a separate send path; all others use the normal one.
        if(isRobotMsg())
            sendRobotMessage(msg,resend);
        else
            sendNormalMsg(msg,resend);
    }

    public void setChatInfo(ChatInfo chatInfo){
        this.chatInfo = chatInfo;
    }

    /**
     * 移除等待中的 AI 消息（以会话 id 作为消息 id）
     */
    public void removeAiWaitMsg() {
        // The waiting AI message uses the conversation id as its message id. Removing that id from
        // idSet lets the placeholder be added again later.
        String conversionId = chatInfo.getConversionId();
        int position = getItemIndex(conversionId);
        if (position >= 0) {
            idSet.remove(conversionId);
            getAdapter().remove(position);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        AudioManager audioManager = ServiceUtil.getAudioManager(App.getContext());
        if (audioManager == null) {
            return;
        }

        // With a headset plugged in or no proximity sensor, routing is left as it is.
        if (ServiceUtil.hasHeadset(audioManager) || sensor == null) {
            return;
        }
        LogUtil.i(TAG, "onSensorChanged: "+MessageAudioControl.getInstance().isPlaying()+" event.values[0]: "+sensorEvent.values[0]);
        if (MessageAudioControl.getInstance().isPlaying()) {
            // A reading at or above the sensor's maximum range counts as "far": screen on and
            // loudspeaker. Any nearer reading turns the screen off and switches to the earpiece.
            // The route changes only while audio is playing.
            if (sensorEvent.values[0] >= sensor.getMaximumRange()) {
                setScreenOn();
                //修改播放设备，外放
                MessageAudioControl.getInstance().updateAudioStreamType(AudioManager.STREAM_MUSIC);
                LogUtil.i(TAG, "onSensorChanged: 外放");
            } else {
                setScreenOff();
                //修改播放设备，听筒
                MessageAudioControl.getInstance().updateAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                LogUtil.i(TAG, "onSensorChanged: 听筒");
            }

        }
    }

    public void showAitActivity(){
        if (isGroup()){
            GroupAitActivity.startActivity(getActivity(),chatInfo.getConversionId());
        }
    }

    public void queryUser(String uid, SimpleCallback<User.UserInfoRsp> userCallback) {
        AbsModel.getInstance(UserModel.class).getUserInfoById(uid,new BaseCallback<User.UserInfoRsp>(){
            @Override
            public void onSucc(User.UserInfoRsp rsp) {
                if (userCallback != null){
                    userCallback.onSuccess(rsp);
                }
            }
        });
    }

    public void setAnonymous(boolean isPublic,String conversionId) {
        // The view must be attached when this is called. The chat type is always sent as group.
        getView().getExpansion().shouldDelay(0).showProgressDialog("");
        AbsModel.getInstance(ChatModel.class).setAnonymous(conversionId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, isPublic, new BaseCallback<Conversation.SetAnonymousRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null && getView().getExpansion() != null){
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onSucc(Conversation.SetAnonymousRsp rsp) {
                VTUIHelper.getInstance().notifyAnonymousChange(conversionId,isPublic);
                if (getView() != null && getView().getExpansion() != null){
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });

    }

    public void querySpaceAndRoom(SimpleCallback<SpaceData> onsuccess) {
        final String spaceId = getChatInfo().getSpaceId();
        addDisposable(AbsModel.getInstance(SpaceModel.class).querySpaceAndAllRoom(spaceId).subscribe(spaceData -> {
            if (onsuccess != null) {
                onsuccess.onSuccess(spaceData);
            }
        }));
    }

    public void querySpaceRoomList(SimpleCallback<List<ChatInfo>> onsuccess) {
        final String spaceId = getChatInfo().getSpaceId();
        // With no space id the method returns and the callback is never invoked.
        if (TextUtils.isEmpty(spaceId)) return;
        addDisposable(AbsModel.getInstance(SpaceModel.class).getRoomList(spaceId).subscribe(cs->{
            if (onsuccess != null) {
                onsuccess.onSuccess(cs);
            }
        }));
    }

    public void quitSpace(String spaceId,boolean isOwned) {
        if (getView() != null && getView().getExpansion() != null) {
            getView().getExpansion().shouldDelay(0).showProgressDialog("");
        }
        addDisposable(AbsModel.getInstance(SpaceModel.class).quitSpace(spaceId,isOwned).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }

                // The toast and the delete_space event fire only when the quit succeeded.
                if (aBoolean) {
                    Utils.toast(R.string.favorite_delete_success);
                    EventBusUtil.post("delete_space",spaceId);
                }
            }
        }));

    }


    public void refreshGroupInfo(String conversionId) {
        GroupMannager.getInstance().getGroupInfo(conversionId, new BaseCallback<ChatInfo>() {
            @Override
            public void onSucc(ChatInfo rsp) {
                LogUtil.i("refreshGroupInfo");
                // A null callback is allowed here, so the room list is refreshed without handing
                // the result to anyone.
                querySpaceRoomList(null);
            }
        });
    }
    public void refreshSpace(String id){
        addDisposable(AbsModel.getInstance(SpaceModel.class).querySpace(id).subscribe(spaceInfoRealm -> {
        }));
    }
}
