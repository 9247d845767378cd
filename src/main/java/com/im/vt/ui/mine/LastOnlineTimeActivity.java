/*
 * Lets the user choose who can see their last online time, mapping three radio buttons to the
 * setting values 1, 2 and 3 on a working VTUserSettings built from the cached settings. Each check
 * change recomputes whether the working settings differ from the cache and colors the right title
 * to match. The presenter pushes fresh settings into initView, and onDestroy sends the working
 * settings to UserModel only when they differ.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

@RequiresPresenter(LastOnlineTimePresenter.class)
public class LastOnlineTimeActivity extends BaseNavigationBarActivity<LastOnlineTimePresenter> {
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.online_all)
    RadioButton allBtn;
    @BindView(R.id.online_contact)
    RadioButton contactBtn;
    @BindView(R.id.online_no)
    RadioButton noBtn;

    /**
     * True when the working settings no longer equal the cached settings; it drives the title
     * color and decides whether onDestroy sends an update.
     */
    private boolean isChange;

    public VTUserSettings userSettings;

    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LastOnlineTimeActivity.class);
        context.startActivity(intent);
    }

    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    /**
     * Rebuilds the working settings from the given ones and checks the matching button; a value
     * other than 1, 2 or 3 leaves the current check as it was. Once the listener is attached, a
     * changed check here fires onCheckedChanged, which recomputes isChange.
     */
    public void initView(VTUserSettings settings) {
        userSettings = new VTUserSettings(settings);
        if (userSettings.getShowLastOnlineTime() == 1) {
            radio.check(allBtn.getId());
        } else if (userSettings.getShowLastOnlineTime() == 2) {
            radio.check(contactBtn.getId());
        } else if (userSettings.getShowLastOnlineTime() == 3) {
            radio.check(noBtn.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.mine_last_online_time);

        hideRightView(true);

        hideBottomLine();

        userSettings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());

        // Runs before the listener is set, so the initial check does not count as a change.
        initView(userSettings);

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.online_all) {
                    userSettings.setShowLastOnlineTime(1);
                } else if (checkedId == R.id.online_contact) {
                    userSettings.setShowLastOnlineTime(2);
                } else if (checkedId == R.id.online_no) {
                    userSettings.setShowLastOnlineTime(3);
                }

                // Compares against the cache on every change, so picking the original option
                // again, e.g. 1 to 2 and back to 1, clears isChange.
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(userSettings);
                updateSendStatus();
            }
        });
        updateSendStatus();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_last_online_time, null);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the presenter's observer before sending, so settings events no longer reach
        // initView on this closing screen; the update is sent with no callback.
        if (isChange && userSettings != null) {
            getPresenter().registerObserver(false);
            AbsModel.getInstance(UserModel.class).updateUserSetting(userSettings, null);
        }
    }
}
