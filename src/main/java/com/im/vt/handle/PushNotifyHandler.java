/*
 * Decodes server push packets and routes each body by its command id to handlers that update local
 * caches, models, UI observers and voice playback. handleRecvMessage is the entry point.
 * handlePushNotify parses the PushNotifyMessage, parses each body as a Common.Rsp, picks a handler
 * by the body's cmd id, and then calls sendPushReceiveAck after each body whose handling returns
 * normally. The voice-stream handlers share static state through AudioStreamHelper, DataHelper's
 * current PlayVoice and AudioTrackUtil. Chunks are buffered per stream key and written to the
 * audio track in index order. On the end chunk they are saved as a .pcm file and attached to the
 * message.
 */
package com.im.vt.handle;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.common.util.AudioStream;
import com.common.util.AudioTrackUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.AiBotRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.AiModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.DataHelper;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AiState;
import com.im.vt.model.entity.AiStateKt;
import com.im.vt.model.entity.ApplyHandleType;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.AudioStreamHelper;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.StreamState;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.IMClient;
import com.im.vt.ui.aiidentity.AiIdentityHelper;
import com.im.vt.ui.createAi.AiCreationViewModel;
import com.im.vt.ui.createAi.ImageGenerationState;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.Notify;
import com.vt.common.proto.NotifyCommonData;
import com.vt.common.proto.Push;

