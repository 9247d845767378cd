/*
 * Privacy settings menu. Most rows open their own settings screen. The screenshot row is a switch
 * that writes into a copy of the user settings. initView(VTUserSettings) supplies that copy and
 * sets the switch from it, so until it runs, toggling the switch changes nothing. The right title
 * view and the bottom line of the navigation bar are hidden.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(PrivacyPowerPresenter.class)
public class PrivacyPowerActivity extends BaseNavigationBarActivity<PrivacyPowerPresenter> {

    @BindView(R.id.mine_last_online_time)
    CommonOptionLayout onlineTimeView;

    @BindView(R.id.mine_phone)
    CommonOptionLayout phoneView;

    @BindView(R.id.mine_add_contact)
    CommonOptionLayout addContactView;

    @BindView(R.id.mine_screenshot)
    CommonOptionLayout mine_screenshot;

    @BindView(R.id.mine_moment)
    CommonOptionLayout mine_moment;

    @BindView(R.id.mine_circle)
    CommonOptionLayout mine_circle;

    /**
     * 跳转
     */
    public static void staticActivity(Context mContext) {
        // Started without extras; the screen builds everything it shows itself.
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, PrivacyPowerActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_privacy_power, null);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.drawable.ic_back_black);

        setTitle(R.string.item_privacy);

        onlineTimeView.setOnClickListener(v -> {
            LastOnlineTimeActivity.staticActivity(PrivacyPowerActivity.this);
        });

        phoneView.setOnClickListener(v -> {
            SettingPhoneActivity.staticActivity(PrivacyPowerActivity.this);
        });

        addContactView.setOnClickListener(v -> {
            SettingAddContactActivity.staticActivity(PrivacyPowerActivity.this);
        });

        // Updates only the local copy of the settings; nothing here sends it anywhere. Before
        // initView(VTUserSettings) runs, settings is null and the toggle has no effect.
        mine_screenshot.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if(settings!=null){
                settings.setCanScreenShot(isCheck);
            }
        });

        mine_moment.setOnClickListener(v -> {
            SettingMomentActivity.staticActivity(PrivacyPowerActivity.this);
        });

        mine_circle.setOnClickListener(v -> {
            SettingCircleActivity.staticActivity(PrivacyPowerActivity.this);
        });

        // No save action, because the screenshot switch writes straight into the settings copy.
        hideRightView(true);
        hideBottomLine();
        
    }

    /**
     * Null until initView(VTUserSettings) is called; it holds a copy, not the caller's object.
     */
    public VTUserSettings settings;
    //初始化view
    public void initView(VTUserSettings vtUserSettings){
        // Copying keeps later switch changes from touching the object the caller passed in.
        this.settings = new VTUserSettings(vtUserSettings);
        // Sets the switch to the stored screenshot setting.
        mine_screenshot.setCheckedImmediatelyNoEvent(this.settings.isCanScreenShot());
    }
}
