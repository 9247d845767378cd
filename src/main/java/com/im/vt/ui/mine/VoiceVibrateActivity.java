/*
 * A settings screen with two switches whose meaning depends on the intent action. The voice action
 * maps them to new-message ringtone and vibrate; any other action maps them to audio/video
 * invitation ringtone and vibrate. The presenter pushes settings events into initView, which
 * copies them. Switch events edit that copy, and isChange compares it with the settings in
 * VtUserCache to recolor the right title. Leaving through back or the left button sends the copy
 * to the presenter only when it differs.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(VoiceVibratePresenter.class)
public class VoiceVibrateActivity extends BaseNavigationBarActivity<VoiceVibratePresenter> implements CommonOptionLayout.OnCheckedChangeListener {
    @BindView(R.id.item_newmsg)
    CommonOptionLayout itemNewmsg;
    @BindView(R.id.item_video)
    CommonOptionLayout itemVideo;
    /**
     * Any action other than ACTION_VOICE_SETTING takes the invitation branch in initView and
     * onCheckedChanged, but onCreate sets a title only for these two.
     */
    public static String ACTION_VOICE_SETTING = "voice_setting"; //语音消息设置进入
    public static String ACTION_VIDEO_SETTING = "voice_video";//语音视频通话设置进入
    /**
     * 进入界面时的动作
     */
    public String action;
    /**
     * Null until the first settings event arrives, which is why every use checks it. Switches
     * toggled before then change nothing.
     */
    public VTUserSettings userSettings;
    /**
     * 标记是否已经做了修改
     */
    private boolean isChange;

    /**
     * The action string is what selects which pair of settings the screen edits. The Bundle adds
     * no extras.
     */
    public static void startActivity(Context context, String action) {
        Bundle data = new Bundle();
        Intent intent = new Intent(context, VoiceVibrateActivity.class);
        intent.setAction(action);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * The right title works as a pending-change indicator: blue while the edited copy differs from
     * the cached settings, gray once they match again.
     */
    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    public void initView(VTUserSettings bmUserSettings) {
        // Edits go to a new VTUserSettings built from the received one, not to the passed
        // instance. Each settings event replaces it, so unsaved switch changes are lost and isChange
        // is recomputed.
        this.userSettings = new VTUserSettings(bmUserSettings);
        // item_newmsg always drives a ringtone flag and item_video a "Shock" flag; only the
        // message-versus-invitation pair changes with the action.
        if (action.equals(ACTION_VOICE_SETTING)) {
            this.itemNewmsg.setCheckedImmediatelyNoEvent(userSettings.isNewMessageRingTone());
            this.itemVideo.setCheckedImmediatelyNoEvent(userSettings.isNewMessageShock());
        } else {
            this.itemNewmsg.setCheckedImmediatelyNoEvent(userSettings.isAudioAndVideoInvitationRingTone());
            this.itemVideo.setCheckedImmediatelyNoEvent(userSettings.isAudioAndVideoInvitationShock());
        }
        // Compared against the cache rather than the received object. If the cache already holds
        // the values just received, isChange is false and the title turns gray.
        isChange = !VtUserCache.getInstance().getVTUserSettings().equals(this.userSettings);
        updateSendStatus();
    }

    @Override
    public void onBackPressed() {
        //如果点击返回仍没有做修改则不发送请求
        if (userSettings != null && isChange) {
            // Unregistering first stops later settings events from calling initView on a screen
            // that is closing.
            getPresenter().registerObserver(false);
            getPresenter().updateUserSettings(userSettings);
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // Each toggle recomputes isChange by full comparison rather than flipping a flag. Turning
        // a switch on and back off therefore returns isChange to false and the title to gray.
        switch (view.getId()) {
            case R.id.item_newmsg:
                if (action.equals(ACTION_VOICE_SETTING)) {
                    if (userSettings != null) {
                        userSettings.setNewMessageRingTone(isChecked);
                    }
                } else {
                    if (userSettings != null) {
                        userSettings.setAudioAndVideoInvitationRingTone(isChecked);
                    }
                }
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(this.userSettings);
                break;
            case R.id.item_video:
                if (action.equals(ACTION_VOICE_SETTING)) {
                    if (userSettings != null) {
                        userSettings.setNewMessageShock(isChecked);
                    }
                } else {
                    if (userSettings != null) {
                        userSettings.setAudioAndVideoInvitationShock(isChecked);
                    }
                }
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(this.userSettings);
                break;
        }
        updateSendStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        this.action = getIntent().getAction();
        // An empty or unknown action keeps the default title.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(ACTION_VIDEO_SETTING)) {
                setTitle(R.string.mine_video_notice);
            } else if (action.equals(ACTION_VOICE_SETTING)) {
                setTitle(R.string.mine_newmsg_notice);
            }
        }
        itemNewmsg.setOnCheckedChangeListener(this);
        itemVideo.setOnCheckedChangeListener(this);
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_voice_vibrate, null);
    }

}
