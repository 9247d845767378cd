package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.databinding.ActivityGestureLoginBinding;
import com.im.vt.db.VtUserCache;
import com.im.vt.ui.view.lockpattern.LockPatternView;
import com.im.vt.utils.ACache;
import com.im.vt.utils.LockPatternUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Unlock by drawing the gesture saved by CreateGestureActivity (its hash is kept in ACache under
 * "GesturePassword" plus the user id). Without an action it is the app lock: back only leaves the
 * app. With an action (LockScreenSettingActivity) a correct drawing returns that action as the
 * result. After MAX_ATTEMPTS wrong drawings the pattern is refused and only "forgot gesture"
 * (SMS check, then a new gesture) remains.
 */
public class GestureLoginActivity extends NavigationBarActivity {

    public static final int GESTURE_LOGIN_REQUEST = 3120;
    private static final int MAX_ATTEMPTS = 5;
    private static final long DELAYTIME = 600L;

    /**
     * Kept for the process, so closing and reopening the lock does not give fresh attempts. It is
     * reset by a correct drawing or by CreateGestureActivity saving a gesture, even the same one.
     */
    static int failedAttempts = 0;
    private static String attemptsFor;

    private ActivityGestureLoginBinding binding;
    private String action;
    private String gesturePassword;

    /**
     * An empty action opens the app lock; any other is handed back as the result action once the
     * gesture matches, so an Activity caller gets it in onActivityResult.
     */
    public static void staticActivity(Context context, String action) {
        Intent intent = new Intent(context, GestureLoginActivity.class);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, GESTURE_LOGIN_REQUEST);
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean isAppLock() {
        return TextUtils.isEmpty(action);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_gesture_login, null);
        binding = ActivityGestureLoginBinding.bind(view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        action = getIntent().getAction();
        setTitle(R.string.lock_screen_title);
        setNavigationBarBgColor(R.color.color_1b1b1b);
        if (isAppLock()) {
            hideLeftView(true);
        } else {
            setLeftDrawable(R.drawable.ic_back_black);
        }
        binding.forgetGestureBtn.setText(R.string.mine_forget_lock);
        binding.forgetGestureBtn.setOnClickListener(v ->
                VerifyCodeActivity.staticActivity(this, VerifyCodeActivity.VERIFY_INTENT_ACTION_FORGET_GESTURE));
        binding.lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                binding.lockPatternView.removePostClearPatternRunnable();
                binding.lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                checkPattern(pattern);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a gesture reset through "forgot gesture" counts at once.
        gesturePassword = ACache.get(this).getAsString("GesturePassword" + VtUserCache.getInstance().getVtId());
        if (!TextUtils.equals(attemptsFor, gesturePassword)) {
            attemptsFor = gesturePassword;
            failedAttempts = 0;
        }
        showStatus();
    }

    private void checkPattern(List<LockPatternView.Cell> pattern) {
        if (failedAttempts >= MAX_ATTEMPTS) {
            return;
        }
        String drawn = new String(LockPatternUtil.patternToHash(pattern), StandardCharsets.US_ASCII);
        if (!TextUtils.isEmpty(gesturePassword) && gesturePassword.equals(drawn)) {
            failedAttempts = 0;
            if (!isAppLock()) {
                setResult(RESULT_OK, new Intent(action));
            }
            finish();
            return;
        }
        failedAttempts++;
        binding.lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        binding.lockPatternView.postClearPatternRunnable(DELAYTIME);
        showStatus();
    }

    private void showStatus() {
        int remaining = MAX_ATTEMPTS - failedAttempts;
        binding.lockPatternView.setEnabled(remaining > 0);
        if (failedAttempts == 0) {
            binding.messageTv.setText("");
            return;
        }
        binding.messageTv.setTextColor(getResources().getColor(R.color.red));
        if (remaining > 0) {
            binding.messageTv.setText(getString(R.string.str_chances_remain, String.valueOf(remaining)));
        } else {
            binding.messageTv.setText(R.string.mine_forget_lock);
        }
    }

    @Override
    public void onBackPressed() {
        // The app lock cannot be dismissed: back sends the whole app to the background instead.
        if (isAppLock()) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
