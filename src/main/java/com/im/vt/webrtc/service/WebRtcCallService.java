/*
 * Drives one one-to-one call through its states on the main-thread handler. Each public entry
 * point posts its work there, checks the peer and state held in CallManager, sends offer, answer
 * or status requests through VideoCallModel, and moves CallManager to the next State. Outgoing and
 * incoming calls arm a 60-second ring timeout. Connecting cancels that timeout and starts a
 * one-second tick that repeats CALL_TIMING while CallManager reports speaking. Most endings go
 * through finish, which cancels both runnables, stops audio and moves to the end state. Server
 * callbacks and pushes are matched to the call id through isCurrent, so replies for an earlier
 * call are ignored.
 */
package com.im.vt.webrtc.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.VideoCallModel;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.CallMessage;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.VTLog;
import com.im.vt.webrtc.CallManager;
import com.im.vt.webrtc.WebRtcCallActivity;
import com.im.vt.webrtc.WebRtcViewModel.State;
import com.im.vt.webrtc.audio.OutgoingRinger;
import com.im.vt.webrtc.audio.SignalAudioManager;
import com.im.vt.webrtc.ringrtc.IceUpdateMessage;
import com.im.vt.webrtc.ringrtc.RemotePeer;
import com.vt.common.proto.Call;
import com.vt.common.proto.Common;

import java.util.UUID;

/**
 * Signalling of one-to-one calls over the long link: offer (CALL_REQUEST), answer
 * (ANSWER_REQUEST) and status changes (CALL_CHANGE_STATUS) out, push 9300 and call-end chat
 * messages in. All work runs on the main thread. There is no WebRTC engine in this build, so the
 * session description carries no media and candidates are only logged.
 */
public class WebRtcCallService {

    private static final String TAG = "WebRtcCallService";

    /** CallInfo.status values the push handler and ChatUtils use. */
    public static final int STATUS_INVITE = 1;
    /**
     * STATUS_ANSWER is set on the answer message built in accept, and STATUS_END is what hangup
     * sends for a connected call.
     */
    public static final int STATUS_ANSWER = 4;
    public static final int STATUS_END = 5;

    /**
     * Both sides post ringTimeout with this delay, and connected and finish remove it, so it only
     * fires for a call still unanswered after 60 s.
     */
    private static final long RING_TIMEOUT_MS = 60_000L;
    /**
     * Interval of the connected-call tick that keeps re-entering CALL_TIMING.
     */
    private static final long TICK_MS = 1000L;
    /**
     * Used as the description of both the offer in startCall and the answer in accept.
     */
    private static final String NO_MEDIA_SDP = "v=0\r\ns=-\r\nt=0 0\r\n";

    /**
     * All state changes run on this main-looper handler, so the static fields and CallManager are
     * touched from one thread. The runnables below are posted and removed through it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by audio(). finish keeps it but releases focus, while stopRTCService drops it
     * so the next call builds a new one.
     */
    private static SignalAudioManager audioManager;

    /**
     * Does nothing if the call is gone or already speaking. Only the caller tells the server
     * CALL_TIMEOUT; the callee just ends locally.
     */
    private static final Runnable ringTimeout = () -> {
        RemotePeer peer = CallManager.getRemotePeer();
        if (peer == null || CallManager.isSpeaking()) {
            return;
        }
        if (peer.isOutgoing()) {
            sendStatus(peer, Call.CallStatus.CALL_TIMEOUT.getNumber());
        }
        finish(State.CALL_TIMEOUT);
    };

