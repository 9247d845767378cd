/*
 * Shows the screen-lock switch and the edit-pattern item, reading the on/off flag from VtUserCache
 * and the saved gesture password from ACache under a key built from the user's id. Turning the
 * lock on happens at once, while turning it off or editing the pattern first opens
 * GestureLoginActivity with an action string. onActivityResult reads that action back from the
 * returned intent and either opens CreateGestureActivity to draw a new pattern or flips the lock
 * flag. With no saved password the screen opens CreateGestureActivity instead and finishes.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ACache;
import com.im.vt.widget.SettingItemView;

@RequiresPresenter(LockScreenSettingPresenter.class)
public class LockScreenSettingActivity extends BaseNavigationBarActivity<LockScreenSettingPresenter> {

    public static final String LOCKSCREEN_SETTING_ACTION = "setting_action";
    public static final String LOCKSCREEN_CREATE_GESTURE_ACTION = "create_gesture_action";

    @BindView(R.id.item_lock_patten) SettingItemView itemLockPatten;
    @BindView(R.id.item_edit_lock_patten) SettingItemView itemEditLockPatten;

    public static void startActivity(Activity context, String action) {
        Intent intent = new Intent(context, LockScreenSettingActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * Does nothing unless the returned intent carries a non-empty action; "geture_edit_action"
     * opens pattern creation with an empty action, and "gesture_enable_action" inverts the cached
     * flag and mirrors it on the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String action = data.getAction();
            if (!TextUtils.isEmpty(action)) {
                if(action.equals("geture_edit_action")) {
                    CreateGestureActivity.staticActivity(this, "");
                } else if(action.equals("gesture_enable_action")) {
                    boolean isLockScreen = VtUserCache.getInstance().isLockScreen();
                    VtUserCache.getInstance().setLockScreen(!isLockScreen);
                    itemLockPatten.setChecked(!isLockScreen);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is "GesturePassword" followed by the user id, so each account keeps its own
        // pattern.
        String pw = ACache.get(this).getAsString("GesturePassword" + VtUserCache.getInstance().getVtId());
        if (TextUtils.isEmpty(pw)) {
            CreateGestureActivity.staticActivity(this, LOCKSCREEN_CREATE_GESTURE_ACTION);
            finish();
        }

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(getString(R.string.lock_screen_title));
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        itemLockPatten.setTitleRegularFont();
        itemEditLockPatten.setTitleRegularFont();
        // With the switch itself not clickable, changes go through the item click listener below.
        itemLockPatten.setSwitchClickable(false);
        itemLockPatten.setChecked(VtUserCache.getInstance().isLockScreen());
        itemLockPatten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the lock off needs the pattern checked first; turning it on is saved
                // directly.
                if (VtUserCache.getInstance().isLockScreen()) {
                    GestureLoginActivity.staticActivity(LockScreenSettingActivity.this, "gesture_enable_action");
                } else {
                    VtUserCache.getInstance().setLockScreen(true);
                    itemLockPatten.setChecked(true);
                }
            }
        });

        itemEditLockPatten.setOnClickListener(view -> {
            if (VtUserCache.getInstance().isLockScreen()) {
                // pw was read once in onCreate, so a password saved later is not seen here.
                if (TextUtils.isEmpty(pw) && VtUserCache.getInstance().isLockScreen()) {
                    CreateGestureActivity.staticActivity(this, LOCKSCREEN_CREATE_GESTURE_ACTION);
                }
                else {
                    GestureLoginActivity.staticActivity(this, "geture_edit_action");
                }
            }
        });
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.fragment_lock_patten, null);
    }
}
