/*
 * Handles call-signalling pushes by parsing the buffer as a protobuf PushCall. It copies the call
 * fields into a CallMessage and hands that to WebRtcCallService according to the call status.
 * handleRecvMessage checks the command id and catches any exception from parsing or dispatch,
 * logging it. It returns false on every path.
 */
package com.im.vt.handle;

import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.model.entity.CallMessage;
import com.im.vt.utils.VTLog;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.vt.common.proto.Call;

public class PushCallHandler extends BusinessHandler {
    private static final String TAG = "PushCallHandler";

    private void handleCallMsg(byte[] buffer) throws Exception {
        // Malformed bytes make parseFrom throw; the exception reaches the catch in
        // handleRecvMessage, and nothing is dispatched.
        Call.PushCall pushCall = Call.PushCall.parseFrom(buffer);
        Call.CallInfo callInfo = pushCall.getCall();
        LogUtil.d(TAG, "callInfo : " +PBUtil.getInstance().formatPbToJson(callInfo));
        String callId = callInfo.getCallId();
        String conversationId = callInfo.getConversation().getConversationId();
        String sdp = callInfo.getSdp();

        CallMessage callMessage= new CallMessage(callId, sdp);
        callMessage.setType(callInfo.getTypeValue());
        callMessage.setStatus(callInfo.getStatusValue());
        callMessage.setConversationId(conversationId);
        // The receiver is the answering side and the sender is the offering side of the call.
        callMessage.setReceiver(callInfo.getAnswer().getIdentifier());
        callMessage.setSender(callInfo.getOffer().getIdentifier());


        // Status 1 is an incoming invitation and 4 is the other party's answer. Status 11 means
        // the call ended or another device answered it. Any other status is only logged in the
        // callInfo dump above.
        if (callMessage.getStatus() == 1) {
            LogUtil.d(TAG, "被邀请 callId:" + callId);
            VTLog.p2pCall(conversationId, callId, "被邀请通话");
            WebRtcCallService.startInvited(callMessage);
        } else if(callMessage.getStatus() == 4) {
            LogUtil.d(TAG, "接收对方应答 callId:" + callId);
            VTLog.p2pCall(conversationId, callId, "对方已接听");
            WebRtcCallService.receiveAnswer(callMessage);
        } else if (callMessage.getStatus() == 11) {
            LogUtil.d(TAG, "通话结束或被其他设备接听 callId:" + callId);
            WebRtcCallService.callEndOrAnswered(callMessage);
        }
    }

    @Override
    public boolean handleRecvMessage(PushMessage pushMessage) {
        try {
            int commandId = pushMessage.cmdId;
            byte[] buffer = pushMessage.buffer; //网络数据包
            // MainService registers this handler only under 9300, so this check repeats that key.
            if(commandId == 9300)
            {
                handleCallMsg(buffer);
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }
}
