/*
 * Renders one WebRtcViewModel snapshot, together with the current mic, speaker and video flags,
 * into the inflated call layout. Every button of the answer/decline pair, the control row and the
 * zoom icon is routed to a single CallScreenListener. update is meant to run on each new snapshot.
 * It picks which button set is visible, shows either a status tip or the talk time, and moves the
 * renderer views between three containers. Decline is reported as onHangup, the same as the
 * hang-up control.
 */
package com.im.vt.webrtc.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.databinding.WebrtcVoiceCallScreenBinding;
import com.im.vt.webrtc.WebRtcViewModel;

/**
 * The call screen: who is called, the call state or talk time, the answer/decline buttons while
 * an incoming call rings, the in-call controls otherwise, and the video renderers of a video
 * call (remote full screen and local in a corner once connected, local full screen before).
 */
public class WebRtcCallScreen extends FrameLayout {

    public interface CallScreenListener extends WebRtcCallControls.ControlsListener {
        void onAccept();

        void onZoom();
    }

    private WebrtcVoiceCallScreenBinding binding;
    private CallScreenListener listener;

    public WebRtcCallScreen(Context context) {
        super(context);
        init();
    }

    public WebRtcCallScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebRtcCallScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = WebrtcVoiceCallScreenBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The remote and large local containers are set to fill the screen; setPosition is not
        // called here for the small local container.
        binding.remoteRenderLayout.setPosition(0, 0, 100, 100);
        binding.localLargeRenderLayout.setPosition(0, 0, 100, 100);
        binding.answerDeclineButton.setAnswerDeclineListener(new WebRtcAnswerDeclineButton.AnswerDeclineListener() {
            @Override
            public void onAnswered() {
                if (listener != null) {
                    listener.onAccept();
                }
            }

            @Override
            public void onDeclined() {
                if (listener != null) {
                    listener.onHangup();
                }
            }
        });
        binding.inCallControls.setControlsListener(new WebRtcCallControls.ControlsListener() {
            @Override
            public void onMicChanged(boolean enabled) {
                if (listener != null) {
                    listener.onMicChanged(enabled);
                }
            }

            @Override
            public void onSpeakerChanged(boolean on) {
                if (listener != null) {
                    listener.onSpeakerChanged(on);
                }
            }

            @Override
            public void onVideoChanged(boolean enabled) {
                if (listener != null) {
                    listener.onVideoChanged(enabled);
                }
            }

            @Override
            public void onCameraSwitch() {
                if (listener != null) {
                    listener.onCameraSwitch();
                }
            }

            @Override
            public void onHangup() {
                if (listener != null) {
                    listener.onHangup();
                }
            }
        });
        binding.ivZoom.setOnClickListener(v -> {
            if (listener != null) {
                listener.onZoom();
            }
        });
    }

    public void setCallScreenListener(CallScreenListener listener) {
        this.listener = listener;
    }

    public void setRecipient(String name, String avatar, String identifier) {
        binding.name.setText(name);
        binding.ivHeader.loadAvatar(avatar, name, identifier);
    }

    public void update(WebRtcViewModel model, boolean video, boolean micEnabled, boolean speakerOn,
                       boolean localVideo, boolean remoteVideo) {
        WebRtcViewModel.State state = model.getState();
        // Only CALL_CONNECTED and CALL_TIMING count as talking; every other state, terminal ones
        // included, shows a tip instead of the timer.
        boolean ringingIn = state == WebRtcViewModel.State.CALL_INCOMING;
        boolean talking = state == WebRtcViewModel.State.CALL_CONNECTED || state == WebRtcViewModel.State.CALL_TIMING;
        binding.answerDeclineButton.setVisibility(ringingIn ? VISIBLE : GONE);
        binding.inCallControls.setVisibility(ringingIn ? GONE : VISIBLE);
        binding.inCallControls.setVideoCall(video);
        // Control states are written silently on every update, so the once-a-second snapshots do
        // not fire the listener again.
        binding.inCallControls.setStates(micEnabled, speakerOn, localVideo);

        if (talking) {
            binding.tvCallTips.setVisibility(GONE);
            binding.elapsedTime.setVisibility(VISIBLE);
            binding.elapsedTime.setText(DateUtil.formatMs(model.getTime()));
        } else {
            binding.elapsedTime.setVisibility(GONE);
            binding.tvCallTips.setVisibility(VISIBLE);
            // Only ringing, connecting and dialing states set a tip; any other state that is not
            // talking leaves the previous text in place.
            if (ringingIn) {
                binding.tvCallTips.setText(R.string.waiting_for_answers);
            } else if (state == WebRtcViewModel.State.CALL_CONNECTING) {
                binding.tvCallTips.setText(R.string.call_contecting);
            } else if (state == WebRtcViewModel.State.CALL_OUTGOING || state == WebRtcViewModel.State.CALL_WAITTING) {
                binding.tvCallTips.setText(R.string.dialing);
            }
        }

        View local = model.getLocalRenderer();
        View remote = model.getRemoteRenderer();
        // The remote picture fills the screen only in a talking video call with remote video on
        // and a remote renderer present; the avatar block is hidden then.
        boolean showRemote = video && talking && remoteVideo && remote != null;
        binding.userinfo.setVisibility(showRemote ? GONE : VISIBLE);
        // Example: a video call still dialing has showRemote false, so the local preview fills the
        // screen and the other two containers are emptied. Once talking with remote video, remote
        // fills the screen and local moves to the corner, or is removed if local video is off.
        if (video && local != null) {
            if (showRemote) {
                attach(binding.remoteRenderLayout, remote);
                attach(binding.localRenderLayout, localVideo ? local : null);
                clear(binding.localLargeRenderLayout);
            } else {
                attach(binding.localLargeRenderLayout, localVideo ? local : null);
                clear(binding.remoteRenderLayout);
                clear(binding.localRenderLayout);
            }
        } else {
            // A voice call, or one with no local renderer, empties all three containers.
            clear(binding.remoteRenderLayout);
            clear(binding.localRenderLayout);
            clear(binding.localLargeRenderLayout);
        }
    }

    private static void attach(ViewGroup container, View renderer) {
        // A null renderer means the slot should be empty.
        if (renderer == null) {
            clear(container);
            return;
        }
        // When the renderer is already in place, repeated updates leave it untouched instead of
        // adding it again.
        if (renderer.getParent() == container) {
            return;
        }
        // A View can have only one parent, so it is detached from its previous container first;
        // this is how the local renderer moves between the large and small slots.
        if (renderer.getParent() != null) {
            ((ViewGroup) renderer.getParent()).removeView(renderer);
        }
        container.removeAllViews();
        container.addView(renderer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void clear(ViewGroup container) {
        // An already empty container is left alone.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }
}
