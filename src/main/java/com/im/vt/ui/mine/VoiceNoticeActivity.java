/*
 * Notification settings screen with switches for messages and call invitations, their ring tones
 * and vibration, plus links to the sound pickers. Edits go into userSettings, which is built from
 * the event's settings, and isChange records whether it differs from the cached settings. Those
 * edits are sent only on back navigation, while the "receive new messages" switch is saved at once
 * through updateNotify. Settings events from VoiceNoticePresenter's observer call initView, which
 * ignores them while edits are pending. onResume keeps the new-message switch in step with the
 * system notification permission.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.mine.msgnotify.MsgNotifySoundActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.NotificationUtil;
import com.im.vt.widget.SettingItemView;

@RequiresPresenter(VoiceNoticePresenter.class)
public class VoiceNoticeActivity extends BaseNavigationBarActivity<VoiceNoticePresenter>
        implements SettingItemView.OnCheckedChangeListener{
    @BindView(R.id.item_receive_newmsg)
    SettingItemView itemReceiveNewmsg;
    @BindView(R.id.item_receive_video)
    SettingItemView itemReceiveVideo;
    @BindView(R.id.item_newmsg)
    SettingItemView itemNewmsg;
    @BindView(R.id.item_video)
    SettingItemView itemVideo;
    @BindView(R.id.item_vibrate)
    SettingItemView itemVibrate;
    @BindView(R.id.item_sound_notify)
    SettingItemView itemSoundNotify;
    @BindView(R.id.item_sound_calling)
    SettingItemView itemSoundCalling;

    /**
     * Working copy that the switches edit. It is null until initView runs, which is why
     * onCheckedChanged and onBackPressed check for null.
     */
    public VTUserSettings userSettings;

    /**
     * True while userSettings differs from the cached settings. It is recomputed on each switch
     * change, so turning a switch back to its cached value clears it.
     */
    private boolean isChange;

    /**
     * Shown when the user turns on new-message notifications while system notifications are off.
     * Cancel only turns the switch back off, without an event and without saving. Confirm saves
     * the setting as on before opening the system settings page, and onResume later shows the
     * switch as on only if permission was actually granted.
     */
    private void showSettingDialog() {
        DialogManager.showCenterConfirmDialog(this,
                getString(R.string.please_allow_message_notification_setting),
                getString(R.string.cancel),
                getString(R.string.go_to_settings),
                (dialog, view) -> {
                    itemReceiveNewmsg.setCheckedNoEvent(false);
                    return true;
                },
                (dialog, v) -> {
                    updateNotify(true);
                    NotificationUtil.goSettingActivity(this);
                    return true;
                });
    }

    public static void startActivity(Context context){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VoiceNoticeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Saves the new-message flag at once instead of waiting for back navigation, and records the
     * time in AppConfig. It does not update isChange.
     */
    private void updateNotify(boolean isChecked) {
        userSettings.setNotifyNewMessage(isChecked);
        getPresenter().updateUserSettings(userSettings);
        AppConfig.setShowOpenNotificationSettingDialogTime(AppUtil.getTimeForMM());
    }

    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.item_desc);
        }
    }

    /**
     * Uses setCheckedNoEvent throughout, so filling the switches never calls onCheckedChanged
     * back. The new-message switch shows as on only when both the system permission and the saved
     * flag are on.
     */
    public void initView(VTUserSettings bmUserSettings) {
        // A settings event that comes after a switch was changed keeps the unsaved edits.
        if (isChange) return;
        // Edits go into a separate VTUserSettings instance built from the event's settings, which
        // lets onCheckedChanged detect changes by comparing it with the cache using equals.
        userSettings = new VTUserSettings(bmUserSettings);
        boolean notifyEnabled = NotificationUtil.isNotifyEnabled(this);
        boolean notifyNewMessage = userSettings.isNotifyNewMessage();
        itemReceiveNewmsg.setCheckedNoEvent(notifyEnabled && notifyNewMessage);
        itemReceiveVideo.setCheckedNoEvent(userSettings.isNotifyAudioAndVideoInvitation());
        itemNewmsg.setCheckedNoEvent(userSettings.isNewMessageRingTone());
        itemVideo.setCheckedNoEvent(userSettings.isAudioAndVideoInvitationRingTone());
        itemVibrate.setCheckedNoEvent(userSettings.isNewMessageShock());
    }

    @Override
    public void onBackPressed() {
        // The observer is unregistered before saving, so a settings event triggered by this update
        // cannot reach initView while the screen is closing. Nothing is sent when no switch
        // differs from the cache.
        if (userSettings != null && isChange) {
            getPresenter().registerObserver(false);
            getPresenter().updateUserSettings(userSettings);
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View view, boolean b) {
        switch (view.getId()) {
            case R.id.item_receive_newmsg:
                // Only turning the switch on while system notifications are disabled needs the
                // dialog. Turning it off, or turning it on with permission granted, saves
                // directly.
                if(!NotificationUtil.isNotifyEnabled(this) && b){
                    showSettingDialog();
                }else {
                    updateNotify(b);
                }
                break;
            case R.id.item_receive_video:
                if (userSettings != null) userSettings.setNotifyAudioAndVideoInvitation(b);
                // Example: invitations are on in the cache. Switching them off sets isChange to
                // true; switching them back on makes the copy equal to the cache again, so
                // isChange becomes false.
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                break;
            case R.id.item_newmsg:
                if (userSettings != null) userSettings.setNewMessageRingTone(b);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                break;
            case R.id.item_video:
                if (userSettings != null) userSettings.setAudioAndVideoInvitationRingTone(b);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                break;
            case R.id.item_vibrate:
                if (userSettings != null) userSettings.setNewMessageShock(b);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_sound_notify:
                // Each picker gets its screen title and a path prefix, "sound/notify/" or
                // "sound/calling/"; the chosen name shows as the subtitle when onResume runs
                // again.
                MsgNotifySoundActivity.Companion.startNotifySoundActivity(this, getString(R.string.str_sound_notify), "sound/notify/");
                break;
            case R.id.item_sound_calling:
                MsgNotifySoundActivity.Companion.startNotifySoundActivity(this, getString(R.string.str_sound_calling), "sound/calling/");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setTitle(R.string.item_notice);
        // Listeners are attached before initView fills the switches. This causes no spurious saves
        // because initView only uses setCheckedNoEvent.
        itemReceiveNewmsg.setOnCheckedChangeListener(this);
        itemReceiveVideo.setOnCheckedChangeListener(this);
        itemNewmsg.setOnCheckedChangeListener(this);
        itemVideo.setOnCheckedChangeListener(this);
        itemVibrate.setOnCheckedChangeListener(this);
        itemSoundNotify.setOnClickListener(this);
        itemSoundCalling.setOnClickListener(this);
        // Fills the screen from the cached settings at once; later events from the presenter's
        // observer may refresh it.
        initView(VtUserCache.getInstance().getVTUserSettings());
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_voice_notice, null);
    }

    @Override
    public void onLeftCLick() {
        // The navigation back button goes through onBackPressed, so it saves pending edits the
        // same way as the system back key.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so a sound picked on the picker screen shows when the user
        // returns.
        itemSoundNotify.setSubTitle(AppConfig.getAppSoundNotifyShow());
        itemSoundCalling.setSubTitle(AppConfig.getAppSoundCallingShow());

        boolean notifyEnabled = NotificationUtil.isNotifyEnabled(this);
        // Reads the cache rather than userSettings, so it reflects what updateNotify saved,
        // together with the permission state, which may have changed in system settings.
        boolean notifyNewMessage = VtUserCache.getInstance().getVTUserSettings().isNotifyNewMessage();
        itemReceiveNewmsg.setCheckedNoEvent(notifyEnabled && notifyNewMessage);
    }
}
