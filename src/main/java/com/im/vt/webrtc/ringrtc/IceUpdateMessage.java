package com.im.vt.webrtc.ringrtc;

/**
 * One ICE candidate of a call, sent as the JSON content of an ice_candidate chat message.
 */
public class IceUpdateMessage {

    private String callId;
    private String sdpMid;
    private int sdpMLineIndex;
    private String sdp;

    public IceUpdateMessage(String callId, String sdpMid, int sdpMLineIndex, String sdp) {
        this.callId = callId;
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    public String getCallId() {
        return callId;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getSdp() {
        return sdp;
    }
}
