/*
 * Shows a small draggable overlay window while a call is running, with either a live video
 * renderer or an audio panel that shows call status and elapsed time. init checks that a call is
 * active, stores the call details, registers for WebRtcViewModel events, adds the window and wires
 * its touch handling. After that, each posted model goes through initFloatView to redraw the
 * window, and end states such as busy, cancel, refuse, timeout or end show a toast and tear
 * everything down. Tapping the window reopens the call screen and removes the window but keeps the
 * model. The window binding exists only between init and destroy, so the view methods depend on
 * init having run first.
 */
package com.im.vt.webrtc.service;

import static android.content.Context.WINDOW_SERVICE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.common.util.DateUtil;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.databinding.AlertFloatVideoLayoutBinding;
import com.im.vt.utils.ChatUtils;
import com.im.vt.webrtc.CallManager;
import com.im.vt.webrtc.WebRtcCallActivity;
import com.im.vt.webrtc.WebRtcViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.SurfaceViewRenderer;

public class FloatVideoWindowService {

    private final static String TAG = "FloatVideoWindowService";
    /**
     * One eagerly created shared instance holds all the state for the current call, so each init
     * replaces the values stored by the previous one.
     */
    private static final FloatVideoWindowService instance = new FloatVideoWindowService();
    public static FloatVideoWindowService getInstance() {
        return instance;
    }
    /**
     * Set only after init passes the active-call check and cleared in destroy. destroy reads it to
     * decide whether there is a window to remove.
     */
    private boolean isInit;

    private Context context;
    private boolean enableVideo = true;
    private String receiver;
    private String callId;
    private boolean isOutGoing;
    /**
     * The last model passed to initFloatView or setModel. destroy(false) keeps it so getModel
     * still returns it after resumeCall, while destroy(true) clears it.
     */
    public WebRtcViewModel model;
    /**
     * 自身的参数
     */
    private WindowManager.LayoutParams wmParams;
    /**
     * 窗口管理器
     */
    private WindowManager mWindowManager;
    // 控制触屏相应用的参数
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    private boolean isMove;
    private AlertFloatVideoLayoutBinding bind;

    public void destroy() {
        destroy(true);
    }

    public WebRtcViewModel getModel() {
        return model;
    }

    /**
     * Returns with no effect when CallManager reports no call, leaving isInit false and the
     * binding null. initWindow must run before initFloating because it creates the binding that
     * initFloating wires.
     */
    public  void init(final Context context, boolean enableVideo, String receiver, String callId, boolean isOutGoing) {
        LogUtil.d(TAG, "init");
        if (!CallManager.isCalling()) {
            return;
        }
        this.context = context;
        isInit = true;
        this.enableVideo = enableVideo;
        this.receiver = receiver;
        this.callId = callId;
        this.isOutGoing = isOutGoing;
        EventBusUtil.register(this);
        initWindow();
        initFloating();
    }

    /**
     * Each view gets its own FloatingListener, but all listeners share the outer drag fields. The
     * touch handler's return value decides whether the click that resumes the call still fires.
     */
    private void initFloating() {
        bind.smallSizePreview.setOnClickListener(v -> resumeCall());
        bind.llAudio.setOnClickListener(v -> resumeCall());
        bind.llAudio.setOnTouchListener(new FloatingListener());
        bind.smallSizePreview.setOnTouchListener(new FloatingListener());
    }

    /**
     * With START|TOP gravity, x and y are offsets from the top-left corner. For example, a 1080 px
     * wide screen gives x = 810, and y is 80 dp down.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        wmParams = getWindowParams();
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.x = (int) (Utils.getScreenWidth() * 0.75);
        wmParams.y = Utils.dip2px(80);

        bind = AlertFloatVideoLayoutBinding.inflate(LayoutInflater.from(context));
        mWindowManager.addView(bind.getRoot(), wmParams);
    }

    /**
     * Picks the overlay window type by API level: TYPE_APPLICATION_OVERLAY from Android O onward,
     * TYPE_PHONE before that. NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches outside the 96×138 dp
     * window and key input reach the app underneath. This method also assigns the wmParams field
     * itself.
     */
    private WindowManager.LayoutParams getWindowParams() {
        wmParams = new WindowManager.LayoutParams();
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wmParams.type = type;
        wmParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.width = Utils.dip2px(96);
        wmParams.height = Utils.dip2px(138);
        return wmParams;
    }



