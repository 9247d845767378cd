/*
 * Manages overlays for one activity from the main thread. showProgressDialog either shows a dialog
 * built in code or posts the show after the delay set by shouldDelay. dismissProgressDialog
 * cancels any pending post and hides the dialog, so a quick dismiss means the dialog never
 * appears. The error page and custom overlays become full-size children of the activity's
 * android.R.id.content frame, and removal takes a view out of whatever parent holds it.
 */
package com.framework.mvp.expansion.overlay;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.framework.mvp.R;
import com.framework.mvp.expansion.BaseActivity;

/**
 * Per-activity overlays: a progress dialog (optionally shown only after a delay), an error page
 * over the content, and any custom views laid over the window content.
 */
public class ViewExpansionDelegate {
    private final BaseActivity activity;
    /**
     * Delayed shows are posted to the main looper, so the dialog is always built and shown on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    private TextView progressText;
    private View errorPage;
    /**
     * In milliseconds; shouldDelay never lets it go below 0.
     */
    private long delay;
    /**
     * The one delayed show that has not run yet, or null when none is waiting; cancelPending
     * removes it.
     */
    private Runnable pendingShow;

    public ViewExpansionDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * The next progress dialogs appear only once this many milliseconds have passed without a
     * dismiss; 0 shows them at once.
     */
    public ViewExpansionDelegate shouldDelay(long delayMillis) {
        // Negative values become 0; for example, -500 means the dialog shows at once.
        this.delay = Math.max(0, delayMillis);
        return this;
    }

    public void showProgressDialog(String title) {
        showProgressDialog(title, true);
    }

    public void showProgressDialog(final String title, final boolean cancelable) {
        // A new request replaces any waiting one, so only the latest title and cancelable flag are
        // used.
        cancelPending();
        if (delay > 0) {
            pendingShow = () -> {
                // Cleared before showing, so a later cancelPending does not try to remove a
                // callback that has already run.
                pendingShow = null;
                show(title, cancelable);
            };
            handler.postDelayed(pendingShow, delay);
        } else {
            show(title, cancelable);
        }
    }

    private void show(String title, boolean cancelable) {
        // A delayed show can fire after the activity has started to finish or has been destroyed;
        // in that case nothing is shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            // createProgressDialog also sets progressText, so the dialog and its label are always
            // created together.
            progressDialog = createProgressDialog();
        }
        progressText.setText(title);
        // A null or empty title hides the label and leaves only the spinner.
        progressText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        // Calling this while the dialog is already showing only updates its text and flags.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private Dialog createProgressDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // For example, at density 2.0, dp(16) is 32 px.
        int pad = dp(16);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC (204 of 255), so about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        box.addView(new ProgressBar(activity), new LinearLayout.LayoutParams(dp(40), dp(40)));
        progressText = new TextView(activity);
        progressText.setTextColor(Color.WHITE);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        progressText.setPadding(0, dp(8), 0, 0);
        box.addView(progressText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is transparent and not dimmed, so only the rounded box shows over the
            // screen.
            window.setDimAmount(0f);
        }
        return dialog;
    }

    public void dismissProgressDialog() {
        // Cancelling first stops a delayed show from appearing after the dismiss.
        cancelPending();
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window is already gone with its activity.
            }
        }
    }

    private void cancelPending() {
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
    }

    /**
     * Covers the content with the error page; a tap on it removes it.
     */
    public void showErrorPage() {
        if (errorPage == null) {
            // Inflated once, with the content frame passed only to build layout params and not
            // attached yet; later calls reuse this view.
            errorPage = LayoutInflater.from(activity).inflate(R.layout.page_error, getOverlayParent(), false);
            errorPage.setClickable(true);
            // Being clickable keeps taps from reaching the content below, and a tap anywhere on
            // the page removes it.
            errorPage.setOnClickListener(v -> dismissErrorPage());
        }
        addCustomOverlayView(errorPage);
    }

    public void dismissErrorPage() {
        if (errorPage != null) {
            removeCustomOverlayView(errorPage);
        }
    }

    public void addCustomOverlayView(View view) {
        ViewGroup parent = getOverlayParent();
        // A view already in the content frame is only moved to the top, not added a second time.
        if (view.getParent() == parent) {
            view.bringToFront();
            return;
        }
        // A view held by another parent is detached first, because a view can have only one
        // parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The overlay fills the whole content area.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeCustomOverlayView(View view) {
        // Does nothing when the view is not attached.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private ViewGroup getOverlayParent() {
        return activity.findViewById(android.R.id.content);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 0.5 dp at density 3 is 1.5 + 0.5, which
        // becomes 2 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
