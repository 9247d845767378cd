// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.PopupWindow;

/**
 * Owns the PopupWindow. A touch outside the popup closes it; just before that, the before-dismiss
 * listener gets the touch's screen position.
 */
public abstract class QMUIBasePopup {

    /** Told where on screen the touch that is closing the popup landed. */
    public interface OnBeforeDissmissListener {
        void onDissmiss(int rawX, int rawY);
    }

    protected final Context mContext;
    protected final PopupWindow mWindow;
    private PopupWindow.OnDismissListener mDismissListener;
    private OnBeforeDissmissListener mBeforeDismissListener;

    protected QMUIBasePopup(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOnDismissListener(() -> {
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        });
        mWindow.setTouchInterceptor((v, event) -> {
            int action = event.getAction();
            boolean outside = action == MotionEvent.ACTION_OUTSIDE
                    || (action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
            if (outside && mBeforeDismissListener != null) {
                mBeforeDismissListener.onDissmiss((int) event.getRawX(), (int) event.getRawY());
            }
            // Not consumed: the window goes on to close itself.
            return false;
        });
    }

    /** Sets the listener run whenever the popup closes; null removes it. */
    public void onDismiss(PopupWindow.OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void onBeforeDismiss(OnBeforeDissmissListener listener) {
        mBeforeDismissListener = listener;
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
