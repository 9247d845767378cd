package com.im.vt.webrtc;

import android.content.Context;
import android.os.SystemClock;

import com.im.vt.utils.ChatUtils;
import com.im.vt.webrtc.ringrtc.RemotePeer;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.SurfaceViewRenderer;

/**
 * State of the one-to-one call that screens read: who the peer is, where the call stands, since
 * when it is connected and which of camera, microphone and loudspeaker are on. WebRtcCallService
 * drives the changes; each one is posted as a sticky WebRtcViewModel. There is no media engine
 * here, so the renderers of a video call show nothing.
 */
public class CallManager {

    private static RemotePeer peer;
    private static WebRtcViewModel.State state;
    private static long connectedAt;
    private static boolean localVideoEnabled;
    private static boolean remoteVideoEnabled;
    private static boolean micEnabled = true;
    private static boolean speakerOn;
    private static SurfaceViewRenderer localRenderer;
    private static SurfaceViewRenderer remoteRenderer;

    /**
     * A call is ringing, being set up or in progress.
     */
    public static synchronized boolean isCalling() {
        return peer != null && state != null && !state.isTerminal();
    }

    /**
     * The call is connected and talking.
     */
    public static synchronized boolean isSpeaking() {
        return state == WebRtcViewModel.State.CALL_CONNECTED || state == WebRtcViewModel.State.CALL_TIMING;
    }

    public static synchronized boolean isLocalVideoEnabled() {
        return isCalling() && localVideoEnabled;
    }

    public static synchronized boolean isRemoteVideoEnabled() {
        return isCalling() && remoteVideoEnabled;
    }

    public static synchronized boolean isMicEnabled() {
        return micEnabled;
    }

    public static synchronized boolean isSpeakerOn() {
        return speakerOn;
    }

    public static synchronized RemotePeer getRemotePeer() {
        return peer;
    }

    public static synchronized WebRtcViewModel.State getState() {
        return state;
    }

    public static synchronized WebRtcViewModel getModel() {
        return new WebRtcViewModel(state, getTime(), peer, localRenderer, remoteRenderer);
    }

    /**
     * Talk time so far, 0 before the call is connected.
     */
    public static synchronized long getTime() {
        return connectedAt == 0 ? 0 : SystemClock.elapsedRealtime() - connectedAt;
    }

    public static synchronized void begin(Context context, RemotePeer remotePeer, WebRtcViewModel.State first) {
        peer = remotePeer;
        connectedAt = 0;
        micEnabled = true;
        speakerOn = remotePeer.isVideo();
        localVideoEnabled = remotePeer.isVideo();
        remoteVideoEnabled = false;
        if (remotePeer.isVideo()) {
            localRenderer = new SurfaceViewRenderer(context);
            remoteRenderer = new SurfaceViewRenderer(context);
        }
        ChatUtils.setRemotePeer(remotePeer);
        moveTo(first);
    }

    public static synchronized void moveTo(WebRtcViewModel.State next) {
        if (peer == null) {
            return;
        }
        if ((next == WebRtcViewModel.State.CALL_CONNECTED) && connectedAt == 0) {
            connectedAt = SystemClock.elapsedRealtime();
            remoteVideoEnabled = peer.isVideo();
        }
        state = next;
        EventBus.getDefault().postSticky(getModel());
        if (next.isTerminal()) {
            // Subscribers that are registered now got the end; later ones see no old call.
            EventBus.getDefault().removeStickyEvent(WebRtcViewModel.class);
            ChatUtils.setRemotePeer(null);
            peer = null;
            connectedAt = 0;
            localRenderer = null;
            remoteRenderer = null;
            localVideoEnabled = false;
            remoteVideoEnabled = false;
        }
    }

    public static synchronized void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    public static synchronized void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public static synchronized void setLocalVideoEnabled(boolean enabled) {
        localVideoEnabled = enabled;
        if (isCalling()) {
            EventBus.getDefault().postSticky(getModel());
        }
    }
}
