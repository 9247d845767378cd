/*
 * Builds the in-call control row in code: toggles for microphone, loudspeaker and camera, a
 * camera-switch image and a round hang-up button, each passing user actions to one
 * ControlsListener. Toggles report their new checked state, so checked means mic enabled, speaker
 * on and camera on. setVideoCall shows or hides the camera and switch cells. setStates mirrors the
 * call's settings into the toggles without firing the listener, so the owner can refresh the row
 * on every update without echoing changes back.
 */
package com.im.vt.webrtc.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.databinding.ToggleTextButtonBinding;

/**
 * The row of in-call buttons: microphone, loudspeaker, camera and camera switch (video calls
 * only), and hang up.
 */
public class WebRtcCallControls extends LinearLayout {

    public interface ControlsListener {
        void onMicChanged(boolean enabled);

        void onSpeakerChanged(boolean on);

        void onVideoChanged(boolean enabled);

        void onCameraSwitch();

        void onHangup();
    }

    private ControlsListener listener;
    private AccessibleToggleButton micButton;
    private AccessibleToggleButton speakerButton;
    private AccessibleToggleButton videoButton;
    private View videoCell;
    private ImageView switchCamera;

    public WebRtcCallControls(Context context) {
        super(context);
        init();
    }

    public WebRtcCallControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebRtcCallControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        micButton = addToggle(R.drawable.ic_microphone_open, R.drawable.ic_microphone_close, "microphone");
        // Each toggle forwards its new checked state; with no listener set the event is simply
        // dropped.
        micButton.setOnCheckedChangeListener((b, checked) -> {
            if (listener != null) {
                listener.onMicChanged(checked);
            }
        });
        speakerButton = addToggle(R.drawable.ic_speaker_open, R.drawable.ic_speaker_close, "speaker");
        speakerButton.setOnCheckedChangeListener((b, checked) -> {
            if (listener != null) {
                listener.onSpeakerChanged(checked);
            }
        });
        videoButton = addToggle(R.drawable.ic_camera_open, R.drawable.ic_camera_close, "camera");
        // The toggle is inflated inside its own cell, so hiding this parent hides the whole camera
        // cell, not just the button.
        videoCell = (View) videoButton.getParent();
        videoButton.setOnCheckedChangeListener((b, checked) -> {
            if (listener != null) {
                listener.onVideoChanged(checked);
            }
        });
        switchCamera = new ImageView(getContext());
        switchCamera.setImageResource(R.drawable.ic_camera_switch);
        switchCamera.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCameraSwitch();
            }
        });
        addView(switchCamera, cellParams());

        ImageView hangup = new ImageView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#F24A4A"));
        hangup.setBackground(circle);
        hangup.setImageResource(R.drawable.svg_chat_other_phone);
        hangup.setColorFilter(Color.WHITE);
        hangup.setRotation(135);
        hangup.setScaleType(ImageView.ScaleType.CENTER);
        hangup.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHangup();
            }
        });
        // The hang-up button keeps a fixed 56 dp circle while the other cells share the remaining
        // width by weight.
        int size = Utils.dip2px(56);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(Utils.dip2px(12), 0, Utils.dip2px(12), 0);
        addView(hangup, params);
        // The row starts as a voice call, with camera and switch cells gone until
        // setVideoCall(true).
        setVideoCall(false);
    }

    private AccessibleToggleButton addToggle(int onIcon, int offIcon, String label) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Inflating with the cell as parent attaches the layout to it; its text label is hidden so
        // only the icon toggle shows.
        ToggleTextButtonBinding binding = ToggleTextButtonBinding.inflate(LayoutInflater.from(getContext()), cell);
        binding.buttonText.setVisibility(GONE);
        binding.toggleButton.setIcons(onIcon, offIcon, label);
        addView(cell, cellParams());
        return binding.toggleButton;
    }

    /** The cells share the width the hang-up leaves, so a video call's four fit beside it on a narrow screen. */
    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(Utils.dip2px(12), 0, Utils.dip2px(12), 0);
        return params;
    }

    public void setControlsListener(ControlsListener listener) {
        this.listener = listener;
    }

    public void setVideoCall(boolean video) {
        // GONE takes the cells out of the weight sharing, so the remaining cells widen to fill the
        // row.
        videoCell.setVisibility(video ? VISIBLE : GONE);
        switchCamera.setVisibility(video ? VISIBLE : GONE);
    }

    /**
     * Shows the call's current settings without reporting them back.
     */
    public void setStates(boolean micEnabled, boolean speakerOn, boolean videoEnabled) {
        // Silent setters keep refreshes from firing onMicChanged and the other callbacks, which
        // would otherwise loop back into the call.
        micButton.setCheckedSilently(micEnabled);
        speakerButton.setCheckedSilently(speakerOn);
        videoButton.setCheckedSilently(videoEnabled);
    }
}
