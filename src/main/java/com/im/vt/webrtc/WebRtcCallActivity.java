/*
 * The screen opens through startActivity with the call's video flag, receiver id and call id. In
 * onCreate it checks that CallManager still holds a call and closes at once when it does not;
 * values missing from the intent fall back to the current RemotePeer. After registering on the
 * EventBus it receives the latest sticky WebRtcViewModel and every later one. It redraws
 * callScreen from each model together with CallManager's switches, and on a terminal state shows a
 * message and closes. Button presses go to WebRtcCallService; the screen changes only when a new
 * model arrives.
 */
package com.im.vt.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.databinding.VideoCallActivityBinding;
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.utils.ChatUtils;
import com.im.vt.webrtc.components.WebRtcCallScreen;
import com.im.vt.webrtc.ringrtc.RemotePeer;
import com.im.vt.webrtc.service.FloatVideoWindowService;
import com.im.vt.webrtc.service.WebRtcCallService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen of the current one-to-one call. It shows what CallManager holds, follows every
 * WebRtcViewModel and hands the user's actions to WebRtcCallService. Minimising moves the call
 * into the floating window.
 */
public class WebRtcCallActivity extends AppCompatActivity implements WebRtcCallScreen.CallScreenListener {

    public static final String EXTRA_ENABLE_VIDEO = "enable_video";
    public static final String EXTRA_RECEIVER = "extra_receiver";
    public static final String EXTRA_CALL_ID = "callId";
    public static final String EXTRA_RESUME_CALL = "resumeCall";

    private WebRtcCallScreen callScreen;
    private boolean enableVideo;
    private String receiver;
    private String callId;

    public static void startActivity(Context context, String receiver, boolean isVideo, String callId) {
        Intent intent = new Intent(context, WebRtcCallActivity.class);
        intent.putExtra(EXTRA_ENABLE_VIDEO, isVideo);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_CALL_ID, callId);
        // Starting an activity from a service or an application context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On Android 8.1 and later the screen also shows above the lock screen and turns the
        // display on; FLAG_KEEP_SCREEN_ON above keeps it awake.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        VideoCallActivityBinding binding = VideoCallActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        callScreen = binding.callScreen;
        callScreen.setCallScreenListener(this);
        // Checked before any read of the peer, which may be null without a call. Finishing here
        // also means the EventBus is never registered.
        if (!CallManager.isCalling()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        RemotePeer peer = CallManager.getRemotePeer();
        // The intent's values take priority; without them, the peer supplies the video flag and
        // the receiver id.
        enableVideo = intent.getBooleanExtra(EXTRA_ENABLE_VIDEO, peer.isVideo());
        receiver = intent.getStringExtra(EXTRA_RECEIVER);
        if (receiver == null) {
            receiver = peer.getReceiver();
        }
        // Can be null; it is only handed on to the floating window.
        callId = intent.getStringExtra(EXTRA_CALL_ID);
        showRecipient();
        // Sticky: the current state arrives at once.
        EventBus.getDefault().register(this);
    }

    private void showRecipient() {
        ContactEntity contact = AbsModel.getInstance(ContactModel.class).getContactEntity(receiver);
        String name = contact != null ? contact.getNameWithRemark() : null;
        // Falls back to the raw receiver id when there is no contact or its name is empty.
        if (name == null || name.isEmpty()) {
            name = receiver;
        }
        callScreen.setRecipient(name, contact != null ? contact.getAvatar() : null, receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(WebRtcViewModel model) {
        // A model that arrives while the activity is closing is ignored, as is one without a
        // state.
        if (isFinishing() || model.getState() == null) {
            return;
        }
        // The switch states are read from CallManager at this moment, not from the model.
        callScreen.update(model, enableVideo, CallManager.isMicEnabled(), CallManager.isSpeakerOn(),
                CallManager.isLocalVideoEnabled(), CallManager.isRemoteVideoEnabled());
        // A non-terminal state only redraws the screen.
        if (!model.getState().isTerminal()) {
            return;
        }
        // The call direction picks the message: an outgoing call uses call_cancel_by_me and
        // call_refuse, an incoming call uses call_cancel and call_refuse_byme.
        boolean outgoing = model.getRemotePeer() != null && model.getRemotePeer().isOutgoing();
        switch (model.getState()) {
            case NETWORK_FAILURE:
                Utils.toast(R.string.call_connecting_timeout);
                break;
            case CALL_BUSY:
                Utils.toast(R.string.call_busy);
                break;
            case CALL_CANCEL:
                Utils.toast(outgoing ? R.string.call_cancel_by_me : R.string.call_cancel);
                break;
            case CALL_REFUSE:
                Utils.toast(outgoing ? R.string.call_refuse : R.string.call_refuse_byme);
                break;
            case CALL_TIMEOUT:
                Utils.toast(R.string.call_timeout);
                break;
            // Any other terminal state shows the generic end message.
            default:
                Utils.toast(R.string.call_end);
                break;
        }
        // No further state follows a terminal one for this call, so the screen closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        // onCreate returns before registering when no call is active, so the screen may not be
        // registered at this point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back keeps the call: it goes to the floating window like the zoom button.
        onZoom();
    }

    @Override
    public void onAccept() {
        // None of these actions change the screen directly; their result comes back as the next
        // model.
        WebRtcCallService.accept();
    }

    @Override
    public void onHangup() {
        WebRtcCallService.hangup();
    }

    @Override
    public void onMicChanged(boolean enabled) {
        WebRtcCallService.setMicEnabled(enabled);
    }

    @Override
    public void onSpeakerChanged(boolean on) {
        WebRtcCallService.setSpeakerOn(on);
    }

    @Override
    public void onVideoChanged(boolean enabled) {
        WebRtcCallService.setLocalVideoEnabled(enabled);
    }

    @Override
    public void onCameraSwitch() {
        // One camera source only without a media engine; nothing to switch.
    }

    @Override
    public void onZoom() {
        // The call may have ended before the button was pressed; in that case the screen just
        // closes.
        if (!CallManager.isCalling()) {
            finish();
            return;
        }
        // Without the overlay permission, the system settings page opens and the call stays on
        // this screen; the user has to minimise again after granting it.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        RemotePeer peer = CallManager.getRemotePeer();
        FloatVideoWindowService floating = FloatVideoWindowService.getInstance();
        // The application context is passed because this activity finishes right afterwards.
        floating.init(getApplicationContext(), enableVideo, receiver, callId, peer != null && peer.isOutgoing());
        ChatUtils.setIsShowFlowWindow(true);
        // The floating window starts from the current model, the same state this screen was
        // showing.
        floating.initFloatView(CallManager.getModel());
        // Only this screen closes; the call itself keeps running.
        finish();
    }
}
