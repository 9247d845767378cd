/*
 * Lets the user edit phone-number visibility on a working copy of the cached VTUserSettings. A
 * radio pair sets showPhone to 1 or 2, and a switch sets hidePhoneNumber. Every edit compares the
 * copy with the cache to set isChange, which tints the right title. The copy is sent through
 * UserModel only when the screen is destroyed with isChange set. The presenter can replace the
 * copy at any time by delivering fresh settings to initView.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.kyleduo.switchbutton.SwitchButton;

@RequiresPresenter(SettingPhonePresenter.class)
public class SettingPhoneActivity extends BaseNavigationBarActivity<SettingPhonePresenter> {

    @BindView(R.id.radio)
    RadioGroup radio;

    @BindView(R.id.phone_contact)
    RadioButton contactBtn;

    @BindView(R.id.phone_no)
    RadioButton noBtn;

    @BindView(R.id.mine_phone_hide)
    SwitchButton hidePhone;

    /**
     * True while the working copy differs from the cached settings; updateSendStatus and onDestroy
     * both read it.
     */
    public boolean isChange = false;

    /**
     * The working copy this screen edits; each assignment builds a new VTUserSettings from its
     * source instead of keeping the source object.
     */
    public VTUserSettings userSettings;

    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_setting_phone, null);
    }

    /**
     * A blue right title marks unsaved differences; gray marks none.
     */
    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    /**
     * Called from onCreate and from the presenter's observer. It replaces the working copy, so
     * edits made before a delivery are dropped. A showPhone other than 1 or 2 leaves the radio
     * group as it was. Once the radio listener is set, radio.check fires it, and the listener
     * writes the same value back into the new copy.
     */
    public void initView(VTUserSettings userSettings) {
        this.userSettings = new VTUserSettings(userSettings);

        if (this.userSettings.getShowPhone() == 1) {
            radio.check(contactBtn.getId());
        } else if (this.userSettings.getShowPhone() == 2) {
            radio.check(noBtn.getId());
        }
        // The NoEvent setter keeps the switch listener from firing, so isChange is recomputed
        // here.
        hidePhone.setCheckedImmediatelyNoEvent(this.userSettings.getHidePhoneNumber());
        // Example: if the delivered settings equal the cache, isChange becomes false and the title
        // turns gray.
        isChange = !VtUserCache.getInstance().getVTUserSettings().equals(this.userSettings);
        updateSendStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        hideRightView(true);
        hideBottomLine();
        setTitle(R.string.mine_phone);

        // The listeners below read the userSettings field at event time, so they also follow any
        // later replacement made by initView.
        userSettings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());

        initView(userSettings);

        // The listener is registered only after initView, so the initial radio.check does not
        // count as a user edit.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.phone_contact) {
                    userSettings.setShowPhone(1);
                } else if (checkedId == R.id.phone_no) {
                    userSettings.setShowPhone(2);
                } else {
                    // Any other id, such as a cleared group, leaves the settings and isChange
                    // untouched.
                    return;
                }
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                refreshSendStatus(SettingPhoneActivity.this);
            }
        });

        hidePhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userSettings.setHidePhoneNumber(isChecked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                refreshSendStatus(SettingPhoneActivity.this);
            }
        });

        updateSendStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saving happens only here. The observer is unregistered first, so settings delivered
        // after the update no longer reach initView on a closing screen.
        if (isChange && userSettings != null) {
            getPresenter().registerObserver(false);
            AbsModel.getInstance(UserModel.class).updateUserSetting(userSettings, null);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Static wrapper through which the anonymous listeners reach updateSendStatus.
     */
    public static void refreshSendStatus(SettingPhoneActivity settingPhoneActivity) {
        settingPhoneActivity.updateSendStatus();
    }

}