    public class FloatingListener implements View.OnTouchListener {
        private FloatingListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // The DOWN point is stored twice. mTouchStart moves with each MOVE to give
                // step-by-step deltas, while mStart stays fixed so UP can measure the total
                // displacement.
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Only the movement since the previous event is added, and then the reference
                    // point is reset. For example, going from 100 to 130 adds 30; a later move to
                    // 135 adds just 5.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(bind.getRoot(), wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // A drag is any change of at least one pixel in the on-screen position
                    // between DOWN and UP. Returning true then consumes the UP, so the click
                    // listener (resumeCall) does not fire after a drag.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
            }
            // isMove is reset on DOWN and set only on UP. DOWN and MOVE therefore return false and
            // reach the view's own handling, and only a displaced UP is consumed.
            return isMove;
        }
    }

    /**
     * Video mode is used when a local renderer exists and either side has video enabled; otherwise
     * the audio panel shows text based on the call state. Renderers are reattached only when the
     * container is empty or the state is CALL_CONNECTED, so repeated events such as timing ticks
     * do not rebuild the video view each time.
     */
    public void initFloatView(WebRtcViewModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        SurfaceViewRenderer localRenderer = model.getLocalRenderer();
        boolean localVideoEnabled = CallManager.isLocalVideoEnabled();
        boolean remoteVideoEnabled = CallManager.isRemoteVideoEnabled();
        if (localRenderer != null && (localVideoEnabled || remoteVideoEnabled)) {
            SurfaceViewRenderer remoteRenderer = model.getRemoteRenderer();
            if (bind.smallSizePreview.getChildCount() == 0) {
                loadVideoUI(model, localRenderer, remoteRenderer, remoteVideoEnabled);
            } else if (model.getState() == WebRtcViewModel.State.CALL_CONNECTED) {
                loadVideoUI(model, localRenderer, remoteRenderer, remoteVideoEnabled);
            }
        } else {
            bind.llAudio.setVisibility(VISIBLE);
            bind.smallSizePreview.setVisibility(GONE);
            if (model.getState() == WebRtcViewModel.State.CALL_CONNECTED || model.getState() == WebRtcViewModel.State.CALL_TIMING) {
                long time = model.getTime();
                // A zero time leaves the previous text in place rather than showing a zero
                // duration.
                if (time != 0) {
                    bind.tvDesc.setText(DateUtil.formatMs(time));
                }
            } else if (model.getState() == WebRtcViewModel.State.CALL_INCOMING) {
                long time = model.getTime();
                if (time > 0) {
                    bind.tvDesc.setText(DateUtil.formatMs(time));
                } else {
                    // An incoming call with no elapsed time shows a waiting message instead of a
                    // timer.
                    bind.tvDesc.setText(R.string.waiting_for_answers);
                }
            } else if (model.getState() == WebRtcViewModel.State.CALL_OUTGOING || model.getState() == WebRtcViewModel.State.CALL_WAITTING) {
                bind.tvDesc.setText(R.string.dialing);
            } else if (model.getState() == WebRtcViewModel.State.CALL_CONNECTING) {
                bind.tvDesc.setText(R.string.call_contecting);
            }
        }
    }

    /**
     * A View can have only one parent, so each renderer is first detached from whatever holds it,
     * which may be the call screen or this container. Re-running the method therefore swaps the
     * renderer instead of stacking a second one. The remote view is shown only once the call is
     * connected or timing and remote video is on; otherwise the local preview fills the window.
     */
    private void loadVideoUI(WebRtcViewModel model, View localRenderer, View remoteRenderer, boolean remoteVideoEnabled) {
        bind.llAudio.setVisibility(GONE);
        bind.smallSizePreview.setVisibility(VISIBLE);
        if (localRenderer.getParent() != null) {
            ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
        }

        if (remoteRenderer.getParent() != null) {
            ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        if (model.getState() == WebRtcViewModel.State.CALL_CONNECTED || model.getState() == WebRtcViewModel.State.CALL_TIMING) {
            if (remoteVideoEnabled) {
                remoteRenderer.setLayoutParams(params);
                bind.smallSizePreview.addView(remoteRenderer);
                return;
            }
        }
        localRenderer.setLayoutParams(params);
        bind.smallSizePreview.addView(localRenderer);
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Delivered on the main thread, so the view changes here are made on the UI thread. Each event
     * first redraws the window. Then OUTGOING and INCOMING record the call direction, which later
     * chooses the wording of the cancel, refuse and end toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WebRtcViewModel event) {
        LogUtil.d(TAG, "Event: " + event);

        initFloatView(event);

        switch (event.getState()) {
            case NETWORK_FAILURE:
                Utils.toast(R.string.call_connecting_timeout);
                destroy();
                break;
            case CALL_BUSY:
                destroy();
                break;
            case CALL_OUTGOING:
                isOutGoing = true;
                break;
            case CALL_INCOMING:
                isOutGoing = false;
                break;
            case CALL_CANCEL:
                Utils.toast(isOutGoing ? R.string.call_cancel_by_me : R.string.call_cancel);
                destroy();
                break;
            case CALL_REFUSE:
                if (isOutGoing) {
                    Utils.toast(R.string.call_refuse);
                } else {
                    Utils.toast(R.string.call_refuse_byme);
                }
                destroy();
                break;
            case CALL_TIMEOUT:
                Utils.toast(R.string.call_timeout);
                destroy();
                break;
            case CALL_TIMING:
                long time = event.getTime();
                // updateTime writes only while the audio panel is visible, so in video mode the
                // timer is not shown.
                if (time != 0) {
                    updateTime(time);
                }
                break;
            case CALL_END:
                if (isOutGoing) {
                    Utils.toast(R.string.call_end);
                } else {
                    Utils.toast(R.string.call_end_byme);
                }
                destroy();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity. The call
     * is first reopened through PendingIntent.send; if that throws, the activity is started
     * directly. destroy(false) then removes the window but keeps the model.
     */
    public void resumeCall() {
        Intent intent = new Intent(context, WebRtcCallActivity.class);
        intent.putExtra(WebRtcCallActivity.EXTRA_ENABLE_VIDEO, enableVideo);
        intent.putExtra("extra_receiver", receiver);
        intent.putExtra("callId", callId);
        intent.putExtra("resumeCall", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
            App.getContext().startActivity(intent);
        }
        destroy(false);
    }

    public void setModel(WebRtcViewModel model) {
        this.model = model;
    }

    public void updateTime(long time) {
        if (bind.llAudio.getVisibility() == VISIBLE) {
            bind.tvDesc.setText(DateUtil.formatMs(time));
        }
    }

    /**
     * Unregistering happens on every call. Window removal depends on isInit, so a second call, or
     * a call made before init, skips it. The renderers are removed from the container before the
     * window is removed, which frees them to be attached elsewhere. Nulling context, params,
     * binding and window manager drops the references held by this long-lived instance.
     */
    public void destroy(boolean clearModel) {
        LogUtil.i(TAG, "destroy", 3);
        EventBusUtil.unregister(this);
        if (isInit) {
            bind.getRoot().setVisibility(GONE);
            bind.smallSizePreview.removeAllViews();
            mWindowManager.removeView(bind.getRoot());
        }
        ChatUtils.setIsShowFlowWindow(false);
        isInit = false;
        context = null;
        wmParams = null;
        bind = null;
        mWindowManager = null;
        if (clearModel) {
            model = null;
        }
    }
}