import io.reactivex.functions.Consumer;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushNotifyHandler extends BusinessHandler{
    /**
     * Log tag shared by the instance handlers and the static voice-stream methods.
     */
    public static String TAG = "PushNotifyHandler";

    /**
     * Raises the contact-apply count in VtUserCache. Observers are told of one new request only
     * from the subscribe callback, so they run after the cache update has emitted.
     */
    private void handApply(long sequence, Contact.ContactApplyInfo contactApplyInfo){
        LogUtil.d(TAG, "handApply");
        VtUserCache.getInstance().updateContactApply(ApplyHandleType.ADD).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                VTUIHelper.getInstance().getApplyContactObservable().notifyReceivieApplyContactToObserver(1);
            }
        });

    };

    /**
     * Same pattern as handApply: the cache write comes first, and observers are notified only once
     * it emits.
     */
    private void handlePushMemontNotify(){
        LogUtil.d(TAG, "handlePushMemontNotify");
        VtUserCache.getInstance().updateHandlePushMemontNotify(1).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ObservableManager.getObservable(BlogObservable.class).notifyMemontRcvToObserver(true);
            }
        });
    };

    private void handBlogleNotify(){
        LogUtil.d(TAG, "handBlogleNotify");
        VtUserCache.getInstance().updateHandBlogleNotify(1).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ObservableManager.getObservable(BlogObservable.class).notifyBlogNotifyToObserver(true);
            }
        });
    };

    /**
     * Unlike the neighbouring handlers, this cache update emits an Integer, and that value is
     * forwarded to the moment observers instead of a fixed flag.
     */
    private void handMomentNotify(){
        LogUtil.d(TAG, "handMomentNotify");
        VtUserCache.getInstance().updateHandMomentNotify(1).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                ObservableManager.getObservable(BlogObservable.class).notifyMomentRcvToObserver(integer);
            }
        });
    };

    private void handOrganizationApply(){
        LogUtil.d(TAG, "handOrganizationApply");
        // The organization-apply counter is updated before its observers get a count of 1,
        // mirroring handApply.
        VtUserCache.getInstance().updateOrganizationApply(ApplyHandleType.ADD).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                VTUIHelper.getInstance().getApplyOrganizationObservable().notifyReceivieApplyOrganizationToObserver(1);
            }
        });
    };

    /**
     * The parameter is final because the callback reads its conversation id, and the UI is
     * notified only after SessionModel.updateConversation emits.
     */
    private void handConversation(final ConversationCommonData.Info e){
        LogUtil.d(TAG, "handConversation");
        AbsModel.getInstance(SessionModel.class).updateConversation(e)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(e.getConversionId());
                }
        });
    };

    private void handContactDetailRsp(Contact.GetDetailRsp resq){
        LogUtil.d(TAG, "handContactDetailRsp");
        VTUIHelper.getInstance().notifContactChange(resq);
    }

    /**
     * 处理设备变化推送
     * @param rsp
     */
    private void handDeviceChangeNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on bad data, which handlePushNotify catches per
        // body, so that body gets no ack.
        Push.DeviceChangeNotify notify = Push.DeviceChangeNotify.parseFrom(rsp.getData());
        LogUtil.d(TAG,"handDeviceChangeNotify --> "+notify);

        String identifier = notify.getIdentifier();
        int deviceId = (int)notify.getDeviceId();

        // Marks the user named by the push as having a changed device before any group bookkeeping
        // is done.
        VTHelper.getInstance().updateUserDeviceStatus(Collections.singletonList(identifier), true);

        List<GroupMessageNeedReSenderKey> needSenderKeyList = new ArrayList<>();
        List<Push.ConversationInfo> convList = notify.getConversationList();
        for (Push.ConversationInfo info : convList) {
            String conversationId = info.getConversationId();
            //单聊设备变化无需处理
            if (info.getConversationType() != ChatMessage.ConversationType.GROUP){
                continue;
            }

            // Each group conversation yields one resend record with type 1, the conversation id,
            // the pushing user's identifier and a one-element device list holding the new device
            // id. Name and avatar are left empty.
            GroupMessageNeedReSenderKey needReSenderKey = new GroupMessageNeedReSenderKey();
            needReSenderKey.setType(1);
            needReSenderKey.setConversationId(conversationId);

            needReSenderKey.setLastName("");
            needReSenderKey.setFirstName("");
            RealmList<Integer> devices = new RealmList<>();
            devices.add(deviceId);
            needReSenderKey.setDeviceId(devices);
            needReSenderKey.setAvatar("");
            needReSenderKey.setIdentifier(identifier);
            needSenderKeyList.add(needReSenderKey);
        }
        // Nothing is written when every listed conversation is one-to-one.
        if(!needSenderKeyList.isEmpty()){
            AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(needSenderKeyList).subscribe();
        }
    }

    /**
     * 处理ai相关事件推送
     * @param rsp
     */
    private void handAiConversionNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        AiBotOuterClass.AiBotConversationCombination pushData = AiBotOuterClass.AiBotConversationCombination.parseFrom(rsp.getData());
        LogUtil.d(TAG,"handAiConversionNotify --> "+pushData);
        AiBotOuterClass.AiBotInfo aiBotInfo = pushData.getAiBotInfo();
        AiBotOuterClass.AiConversation conversation = pushData.getConversation();
        AiBotOuterClass.TargetShowInfo peerInfo = pushData.getTargetShowInfo();

        String conversationId = conversation.getConversationId();
        AiState aiState = AiStateKt.toAiState(conversation.getState());
        // isNew is true only when the conversation's identifier differs from the logged-in user's.
        // For example, local "u1" and pushed "u1" give false, and local "u1" and pushed "u2" give
        // true.
        boolean isNew = !TextUtils.equals(VtUserCache.getInstance().getIdentifier(),
                conversation.getIdentifier());

        // Stores the bot info under the conversation id, then the UI gets a ChatInfo built from
        // the same pushed data.
        AbsModel.getInstance(AiModel.class).saveAiBot(conversationId,aiBotInfo).subscribe();

        ChatInfo info = ChatInfo.toChatInfo(conversationId,aiState,aiBotInfo,peerInfo,isNew);
        VTUIHelper.getInstance().notifyOnlyAddConversion(info);
    }

    /**
     * Only decodes and logs the offsets and durations; no state is changed.
     */
    private void handAiVoiceInfoNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Push.InfoAiVoiceNotify pushData = Push.InfoAiVoiceNotify.parseFrom(rsp.getData());
        String seq = pushData.getSeq();
        int startOffset = pushData.getStartOffset();
        int endOffset = pushData.getEndOffset();
        int startDuration = pushData.getStartDuration();
        int endDuration = pushData.getEndDuration();
        LogUtil.d(TAG,"handAiVoiceInfoNotify --> " +
            "seq:"+seq+
            "  startOffset:"+startOffset+
            " endOffset:"+endOffset+
            " startDuration:"+startDuration+
            " endDuration:"+endDuration
        );
    }

    /**
     * 处理ai正在输入通知
     * @param rsp
     */
    private void handAiTypingNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Notify.TypingNotify pushData = Notify.TypingNotify.parseFrom(rsp.getData());
        String conversationId = pushData.getConversationId();
        // The typing push carries only a conversation id, which is handed to
        // AiHelper.addLocalWaitAiMsg.
        AiHelper.addLocalWaitAiMsg(conversationId);
    }

    private void handAiImgGenerateNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Notify.ImageGenerateNotify pushData = Notify.ImageGenerateNotify.parseFrom(rsp.getData());

        String fail = pushData.getFail();
        boolean hasFail = !fail.isEmpty();
        final String status = pushData.getStatus();
        ImageGenerationState state;
        // Maps the server's status string to an ImageGenerationState. Any string other than the
        // four known ones becomes Other.
        switch (status) {
            case "running" -> {
                state = ImageGenerationState.Running.INSTANCE;
            }
            case "waiting" -> {
                // queueRank stays -1 when the rank text isn't an integer. For example, "abc"
                // throws, is caught, and yields Waiting(-1).
                int queueRank = -1;
                try {
                    queueRank = Integer.parseInt(pushData.getQueueRank());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                state = new ImageGenerationState.Waiting(queueRank);
            }
            case "success" -> {
                // A "success" status with no URLs is turned into Failed with code 1001 so callers
                // never get an empty Succeed.
                if (pushData.getUrlsList() != null && !pushData.getUrlsList().isEmpty()) {
                    state = new ImageGenerationState.Succeed(pushData.getUrlsList());
                } else {
                    state = new ImageGenerationState.Failed(1001, "服务器返回success，但数据列表为空");
                }
            }
            case "failed" -> {
                state = new ImageGenerationState.Failed(1000, "服务器返回生成失败");
            }
            default -> {
                state = ImageGenerationState.Other.INSTANCE;
            }
        }
        // The state is delivered keyed by the image generate id, so each generation request tracks
        // its own progress.
        AiCreationViewModel.Companion.onImageGenerationStateChanged(pushData.getImageGenerateId(), state);
    }

    private void handAiCallVoiceNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Notify.AiCallVoiceNotify pushData = Notify.AiCallVoiceNotify.parseFrom(rsp.getData());
        NotifyCommonData.AiCallVoice voice = pushData.getAiCallVoice();
        String voiceId = voice.getVoiceId();
        String textId = voice.getTextId();
        // Call-voice chunks use the text id as the stream key, so they go through the same
        // buffering and playback as robot voice streams.
        handleVoiceStream(textId,voice.getIndex(),voice.getEnd(),voice.getData().toByteArray());
        // The ack is sent after the chunk is buffered, and it names the voice id rather than the
        // stream key.
        sendAiCallVoiceAck(voiceId);
        EventBusUtil.post("ai_call_voice_play",textId);
    }

    private void handStreamAiVoiceNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Push.StreamAiVoiceNotify pushData = Push.StreamAiVoiceNotify.parseFrom(rsp.getData());

        String msgId = pushData.getId();
        String seq = pushData.getSeq();
        int index = pushData.getIndex();
        boolean end = pushData.getEnd();
        byte[] data = pushData.getData().toByteArray();
        // Here the stream key is seq while the ack below uses the message id.
        handleVoiceStream(seq,index,end,data);
        sendRobotStreamVoiceAck(msgId);
    }

    /**
     * Static so other code can feed chunks by key. Each call buffers one chunk, decides whether
     * this stream owns playback, and writes every in-order chunk that is ready.
     */
    public static void handleVoiceStream(String seq,int index,boolean end,byte[] data){
        LogUtil.d(TAG,"handStreamAiVoiceNotify --> seq:"+seq+"  index:"+index+"  isEnd:"+end+"  len:"+data.length);
        // Index 1 starts a stream, so any chunks still cached under the same key are dropped to
        // keep a repeated stream from mixing with old data.
        if (index == 1){
            if (AudioStreamHelper.get(seq,1)!=null){
                LogUtil.w(TAG,"handStreamAiVoiceNotify --> seq:"+seq+"  移除历史缓存流!");
                AudioStreamHelper.removeStream(seq);
            }
        }
        // PlayVoice is the global record of current playback, and its conversation id is reused
        // below for the wait timer and the new PlayVoice.
        PlayVoice playVoice = DataHelper.getPlayVoice();
        String conversionId = playVoice.getConversionId();
        //判断当前收到的音频流是否正在播放
        boolean isPlaying = TextUtils.equals(seq,playVoice.getMsgId()) || TextUtils.isEmpty(playVoice.getMsgId());
        // 播放状态为None时视为未播放
        if (isPlaying) {
            if (playVoice.getState() == PlayState.None) isPlaying = false;
        }
        // 如果没有在播放，则设置该流状态为停止
        if (!isPlaying) AudioStreamHelper.setState(seq, StreamState.Stop);
        // Worked cases: with no current msgId and state None, the stream is treated as not playing
        // and marked Stop. With a matching msgId and state Playing, it keeps whatever state
        // AudioStreamHelper already holds.
        StreamState streamState = AudioStreamHelper.getState(seq);
        // None means this key has not been classified yet and passed the playing test. It takes
        // over playback by releasing the track, stopping every other stream and marking itself
        // Playing.
        if (streamState == StreamState.None) {
            // 停止其他正在播放的流
            AudioTrackUtil.release();
            AudioStreamHelper.setAllState(StreamState.Stop);
            //播放新音频
            AudioStreamHelper.setState(seq,StreamState.Playing);
            streamState = StreamState.Playing;
        }
        // Chunks are buffered even for stopped streams, so the file saved at the end is complete.
        AudioStreamHelper.add(seq,index,data,end);
        // Only the chunk right after the cursor starts writing; out-of-order chunks wait in the
        // buffer. For example, with cursor 2, chunk 4 arrives first and is only stored; chunk 3
        // then satisfies 2+1==3 and drives the loop.
        if (AudioStreamHelper.getCursor(seq) + 1 == index) {
            // The audio track is started lazily, only for a Playing stream and only when it isn't
            // already initialised.
            if (streamState != StreamState.Stop && !AudioTrackUtil.isInit()) {
                if (streamState == StreamState.Playing) {
                    AudioTrackUtil.play(32000);
                }
            }
            int max = AudioStreamHelper.getOrderlyMax(seq);
            boolean isEnd = false;
            // Writes from this index up to getOrderlyMax(seq). In the example above, if that
            // returns 4, chunks 3 and 4 are written in one pass.
            for (int i = index; i <= max; i++) {
                AudioStream audioStream = AudioStreamHelper.get(seq, i);
                if (audioStream != null){
                    // The wait timer is refreshed for every buffered chunk processed, whether or
                    // not it is played.
                    AiHelper.addWaitVoiceTimer(conversionId,seq);
                    if (streamState != StreamState.Stop){
                        // The global PlayVoice is restamped with the current time on every written
                        // chunk, so later chunks of this stream pass the isPlaying check by msgId.
                        DataHelper.setPlayVoice(new PlayVoice(conversionId,seq, AppUtil.getTimeForMM(), PlayState.Playing));
                        AudioTrackUtil.write(audioStream);
                    }
                    // The end chunk flushes the whole stream to disk and removes it from
                    // AudioStreamHelper.
                    if (audioStream.isEnd()){
                        handleStreamEnd(seq);
                        isEnd = true;
                    }
                    LogUtil.d(TAG,"handStreamAiVoiceNotify --> write:"+i+"  len:"+audioStream.getData().length);
                }
            }
            // The cursor is not advanced after the end chunk because handleStreamEnd has already
            // removed the stream.
            if (!isEnd)AudioStreamHelper.setCursor(seq,max);
        }
    }

    /**
     * 处理音频流结束逻辑
     * @param seq
     */
    private static void handleStreamEnd(String seq){
        // The chunk list is read before the stream is removed at the end of this method.
        List<AudioStream> streamList = AudioStreamHelper.get(seq);
        String baseDir = AppConfig.getDownloadPath() + "/";
        String path = baseDir + seq + ".pcm";
        // The file name comes from the pushed key. A key that resolves outside the download
        // directory, such as one containing "..", is rejected: its chunks and the timer are
        // discarded and nothing is written.
        if (!isInsideFolder(baseDir, path)) {
            LogUtil.w(TAG,"handStreamAiVoiceNotify --> handleStreamEnd invalid seq:"+seq);
            AudioStreamHelper.removeStream(seq);
            AiHelper.removeWaitVoiceTimer();
            return;
        }
        // Deletes any earlier file first, because the writes below append.
        FileUtils.createFileByDeleteOldFile(path);
        //开始写入文件
        for (AudioStream stream : streamList){
            // Append mode writes the chunks one after another in list order, producing one raw
            // .pcm file.
            FileIOUtils.writeFileFromBytesByStream(path,stream.getData(),true);
        }
        // The saved file is linked to the message with the same key before the in-memory stream is
        // freed.
        MessageHelper.getInstance().saveVoiceToMsg(seq,new File(path));
        AudioStreamHelper.removeStream(seq);
        AiHelper.removeWaitVoiceTimer();
        LogUtil.d(TAG,"handStreamAiVoiceNotify --> handleStreamEnd seq:"+seq+"  size:"+streamList.size());
    }

    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            // Canonical paths resolve ".." segments and symlinks, so the comparison uses real
            // locations.
            String basePath = new File(baseDir).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            // A trailing separator is added so that a sibling such as "/x/dl2" does not count as
            // inside "/x/dl".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    /**
     * 处理ai机器人更新
     * @param rsp
     */
    private void handAiBotNotify(Common.Rsp rsp) throws InvalidProtocolBufferException {
        Push.AiBotInfoNotify pushData = Push.AiBotInfoNotify.parseFrom(rsp.getData());
        LogUtil.d(TAG,"handAiBotNotify --> "+pushData);
        AiBotOuterClass.AiBotInfo aiBotInfo = pushData.getAiBotInfo();
        // Updates apply only when a local bot with a positive id already exists; pushes for
        // unknown bots are ignored.
        AiBotRealm oldAiBot = AbsModel.getInstance(AiModel.class).getAiBotByAiId(aiBotInfo.getAiBotId());
        if (oldAiBot!=null && oldAiBot.realmGet$aiBotId()>0){
            String conversationId = oldAiBot.realmGet$conversationId();
            AbsModel.getInstance(AiModel.class).saveAiBot(conversationId,aiBotInfo).subscribe();
            ChatInfo chatInfo = SessionManager.getSession(conversationId);
            // Without a live session, the state falls back to AiState.Ai and the peer name and
            // avatar to empty strings.
            AiState aiState = chatInfo!=null ? chatInfo.getAiState() : AiState.Ai;
            String peerName = chatInfo!=null && chatInfo.getPeerName()!=null ? chatInfo.getPeerName():"";
            String peerAvatar = chatInfo!=null && chatInfo.getPeerAvatar()!=null? chatInfo.getPeerAvatar():"";
            AiBotOuterClass.TargetShowInfo targetShowInfo = AiBotOuterClass.TargetShowInfo.newBuilder()
                .setName(peerName).setAvatar(peerAvatar).build();
            // isNew is false because this bot already has a conversation.
            ChatInfo info = ChatInfo.toChatInfo(conversationId,aiState,aiBotInfo,targetShowInfo,false);
            VTUIHelper.getInstance().notifyOnlyAddConversion(info);
            // Clone-type bots also refresh the stored AI identity, and listeners are told through
            // the "update_ai_identity" event.
            if (aiBotInfo.getType() == AiBotOuterClass.AiBotType.AI_USER_CLONE){
                AiIdentityHelper.INSTANCE.saveAiIdentity(conversationId,aiBotInfo);
                EventBusUtil.post("update_ai_identity");
            }
        }
    }

    private void handlePushNotify(PushMessage pushMessage) {
        LogUtil.d(TAG, "handlePushNotify");
        try {
            // If the outer message fails to parse, no body is handled and no ack is sent.
            Push.PushNotifyMessage pushNotifyMessage = Push.PushNotifyMessage.parseFrom(pushMessage.buffer);
            LogUtil.d(TAG,"handle-push" + pushMessage.cmdId + "-----" + pushNotifyMessage.toString());
            List<Push.PushBody> bodyList = pushNotifyMessage.getBodyList();
            LogUtil.d(TAG, "handlePushNotify pushBodies : " + bodyList.size());
            // Each body has its own try, so a failing body is logged and the loop goes on to the
            // next one.
            for (Push.PushBody pushBody : bodyList) {
                LogUtil.d(TAG, "handlePushNotify pushBody.getCmdId : " + pushBody.getCmdId());
                try {
                    Common.Rsp rsp = Common.Rsp.parseFrom(pushBody.getBody());
                    // Dispatch on the body's cmd id. Ids that match no branch fall through and are
                    // still acked.
                    if (pushBody.getCmdId() == 10201) {
                        Contact.ContactApplyInfo contactApplyInfo = Contact.ContactApplyInfo.parseFrom(rsp.getData());
                        handApply(pushNotifyMessage.getSequence(),contactApplyInfo);
                    }
                    else if (pushBody.getCmdId() == 10102){
                        LogUtil.d(TAG, "handleRecvMessage: opk不足，请补充");
                        UserHelper.getInstance().initOrUpdatePreKeyBundle(false,
                            VtUserCache.getInstance().getToken(),null);
                    }
                    else if (pushBody.getCmdId() == 10205)
                    {
                        LogUtil.d(TAG, "CONTACT_INFO_CHANGE_VALUE");
                        VTUIHelper.getInstance().notifyContactUpdate(null);
                    }
                    else if (pushBody.getCmdId() == 10301)
                    {
                        LogUtil.d(TAG, "CONVERSATION_INFO_CHANGE_VALUE");
                        ConversationCommonData.Info info = ConversationCommonData.Info.parseFrom(rsp.getData());
                        // A conversation push with an empty id or name skips the rest of the loop
                        // body, including the ack.
                        if (TextUtils.isEmpty(info.getConversionId()) || TextUtils.isEmpty(info.getName())) continue;
                        handConversation(info);
                    }
                    else if (pushBody.getCmdId() == 10204){
                        LogUtil.d(TAG, "CONTACT_CHANGE_VALUE : " + pushBody.getCmdId());
                        Contact.GetDetailRsp infoChange =
                            Contact.GetDetailRsp.parseFrom(rsp.getData());
                        LogUtil.d(TAG, "CONTACT_CHANGE_VALUE : END" + pushBody.getCmdId());
                        handContactDetailRsp(infoChange);
                    }
                    else if (pushBody.getCmdId() == 10401){
                        // The payload is not parsed here; UserModel reloads the user settings.
                        AbsModel.getInstance(UserModel.class).getUserSetting("",null);
                    }
                    else if (pushBody.getCmdId() == 10601){
                        handOrganizationApply();
                    }
                    else if (pushBody.getCmdId() == 10701 ||
                            pushBody.getCmdId() == 10702 ||
                            pushBody.getCmdId() == 10703 ||
                            pushBody.getCmdId() == 10704 ||
                            pushBody.getCmdId() == 10705 ||
                            pushBody.getCmdId() == 10706){
                        handBlogleNotify();
                        LogUtil.d(TAG, "CIRCLE_AT_ME_VALUE :" + rsp.getData());
                    }
                    else if (pushBody.getCmdId() == 10801 ||
                            pushBody.getCmdId() == 10802 ||
                            pushBody.getCmdId() == 10803 ||
                            pushBody.getCmdId() == 10804){
                        handMomentNotify();
                        LogUtil.d(TAG, "handMomentNotify :" + rsp.getData());
                    }
                    else if (pushBody.getCmdId() ==
                            10800)
                    {
                        handlePushMemontNotify();
                        LogUtil.d(TAG, "handlePushMemontNotify :" + rsp.getData());
                    }
                    else if (pushBody.getCmdId() == 10900){
                        handDeviceChangeNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11000){
                        handAiConversionNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11001){
                        handAiBotNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11002){
                        handStreamAiVoiceNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11003){
                        handAiVoiceInfoNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11005){
                        handAiImgGenerateNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11006){
                        handAiTypingNotify(rsp);
                    }
                    else if (pushBody.getCmdId() == 11008){
                        handAiCallVoiceNotify(rsp);
                    }
                    // One ack per body that finished without throwing, each carrying the message's
                    // sequence. For example, three good bodies send three acks with the same
                    // sequence.
                    sendPushReceiveAck(pushNotifyMessage.getSequence());
                }
                catch (Exception e)
                {
                    // The log includes the outer message's cmd id and contents so the failing push
                    // can be matched.
                    LogUtil.e(TAG,"handlePushNotify " + e.getMessage()
                        + " cmdId = " + pushMessage.cmdId + "-----" + pushNotifyMessage.toString());
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.d(TAG, "handlePushNotify InvalidProtocolBufferException");
            LogUtil.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private void sendPushReceiveAck(long sequence)
    {
        // The ack identifies this device and user along with the sequence being confirmed.
        Push.PushReceivedReq.Builder builder = Push.PushReceivedReq.newBuilder();
        builder.setDeviceId(VtUserCache.getInstance().getDeviceId());
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        builder.setSequence(sequence);
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        // Sent through ChatModel under NOTIFY_PUSH_RECEIVED.
        AbsModel.getInstance(ChatModel.class).sendPushReceiveAck(
            Cmd.Id.NOTIFY_PUSH_RECEIVED, builder);
    }

    /**
     * 发送语音流消息回执
     * @param messageId
     */
    private void sendRobotStreamVoiceAck(String messageId){
        LogUtil.d(TAG, "sendRobotAck --> messageId:"+messageId);
        // Acks a robot voice chunk by message id through ChatModel under
        // ROBOT_STREAM_AI_VOICE_ACK.
        AiBotOuterClass.AiMessageAckReq.Builder builder = AiBotOuterClass.AiMessageAckReq.newBuilder();
        builder.setMessageId(messageId);
        AbsModel.getInstance(ChatModel.class).
            sendRobotAck(Cmd.Id.ROBOT_STREAM_AI_VOICE_ACK, builder);
    }

    private void sendAiCallVoiceAck(String voiceId){
        LogUtil.d(TAG, "sendAiCallVoiceAck --> voiceId:"+voiceId);
        AiBodyOuterClass.AiCallVoiceAckReq.Builder builder = AiBodyOuterClass.AiCallVoiceAckReq.newBuilder();
        builder.setVoiceId(voiceId);
        // Sent straight through IMClient with null for both the first and last arguments.
        IMClient.sendTask(null, Cmd.Id.AI_CALL_VOICE_ACK,builder,null);
    }

    @Override
    public boolean handleRecvMessage(PushMessage pushMessage)
    {
        // All work happens in handlePushNotify, and false is returned whatever the cmd id.
        handlePushNotify(pushMessage);
        return false;
    }
}
