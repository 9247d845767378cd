package com.im.vt.webrtc;

import com.im.vt.webrtc.ringrtc.RemotePeer;

import org.webrtc.SurfaceViewRenderer;

/**
 * One snapshot of the current one-to-one call, posted (sticky) on the EventBus at every change
 * and every second while the call runs. time is the talk time in milliseconds.
 */
public class WebRtcViewModel {

    public enum State {
        CALL_OUTGOING, CALL_WAITTING, CALL_INCOMING, CALL_CONNECTING, CALL_CONNECTED, CALL_TIMING,
        CALL_BUSY, CALL_CANCEL, CALL_REFUSE, CALL_TIMEOUT, CALL_END, NETWORK_FAILURE;

        /**
         * A state after which the call is over.
         */
        public boolean isTerminal() {
            return ordinal() >= CALL_BUSY.ordinal();
        }
    }

    private final State state;
    private final long time;
    private final RemotePeer remotePeer;
    private final SurfaceViewRenderer localRenderer;
    private final SurfaceViewRenderer remoteRenderer;

    public WebRtcViewModel(State state, long time, RemotePeer remotePeer,
                           SurfaceViewRenderer localRenderer, SurfaceViewRenderer remoteRenderer) {
        this.state = state;
        this.time = time;
        this.remotePeer = remotePeer;
        this.localRenderer = localRenderer;
        this.remoteRenderer = remoteRenderer;
    }

    public State getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public RemotePeer getRemotePeer() {
        return remotePeer;
    }

    public SurfaceViewRenderer getLocalRenderer() {
        return localRenderer;
    }

    public SurfaceViewRenderer getRemoteRenderer() {
        return remoteRenderer;
    }

    @Override
    public String toString() {
        return "WebRtcViewModel{state=" + state + ", time=" + time + ", peer=" + remotePeer + "}";
    }
}
