/*
 * Wraps PopupWindow as a base for pop-ups whose content comes from a layout resource or a built
 * view, both supplied by subclass overrides of getLayout and bindView. The constructor builds that
 * content, then applies size, focus, a transparent background, an animation style, and touch and
 * back-key handling from the fields. The show methods post the actual showing to the anchor's
 * message queue and then rewrite the pop-up window's layout flags through dimBehind.
 * startBottomAnim and endBottomAnim slide a chosen view in and out, sharing the animatingIn and
 * animatingOut flags so that the exit slide, which ends by dismissing, cannot overlap an entry
 * slide.
 */
package com.common.component.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.common.R;

public class BasePopWindow extends PopupWindow implements PopWindowListener {
    protected Context context ;
    protected View conentView ;
    private boolean outsideTouchable ;
    private boolean focusable ;
    /**
     * -1 means no custom style, so the constructor falls back to R.style.DialogTheme.
     */
    private int animationStyle = -1;
    private boolean isHeightFull = true;
    private boolean isWidthFull = true;

    /**
     * These option fields, like those behind setHeightFull and setWidthFull, are read only inside
     * the constructor, so setting them after construction changes nothing already applied.
     */
    public void animationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void outsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void focusable(boolean focusable) {
        this.focusable = focusable;
    }

    @SuppressLint("WrongConstant")
    public BasePopWindow(Context context) {
        this.context = context ;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-zero layout id wins, and bindView is consulted only when getLayout returns 0;
        // onCreateView runs right after setContentView, so overrides can look up child views
        // there.
        if (this.getLayout() != 0){
            conentView = layoutInflater.inflate(this.getLayout(),null);
        }else{
            conentView = bindView();
        }
        setContentView(conentView);
        onCreateView();
        if (isWidthFull){
            // Clipping is turned off only in the full-width case, letting the window reach past
            // the screen edges.
            this.setClippingEnabled(false);
            this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        }else{
            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (isHeightFull){
            this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        }else{
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        this.setFocusable(true);
        this.update();
        // Color 0 gives a fully transparent background, and having any background decides how
        // dimBehind walks up from the content view.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        if (animationStyle == -1) {
            this.setAnimationStyle(R.style.DialogTheme);
        } else {
            this.setAnimationStyle(animationStyle);
        }
        // The value is read as it stands at this point in construction; the listener then makes
        // touches on the content run the exit slide.
        if (outsideTouchable){
            conentView.setOnTouchListener(touchListener);
        }
        // Returning false leaves the back key event unconsumed after dismissing.
        conentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                dialogDismiss();
            }
            return false;
        });

    }
    public void dialogDismiss(){
        // Any exception from dismiss is caught and dropped, so callers such as the exit slide's
        // end listener never see it.
        try{
            dismiss();
        }catch(Exception ex){

        }
    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void initData() {

    }

    public void setHeightFull(boolean heightFull) {
        isHeightFull = heightFull;
    }

    public void setWidthFull(boolean widthFull) {
        isWidthFull = widthFull;
    }

    public void showPopupWindow(View anchor){
        if(anchor == null)return;
        // animatingIn is cleared only when startBottomAnim's slide ends, so endBottomAnim ignores
        // calls until such a slide has run.
        animatingIn = true;
        // Posting defers showAtLocation and dimBehind to the anchor's message queue instead of
        // running them in the caller's stack.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                dimBehind(BasePopWindow.this);
            }
        });
    }

    //指定位置显示
    public void showPopupWindowAsView(View anchor){
        if(anchor == null)return;
        animatingIn = true;
        // Acts as a toggle: called while the pop-up shows, it dismisses it instead.
        if (!this.isShowing()) {
            // UNSPECIFIED specs give the anchor's natural size; yoff is its negative height, so
            // for a 120 px anchor the pop-up moves up 120 px, level with the anchor's top.
            anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//会调用measure
            int xoff = -520;
            anchor.getMeasuredWidth();
            int yoff = -anchor.getMeasuredHeight();
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    showAsDropDown(anchor, xoff, yoff,Gravity.NO_GRAVITY);
                    dimBehind(BasePopWindow.this);
                }
            });
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindowBottom(View anchor){
        if(anchor == null)return;
        animatingIn = true;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                showAsDropDown(anchor, 0, 0,Gravity.BOTTOM);
                dimBehind(BasePopWindow.this);
            }
        });
    }

    public void dimBehind(PopupWindow popupWindow) {
        View container;
        // With a background set, PopupWindow puts the content inside a background container, so
        // the window root is the grandparent rather than the parent.
        if (popupWindow.getBackground() == null) {
            container = (View) popupWindow.getContentView().getParent();
        } else {
            if ((View) popupWindow.getContentView().getParent() != null) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        View view = container;
        if (view != null) {
            WindowManager wm = (WindowManager) popupWindow.getContentView().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) view
                    .getLayoutParams();
            // The assignment replaces all existing window flags with FLAG_DIM_BEHIND alone, and a
            // dimAmount of 0 leaves the area behind undimmed.
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.0f;
            wm.updateViewLayout(view, p);
        }
    }

    public View.OnTouchListener touchListener = (v, event) -> {
        endBottomAnim();
        return true;
    };
    public View bottomView;
    public boolean animatingOut = false;
    public boolean animatingIn = false;
    //显示底部动画
    public void startBottomAnim(View view){
        bottomView = view;
        // Slides the view from 800 px below its laid-out place to it over 300 ms; storing it in
        // bottomView lets endBottomAnim slide the same view out, so this must be called first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomView, "translationY", 800, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.setRepeatCount(0);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatingIn = false;
            }
        });
    }

    //结束底部动画
    public void endBottomAnim(){
        // The call is ignored while either animation runs.
        if (animatingOut || animatingIn){
            return;
        }
        // Set before starting so repeated touches return early; the end listener clears it and
        // dismisses only after the reverse slide to 800 px finishes.
        animatingOut = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomView, "translationY", 0, 800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.setRepeatCount(0);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatingOut = false;
                dialogDismiss();
            }
        });
    }
}
