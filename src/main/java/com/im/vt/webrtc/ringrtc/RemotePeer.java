package com.im.vt.webrtc.ringrtc;

/**
 * The other side of the current one-to-one call. receiver is the other user's identifier for both
 * directions; type is 1 for a voice call and 2 for a video call.
 */
public class RemotePeer {

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    private final String callId;
    private final String conversationId;
    private final String receiver;
    private final int type;
    private final boolean outgoing;

    public RemotePeer(String callId, String conversationId, String receiver, int type, boolean outgoing) {
        this.callId = callId;
        this.conversationId = conversationId;
        this.receiver = receiver;
        this.type = type;
        this.outgoing = outgoing;
    }

    public String getCallId() {
        return callId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    @Override
    public String toString() {
        return "RemotePeer{callId=" + callId + ", receiver=" + receiver + ", type=" + type + ", outgoing=" + outgoing + "}";
    }
}