    /**
     * Reposts itself every second only while CallManager reports speaking, so the loop stops by
     * itself once the call is no longer speaking.
     */
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (CallManager.isSpeaking()) {
                CallManager.moveTo(State.CALL_TIMING);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * Calls receiver (the other user of the private conversation).
     */
    public static void startCall(Activity activity, boolean isVideo, String conversationId, String receiver) {
        // Posted so the busy check and CallManager.begin run on the main thread after any earlier
        // queued call changes.
        handler.post(() -> {
            if (CallManager.isCalling()) {
                Utils.toast(R.string.calling_disable);
                return;
            }
            // A fresh random UUID identifies the call, and every later push and callback is
            // matched to it through isCurrent.
            String callId = UUID.randomUUID().toString();
            int type = isVideo ? RemotePeer.TYPE_VIDEO : RemotePeer.TYPE_AUDIO;
            // true marks the peer as outgoing, which later makes timeout and hangup send
            // CALL_TIMEOUT or CALL_CANCEL rather than CALL_REFUSE.
            RemotePeer peer = new RemotePeer(callId, conversationId, receiver, type, true);
            VTLog.p2pCall(conversationId, callId, "发起通话");
            CallManager.begin(App.getContext(), peer, State.CALL_OUTGOING);
            audio().startOutgoingRinger(OutgoingRinger.Type.RINGING);
            // Without a caller activity, the application context starts the call screen.
            WebRtcCallActivity.startActivity(activity != null ? activity : App.getContext(), receiver, isVideo, callId);
            // The timeout is armed before the offer is sent, so a server that never replies still
            // ends the call after 60 s.
            handler.postDelayed(ringTimeout, RING_TIMEOUT_MS);

            CallMessage offer = new CallMessage(callId, NO_MEDIA_SDP);
            offer.setType(type);
            offer.setStatus(STATUS_INVITE);
            offer.setConversationId(conversationId);
            offer.setReceiver(receiver);
            AbsModel.getInstance(VideoCallModel.class).sendOfferMessage(offer, new BaseCallback<Call.OfferRsp>() {
                @Override
                public void onSucc(Call.OfferRsp rsp) {
                    // Callbacks are reposted to the handler so their results go through the same
                    // thread, and they are dropped if the call has since changed.
                    handler.post(() -> {
                        // The state check keeps an answer push that arrived first from being
                        // pushed back. For example, if receiveAnswer already moved the call past
                        // CALL_OUTGOING, onSucc leaves the state untouched.
                        if (isCurrent(callId) && CallManager.getState() == State.CALL_OUTGOING) {
                            CallManager.moveTo(State.CALL_WAITTING);
                        }
                    });
                }

                @Override
                public void onFaild(String msg) {
                    LogUtil.e(TAG, "offer failed: " + msg);
                    handler.post(() -> {
                        // A failed offer ends only the call it belonged to.
                        if (isCurrent(callId)) {
                            finish(State.NETWORK_FAILURE);
                        }
                    });
                }
            });
        });
    }

    /**
     * Push 9300 status 1: someone calls this user. A second call while one is going on is refused.
     */
    public static void startInvited(CallMessage message) {
        handler.post(() -> {
            // When busy, a different call id is refused on the server with CALL_REFUSE. A repeated
            // push for the current call is ignored, so the call is not refused by itself.
            if (CallManager.isCalling()) {
                if (!isCurrent(message.getCallId())) {
                    AbsModel.getInstance(VideoCallModel.class).changeCallStatus(message.getCallId(),
                            Call.CallStatus.CALL_REFUSE.getNumber(), message.getConversationId(), false, logCallback("busy"));
                }
                return;
            }
            // false marks an incoming peer. The offer's sender fills the peer's receiver field,
            // which is the user the call screen shows.
            RemotePeer peer = new RemotePeer(message.getCallId(), message.getConversationId(),
                    message.getSender(), message.getType(), false);
            CallManager.begin(App.getContext(), peer, State.CALL_INCOMING);
            audio().startIncomingRinger(true);
            WebRtcCallActivity.startActivity(App.getContext(), peer.getReceiver(), peer.isVideo(), peer.getCallId());
            handler.postDelayed(ringTimeout, RING_TIMEOUT_MS);
        });
    }

    /**
     * The user takes the incoming call.
     */
    public static void accept() {
        handler.post(() -> {
            RemotePeer peer = CallManager.getRemotePeer();
            // Only an incoming call that is still ringing can be accepted. A second tap finds
            // CALL_CONNECTING and does nothing.
            if (peer == null || peer.isOutgoing() || CallManager.getState() != State.CALL_INCOMING) {
                return;
            }
            // The timeout and ringer stop before the answer is sent, so a slow answer request
            // cannot be cut off by the 60 s timeout.
            handler.removeCallbacks(ringTimeout);
            audio().stop();
            CallManager.moveTo(State.CALL_CONNECTING);
            CallMessage answer = new CallMessage(peer.getCallId(), NO_MEDIA_SDP);
            answer.setType(peer.getType());
            answer.setStatus(STATUS_ANSWER);
            answer.setConversationId(peer.getConversationId());
            answer.setReceiver(peer.getReceiver());
            // Captured so the callback compares against this call even if CallManager has moved on
            // to another one.
            String callId = peer.getCallId();
            AbsModel.getInstance(VideoCallModel.class).sendAnswerMessage(answer, new BaseCallback<Common.Rsp>() {
                @Override
                public void onSucc(Common.Rsp rsp) {
                    handler.post(() -> {
                        if (isCurrent(callId)) {
                            // The callee counts as connected once the server accepts the answer;
                            // no media handshake follows.
                            connected();
                        }
                    });
                }

                @Override
                public void onFaild(String msg) {
                    LogUtil.e(TAG, "answer failed: " + msg);
                    handler.post(() -> {
                        if (isCurrent(callId)) {
                            finish(State.NETWORK_FAILURE);
                        }
                    });
                }
            });
        });
    }

    /**
     * Push 9300 status 4: the called user answered.
     */
    public static void receiveAnswer(CallMessage message) {
        handler.post(() -> {
            RemotePeer peer = CallManager.getRemotePeer();
            State state = CallManager.getState();
            // Only the caller of the current call, while still ringing or waiting, reacts. A late
            // or duplicate answer push after connecting is ignored.
            if (peer != null && peer.isOutgoing() && isCurrent(message.getCallId())
                    && (state == State.CALL_OUTGOING || state == State.CALL_WAITTING)) {
                CallManager.moveTo(State.CALL_CONNECTING);
                connected();
            }
        });
    }

    /**
     * Push 9300 status 11: the other side ended the call, or another device of this user took it.
     */
    public static void callEndOrAnswered(CallMessage message) {
        handler.post(() -> {
            RemotePeer peer = CallManager.getRemotePeer();
            if (peer == null || !isCurrent(message.getCallId())) {
                return;
            }
            // Once speaking, the other side's end is a normal end. Before that, the caller sees a
            // refusal and the callee a cancel, which also covers another device of this user
            // taking the call.
            if (CallManager.isSpeaking()) {
                finish(State.CALL_END);
            } else {
                finish(peer.isOutgoing() ? State.CALL_REFUSE : State.CALL_CANCEL);
            }
        });
    }

    /**
     * The call-end record of a call; ends the matching call here with the status it names.
     */
    public static void receiveCallEnd(CallEndMessage message) {
        handler.post(() -> {
            if (CallManager.getRemotePeer() == null || !isCurrent(message.getCallId())) {
                return;
            }
            // The status is compared with the proto enum names. Any other status, a null one, or a
            // normal end becomes CALL_END.
            String status = message.getStatus();
            if (Call.CallStatus.CALL_CANCEL.name().equals(status)) {
                finish(State.CALL_CANCEL);
            } else if (Call.CallStatus.CALL_REFUSE.name().equals(status)) {
                finish(State.CALL_REFUSE);
            } else if (Call.CallStatus.CALL_TIMEOUT.name().equals(status)) {
                finish(State.CALL_TIMEOUT);
            } else {
                finish(State.CALL_END);
            }
        });
    }

    /**
     * ICE candidates of the peer. Without a media engine there is nothing to feed them to.
     */
    public static void receiveCandidates(IceUpdateMessage message) {
        // Runs on the caller's thread rather than the handler, since it only logs.
        if (message != null) {
            LogUtil.d(TAG, "candidate for call " + message.getCallId() + " ignored: no media engine");
        }
    }

    /**
     * The user ends the call: hang up when connected, cancel an unanswered outgoing call, refuse an
     * incoming one.
     */
    public static void hangup() {
        handler.post(() -> {
            RemotePeer peer = CallManager.getRemotePeer();
            if (peer == null) {
                return;
            }
            // For example, a caller hanging up while still waiting sends CALL_CANCEL and ends as
            // CALL_CANCEL. The same tap after connecting sends STATUS_END.
            if (CallManager.isSpeaking()) {
                sendStatus(peer, STATUS_END);
                finish(State.CALL_END);
            } else if (peer.isOutgoing()) {
                sendStatus(peer, Call.CallStatus.CALL_CANCEL.getNumber());
                finish(State.CALL_CANCEL);
            } else {
                sendStatus(peer, Call.CallStatus.CALL_REFUSE.getNumber());
                finish(State.CALL_REFUSE);
            }
        });
    }

    /**
     * The choice is stored in CallManager so that connected() applies it again when the call
     * starts. Mute is the inverse of enabled.
     */
    public static void setMicEnabled(boolean enabled) {
        handler.post(() -> {
            CallManager.setMicEnabled(enabled);
            audio().setMicrophoneMute(!enabled);
        });
    }

    /**
     * Stored in CallManager so that connected() starts communication with the same speaker choice.
     */
    public static void setSpeakerOn(boolean on) {
        handler.post(() -> {
            CallManager.setSpeakerOn(on);
            audio().setSpeakerphoneOn(on);
        });
    }

    /**
     * Only recorded in CallManager; nothing here touches a camera.
     */
    public static void setLocalVideoEnabled(boolean enabled) {
        handler.post(() -> CallManager.setLocalVideoEnabled(enabled));
    }

    /**
     * Log-out: the call ends here without telling the server (ChatUtils.stopWebRtc2Server does).
     */
    public static void stopRTCService() {
        handler.post(() -> {
            if (CallManager.getRemotePeer() != null) {
                finish(State.CALL_END);
            }
            // The manager is dropped after its focus is released, so audio() builds a fresh one
            // for the next call.
            if (audioManager != null) {
                audioManager.releaseAudioFocus();
                audioManager = null;
            }
        });
    }

    /**
     * Shared by both sides: the caller reaches it from receiveAnswer, and the callee once the
     * server accepts the answer.
     */
    private static void connected() {
        handler.removeCallbacks(ringTimeout);
        audio().startCommunication(CallManager.isSpeakerOn());
        audio().setMicrophoneMute(!CallManager.isMicEnabled());
        CallManager.moveTo(State.CALL_CONNECTED);
        // Removing the tick before posting keeps a single tick loop even if connected runs twice.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /**
     * Common end of a call. It cancels both timers so neither fires into the next call, silences
     * audio and moves to the given end state. It does not notify the server; callers that must do
     * so call sendStatus first.
     */
    private static void finish(State end) {
        handler.removeCallbacks(ringTimeout);
        handler.removeCallbacks(tick);
        // Checked instead of calling audio(), so ending a call never creates a manager only to
        // stop it.
        if (audioManager != null) {
            audioManager.stop();
            audioManager.releaseAudioFocus();
        }
        CallManager.moveTo(end);
    }

    /**
     * Sent without waiting: the result is only logged, and the local call ends whatever the server
     * replies.
     */
    private static void sendStatus(RemotePeer peer, int status) {
        AbsModel.getInstance(VideoCallModel.class).changeCallStatus(peer.getCallId(), status,
                peer.getConversationId(), peer.isOutgoing(), logCallback("status " + status));
    }

    /**
     * Builds a callback that only logs, tagged with what so the log shows which request it was.
     */
    private static BaseCallback<Common.Rsp> logCallback(String what) {
        return new BaseCallback<Common.Rsp>() {
            @Override
            public void onSucc(Common.Rsp rsp) {
                LogUtil.i(TAG, "changeCallStatus " + what + " ok");
            }

            @Override
            public void onFaild(String msg) {
                LogUtil.e(TAG, "changeCallStatus " + what + " failed: " + msg);
            }
        };
    }

    /**
     * True only when a call exists and a non-empty id equals its id; an empty or null id never
     * matches.
     */
    private static boolean isCurrent(String callId) {
        RemotePeer peer = CallManager.getRemotePeer();
        return peer != null && !TextUtils.isEmpty(callId) && callId.equals(peer.getCallId());
    }

    /**
     * Created on first use with the application context and reused until stopRTCService clears it.
     */
    private static SignalAudioManager audio() {
        if (audioManager == null) {
            Context context = App.getContext();
            audioManager = new SignalAudioManager(context);
        }
        return audioManager;
    }
}
