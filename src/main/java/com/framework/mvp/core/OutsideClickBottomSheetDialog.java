/*
 * Bottom sheet dialog that hands outside touches to a listener before normal dispatch.
 * dispatchTouchEvent tests up actions against either a caller-supplied view's window rectangle or
 * the slop-widened decor bounds, and treats action code 4 as outside without that test. Each
 * setContentView override finds the design_bottom_sheet frame after the superclass installs the
 * content, and getBehavior returns the behavior built from that frame.
 */
package com.framework.mvp.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.common.util.log.LogUtil;
import com.framework.mvp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * <pre>
 *     Bottom sheet dialog that notifies a listener when a touch event occurs outside its
 *     bounds.
 * </pre>
 */
public class OutsideClickBottomSheetDialog extends BottomSheetDialog {


  // 若设置，则以该View的区域作为判断是否点击外部的范围
  private View inSideView;
  protected FrameLayout bottomSheet;
  /**
   * Returned by getBehavior, so it stays null until a setContentView call has found the bottom
   * sheet frame.
   */
  protected BottomSheetBehavior<FrameLayout> behaviorDialog;

  private OnOutsideClickListener onOutsideClickListener;

  private boolean isOutOfBounds(Context context, MotionEvent event) {
    final int x = (int)event.getX();
    final int y = (int)event.getY();
    final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    // With an inside view set, only its rectangle counts and no slop is added. For example, a view
    // at y = 800 with height 400 treats an up at y = 900 as inside and one at y = 700 as outside.
    if(inSideView != null){
      int[] location = new int[2];
      inSideView.getLocationInWindow(location);
      int inSideViewX = location[0];
      int inSideViewY = location[1];
      boolean done = true;
      if(x >= inSideViewX && x <= inSideViewX + inSideView.getWidth() && y >= inSideViewY && y <= inSideViewY + inSideView.getHeight()){
        done = false;
      }
      LogUtil.e("isOutOfBounds","inSideViewX = " + inSideViewX +" inSideViewY = " +  inSideViewY +  " y " +  y + " inSideView.getHeight() : " + inSideView.getHeight() + " isOutOfBounds " + done);
      return done;
    }else{
      // Without an inside view, the decor view bounds widened by the slop on each side are used.
      final View decorView = getWindow().getDecorView();
      return !((x >= -slop) && (y >= -slop) && (x <= (decorView.getWidth() + slop)) && (y <= (decorView.getHeight() + slop)));
    }
  }


  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
    if(onOutsideClickListener != null && isShowing()){
      if(((event.getAction() == MotionEvent.ACTION_UP && isOutOfBounds(getContext(), event)) || event.getAction() == 4)){
        boolean consume = onOutsideClickListener.consumeOutsideClick(event);
        LogUtil.e("OutsideClickBottomSheetDialog","dispatchTouchEvent consume " + consume);
        // A consuming listener makes the method return false without calling super, so the
        // dialog's own dispatch never sees the event.
        if(consume){
          return false;
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public BottomSheetBehavior<FrameLayout> getBehavior() {
    return behaviorDialog;
  }

  public OutsideClickBottomSheetDialog(@NonNull Context context) {
    this(context, 0);
  }

  public OutsideClickBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
    super(context, theme);
  }

  public OutsideClickBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

  }

  public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
    this.onOutsideClickListener = onOutsideClickListener;
  }

  /**
   * Sets the area isOutOfBounds treats as inside; null switches back to the decor view bounds.
   */
  public void setDecorView(View inSideView) {
    this.inSideView = inSideView;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The frame is looked up only after super.setContentView has installed the content.
    bottomSheet = (FrameLayout) getDelegate().findViewById(R.id.design_bottom_sheet);
    if(bottomSheet != null) {
      behaviorDialog = BottomSheetBehavior.from(bottomSheet);
    }
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    bottomSheet = (FrameLayout) getDelegate().findViewById(R.id.design_bottom_sheet);
    if(bottomSheet != null) {
      behaviorDialog = BottomSheetBehavior.from(bottomSheet);
    }
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    bottomSheet = (FrameLayout) getDelegate().findViewById(R.id.design_bottom_sheet);
    if(bottomSheet != null) {
      behaviorDialog = BottomSheetBehavior.from(bottomSheet);
    }
  }
}
