/*
 * Reports when the soft keyboard appears or disappears, with its height, by watching an activity's
 * content view for layout changes. The constructor makes the window resize for soft input and
 * registers one shared global layout listener. Each layout pass measures the visible frame and
 * notifies the callback only when the shown state flips. The activity is held weakly, so every
 * entry point first checks it is still alive, and removeListener unregisters the listener and
 * drops the callback.
 */
package com.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class KeyBoardListenerHelper{
    private static final String TAG = "KeyBoardListenerHelper";
    private WeakReference<Activity> weakActivity;
    private OnKeyBoardChangeListener onKeyBoardChangeListener;
    //是否显示键盘
    private boolean isShowKeyBoard;
    /**
     * Reused across layout passes to receive the visible display frame, so no Rect is allocated
     * per callback.
     */
    private final Rect rect=new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!isActivityValid()||onKeyBoardChangeListener==null) {
                return;
            }
            try{
                final Activity activity = weakActivity.get();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // The keyboard height is the decor view height minus the visible frame height; for
                // example, a 2000 px decor with a visible frame from 0 to 1200 gives 800.
                final int keyBoardHeight = activity.getWindow().getDecorView().getHeight() - (rect.bottom - rect.top);
                final boolean isShow = keyBoardHeight > Utils.dip2px(100);
                // Only a change of state fires the callback, so height changes while the keyboard
                // stays open are not reported.
                if (isShow != isShowKeyBoard) {
                    isShowKeyBoard = isShow;
                    onKeyBoardChangeListener.OnKeyBoardChange(isShowKeyBoard, keyBoardHeight);
                }
            }catch (Exception e){
                Log.e(TAG,"onGlobalLayout error:"+e.getMessage());
            }

        }
    };

    public KeyBoardListenerHelper(Activity activity){
        if(activity==null){
            // A null activity leaves weakActivity null, so isActivityValid stays false and nothing
            // is registered.
            return;
        }
        weakActivity=new WeakReference<>(activity);
        addListener();
    }

    private void addListener(){
        if(!isActivityValid()){
            return;
        }
        try{
            weakActivity.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            weakActivity.get().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }catch (Exception e){
            Log.e(TAG,"KeyBoardListenerHelper error:"+e.getMessage());
        }

    }

    public interface OnKeyBoardChangeListener {
        void OnKeyBoardChange(boolean show, int keyBoardHeight);
    }

    public boolean isActivityValid() {
        return weakActivity != null && weakActivity.get() != null;
    }

    public void removeListener() {
        if(!isActivityValid()){
            return;
        }
        try{
            onKeyBoardChangeListener=null;
            weakActivity.get()
                    .findViewById(android.R.id.content)
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }catch (Exception e){
            Log.e(TAG,"destroy error:"+e.getMessage());
        }

    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener onKeyBoardChangeListener) {
        this.onKeyBoardChangeListener = onKeyBoardChangeListener;
    }
}
