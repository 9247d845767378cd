/*
 * Dialog that lets a listener intercept touches outside its window. onTouchEvent treats an event
 * as outside when it is an up action beyond the decor view bounds widened by the window touch
 * slop, or when its action code is 4. The listener's consumeOutsideClick result decides whether
 * the dialog's own touch handling still runs.
 */
package com.framework.mvp.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.common.util.log.LogUtil;

public class OutsideClickAppCompatDialog extends AppCompatDialog {

  private OnOutsideClickListener onOutsideClickListener;

  /**
   * With a slop of 16 and a decor width of 1080, an up at x = 1090 still counts as inside, while
   * one at x = 1100 is outside.
   */
  private boolean isOutOfBounds(Context context, MotionEvent event) {
    final int x = (int)event.getX();
    final int y = (int)event.getY();
    final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    final View decorView = getWindow().getDecorView();
    return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    LogUtil.e("OutsideClickBottomSheetDialog","onTouchEvent" + event.getAction());
    if(onOutsideClickListener != null && isShowing()){
      if(((event.getAction() == MotionEvent.ACTION_UP && isOutOfBounds(getContext(), event)) || event.getAction() == 4)){
        // Returning true ends handling here; false falls through to Dialog.onTouchEvent, which may
        // cancel the dialog on an outside touch.
        if(onOutsideClickListener.consumeOutsideClick(event)){
          return true;
        }
      }
    }
    return super.onTouchEvent(event);
  }

  public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
    this.onOutsideClickListener = onOutsideClickListener;
  }

  public OutsideClickAppCompatDialog(Context context) {
    this(context, 0);
  }

  public OutsideClickAppCompatDialog(Context context, int theme) {
    super(context, theme);
  }

  public OutsideClickAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }
}
