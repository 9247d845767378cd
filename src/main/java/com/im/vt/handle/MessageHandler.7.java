package com.im.vt.handle;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.CircleSettingModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.LuckMoneyReceiveMsg;
import com.im.vt.model.entity.MomentsSetting;
import com.im.vt.model.entity.UserDeviceChangeMsg;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.ChatMessage;
import io.realm.RealmList;
import java.util.Collections;
import java.util.Objects;

public class MessageHandler extends BusinessHandler {

    public static String TAG = "MessageHandler";

    /**
     * 设备或用户卸载，会话通知
     */
    private IMMessage newDeviceChange(ChatMessage.Content content, ChatMessage.Conversation conversation) {
        UserDeviceChangeMsg changeMsg = GsonUtil.toBean(content.getMessage(), UserDeviceChangeMsg.class);
        LogUtil.d(TAG,"newDeviceChange --> 新设备或者卸载:" + content.getMessage());
        String conversationId = changeMsg.getConversationId();
        String identifier = changeMsg.getOperatorInfo().getIdentifier();
        // Only the operator's one device id is queued, under the conversation id taken from the
        // message body.
        needReSenderKey(conversationId, changeMsg.getOperatorInfo().getDeviceId(), identifier);
        VTHelper.getInstance().updateUserDeviceStatus(Collections.singletonList(identifier), true);
        // Always returns null, so a device change adds no tip to the chat. Its only effects are
        // the queued sender-key record and the device-status update.
        return null;
    }

    /**
     * 焚毁阅读修改聊天信息
     */
    private IMMessage openBurnAfterRead(ChatMessage.Content content) {
        String message = content.getMessage();
        BurnReadInfo burnReadInfo = AppUtil.fromJson(message, BurnReadInfo.class);
        IMMessage msg = null;
        LogUtil.d(TAG, " openBurnAfterRead" + new Gson().toJson(burnReadInfo));
        final VTUser user = VtUserCache.getInstance().getVTUser();
        // Observers hear of the burn-after-read change only when the current user made it. Other
        // users' changes only produce the tip below.
        if (user != null && Objects.nonNull(burnReadInfo.getOperatorInfo())
                && user.getIdentifier().equals(burnReadInfo.getOperatorInfo().getIdentifier())) {
            VTUIHelper.getInstance().notifyBurnReadToObserver(burnReadInfo);
        }
        // No tip is stored if the conversation id is empty or the operator is missing. The method
        // then returns null.
        if (!(TextUtils.isEmpty(burnReadInfo.getConversationId())) && Objects.nonNull(burnReadInfo.getOperatorInfo())) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtil.getNickName(null, burnReadInfo.getOperatorInfo().getLastName()));
            // Any positive value counts as enabled. Zero or negative both give the closed tip.
            if (burnReadInfo.getBurnAfterRead() > 0) {
                sb.append(App.getContext().getString(R.string.open_readburn));
            } else {
                sb.append(App.getContext().getString(R.string.close_readburn));
            }
            msg = addMsgTipsToLocal(burnReadInfo.getConversationId(), sb.toString(), content.getSequence(), content.getTimestamp(), false);
        }
        return msg;
    }

    /**
     * 发送等待用户连接消息
     */
    private IMMessage handleWaitPersonConnectMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        // Uses the envelope's conversation id, not one from the message body.
        return addMsgTipsToLocal(conversation.getConversationId(), App.getContext().getString(R.string.wait_person_connect),
                content.getSequence(), content.getTimestamp(), false);
    }

    private static boolean isNoDisturb(String conversationId) {
        return AbsModel.getInstance(SessionModel.class).isNoDisturb(conversationId);
    }

    private void needReSenderKey(String conversationId, Integer ackDeviceId, String postedIdentifier) {
        GroupMessageNeedReSenderKey remodel = new GroupMessageNeedReSenderKey();
        remodel.setType(1);
        remodel.setConversationId(conversationId);
        // Names and avatar stay blank. The record is identified by conversation, identifier and
        // device id.
        remodel.setLastName("");
        remodel.setFirstName("");
        RealmList<Integer> deviceIds = new RealmList<>();
        deviceIds.add(ackDeviceId);
        remodel.setDeviceId(deviceIds);
        remodel.setAvatar("");
        remodel.setIdentifier(postedIdentifier);
        // subscribe() has no callbacks, so the write's result or error is not seen here.
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(remodel).subscribe();
    }

    /**
     * 红包领取提示
     */
    private IMMessage luckMoneyReceiveMsg(ChatMessage.Content content, LuckMoneyReceiveMsg body) {
        IMMessage msg = null;
        if (Objects.nonNull(body)) {
            StringBuilder sb = new StringBuilder();
            String receiver = body.getReceiver();
            String sender = body.getSender();
            // Equal receiver and sender, including both null, select the own-red-packet tip
            // without looking up names.
            if (TextUtils.equals(receiver, sender)) {
                sb.append(App.getContext().getString(R.string.received_your_red_tips));
            } else {
                String currentName = getName(receiver, body.getConversationId());
                String otherName = getName(sender, body.getConversationId());
                // The format gets the receiver's name first, then the sender's.
                sb.append(App.getContext().getString(R.string.received_other_red_tips, currentName, otherName));
            }
            msg = addMsgTipsToLocal(body.getConversationId(), sb.toString(), content.getSequence(), content.getTimestamp(), false);
        }
        return msg;
    }

    /**
     * 朋友圈权限设置提示
     */
    private IMMessage momentsSettingReceiveMsg(ChatMessage.Content content, MomentsSetting body) {
        if (Objects.nonNull(body)) {
            // Saved under the current user's identifier. A null body saves nothing, and no tip is
            // ever returned.
            AbsModel.getInstance(CircleSettingModel.class)
                    .saveCircleSetting(getMyIdentifier(), body.getNotAllMeSee(), body.getiDontSee()).subscribe();
        }
        return null;
    }
}
