/*
 * Lets the user draw an unlock pattern twice and, when both drawings match, stores a hash of it in
 * ACache under a key built from the current user's id. The pattern listener sends every finished
 * drawing to updateStatus, which sets the message text and colour from a Status value and drives
 * the pattern view. mChosenPattern holds the first accepted drawing and decides whether a drawing
 * is a first entry or a confirmation. After a match, a dialog counts down five seconds and then,
 * or on OK, finishes the activity, first enabling the lock screen when the launch action asks for
 * it.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.view.lockpattern.LockPatternIndicator;
import com.im.vt.ui.view.lockpattern.LockPatternView;
import com.im.vt.utils.ACache;
import com.im.vt.utils.LockPatternUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateGestureActivity extends NavigationBarActivity {

    private static final String TAG = "CreateGestureActivity";
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.messageTv)
    TextView messageTv;

    private ACache aCache;

    /**
     * How long a mismatched confirmation stays shown in the error state before the view is
     * cleared, in milliseconds.
     */
    private final static long DELAYTIME = 600L;//错误状态显示时长

    /**
     * Each state pairs a message string resource with a text colour resource; updateStatus applies
     * both, then switches on the state to set the pattern view.
     */
    public enum Status {
        //默认的状态，刚开始的时候（将状态重置为初始）
        DEFAULT(R.string.create_gesture_default, R.color.item_desc),

        //第一次点完，释放手指后
        CORRECT(R.string.create_gesture_correct, R.color.item_desc),

        //连接的点数小于4（二次确认的时候就不再提示连接的点数了）
        LESSERROR(R.string.create_gesture_less_error, R.color.red),

        //二次确认的时候，如果连线不一样
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red),

        //二次确认的时候，如果连线一样
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.gray);

        private int strId;
        private int colorId;

        //显示的字符串，显示字符的颜色
        Status(int strResId, int colorId) {
            this.strId = strResId;
            this.colorId = colorId;
        }
    }


    /**
     * Handle of the success dialog's countdown, disposed on OK and in onDestroy so its completion
     * step cannot run again afterwards.
     */
    private Disposable countDownDis;

    //用户选择的按钮排列列表，即用户设定的密码
    private List<LockPatternView.Cell> mChosenPattern = null;

    /**
     * Registers the listener on lockPatternView, so the bound views must already exist when this
     * runs; initData calls it.
     */
    private void init() {
        aCache = ACache.get(this);
        lockPatternView.setOnPatternListener(patternListener);
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a pending delayed clear from an earlier mismatch so it cannot wipe the new
            // drawing partway through.
            lockPatternView.removePostClearPatternRunnable();
            // 将lockPatternView设置为DEFAULT状态
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        //在手指释放时一次运行的方法
        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {

            // Example: a first drawing of 3 cells goes to LESSERROR and leaves mChosenPattern
            // null. A first drawing of 5 cells is copied and becomes the pattern to confirm. Once
            // it is set, a drawing of any length counts as a confirmation attempt.
            if (mChosenPattern == null && pattern.size() >= 4) {//输入的点不少于4个，并且mChosenPattern为空，此为第一次输入
                // A copy is kept so the stored first pattern does not depend on the list object
                // the view passed in.
                mChosenPattern = new ArrayList<>(pattern);
                updateStatus(Status.CORRECT, pattern);
            } else if (mChosenPattern == null && pattern.size() < 4) {//输入的点少于4个，并且mChosenPattern为空，此为第一次输入不对
                updateStatus(Status.LESSERROR, pattern);
            } else if (mChosenPattern != null) {//mChosenPattern不为空，是二次确认
                // List equality compares element by element in order, so the same cells drawn in
                // another sequence count as a mismatch.
                if (mChosenPattern.equals(pattern)) {
                    updateStatus(Status.CONFIRMCORRECT, pattern);
                } else {
                    updateStatus(Status.CONFIRMERROR, pattern);
                }
            }
        }
    };

    private void updateLockPatternIndicator() {
        //尚未设定密码时不更新指示器
        if (mChosenPattern == null) return;
        lockPatternIndicator.setIndicator(mChosenPattern);
    }

    //保存密码
    private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
        //将密码信息转换为byte[]进行保存
        byte[] patternNew = LockPatternUtil.patternToHash(pattern);
        // The key joins a fixed prefix with the user id, so each user's pattern hash is stored
        // under its own entry.
        aCache.put("GesturePassword" + VtUserCache.getInstance().getVtId(), patternNew);
        // Resets GestureLoginActivity's shared failure counter so the new pattern starts with no
        // failed attempts.
        GestureLoginActivity.failedAttempts = 0;
    }

    //设置手势成功
    private void setLockPatternSuccess() {
        DialogManager.MyDialog dialogGestureTip =
                new DialogManager.MyDialog(this, false, true);
        dialogGestureTip.setTitleText(getString(R.string.str_lock_psw_tip_title))
                .setInfoText(getString(R.string.str_lock_psw_tip))
                .setCompleteText(getString(R.string.dialog_ok))
                .setCancelText(getString(R.string.dialog_cancel))
                .setOkClickListener(v -> {
                    // Stops the countdown so its completion cannot repeat the redirect and finish
                    // after the OK path has already run.
                    if (countDownDis != null) {
                        countDownDis.dispose();
                    }

                    // Only a launch with create_gesture_action turns the lock screen on and opens
                    // its settings; any other launch just closes.
                    if (getIntent().getAction() != null) {
                        if (getIntent().getAction().equals("create_gesture_action")) {
                            //设置手势密码为开启状态
                            VtUserCache.getInstance().setLockScreen(true);
                            //跳转到锁屏设置页面
                            LockScreenSettingActivity.startActivity(CreateGestureActivity.this,
                                    "create_gesture_action");
                        }
                    }
                    finish();
                })
                .setCancelClickListener(null);
        dialogGestureTip.show();
        //每间隔1秒，开始倒计时5次
        countDownDis = Observable.create(emitter -> {
            for (int i = 5; i > 0; i--) {
                emitter.onNext(i);
                Thread.sleep(1000);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    dialogGestureTip.tvComplete
                            .setText(String.format(getString(R.string.str_continue),
                                    integer.toString()));
                })
                .doOnComplete(() -> {
                    if (getIntent().getAction() != null) {
                        if (getIntent().getAction().equals("create_gesture_action")) {
                            //设置手势密码为开启状态
                            VtUserCache.getInstance().setLockScreen(true);
                            //跳转到锁屏设置页面
                            LockScreenSettingActivity.startActivity(CreateGestureActivity.this,
                                    "create_gesture_action");
                        }
                    }
                    finish();
                }).subscribe();
    }

    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(getResources().getColor(status.colorId));
        messageTv.setText(status.strId);
        // LESSERROR leaves mChosenPattern null and CONFIRMERROR keeps it. So the next drawing is a
        // first entry again after LESSERROR, or another confirmation attempt after CONFIRMERROR.
        switch (status) {
            //默认状态，初始化的时候
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            //第一次绘制成功的时候（连接多个点）
            case CORRECT:
                //更新lockPatternIndicator
                updateLockPatternIndicator();
                //将lockPatternView设置为DEFAULT状态
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case LESSERROR:
                // 将lockPatternView设置为DEFAULT状态
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            //二次确认绘制错误的时候
            case CONFIRMERROR:
                //同时将lockPatternView设置为Error状态
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                //显示600ms后清屏
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            // The pattern saved is the confirming drawing, which equals mChosenPattern at this
            // point.
            case CONFIRMCORRECT:
                //保存密码
                saveChosenPattern(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                setLockPatternSuccess();
                break;
        }
    }

    /**
     * 可在初始化中初始化你的数据
     */
    @Override
    public void initData() {
        super.initData();
        init();
        // The title reuses the default prompt string.
        setTitle(R.string.create_gesture_default);
        setLeftDrawable(R.drawable.ic_back_black);
        setNavigationBarBgColor(R.color.color_1b1b1b);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_create_gesture, null);
    }

    /**
     * The given string becomes the intent action, which setLockPatternSuccess later compares with
     * create_gesture_action.
     */
    public static void staticActivity(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, CreateGestureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Disposing ends pending countdown emissions, so doOnComplete cannot finish or start
        // another activity after destruction.
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        super.onDestroy();
    }
}
