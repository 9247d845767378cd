/*
 * Shows a red packet overlay on top of an activity's window. A single shared instance holds at
 * most one RedpaperLayout. openRedPaper first closes any previous overlay, then adds a new
 * full-window layout to the activity's decor view with a scale-in transition. Later calls to
 * changeRedpaperStatus, setRedpaperListener and close act on that current overlay and do nothing
 * when none is shown.
 */
package com.im.vt.ui.redpaper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.view.RedpaperLayout;

public class RedpaperManager {

  private static RedpaperManager instance = null;
  public RedpaperLayout redpaperLayout;

  /**
   * Decor view the overlay was added to, kept so that close can remove it; both references are
   * cleared together.
   */
  private ViewGroup activityDecorView;

  private RedpaperManager() {
  }

  //出现动画
  private Animator getAppearingAnimation() {
    // Scales the overlay from nothing to full size, overshooting slightly before settling.
    AnimatorSet set = new AnimatorSet();

    ObjectAnimator a0 = ObjectAnimator.ofFloat(null, "scaleX", 0, 1);
    ObjectAnimator a1 = ObjectAnimator.ofFloat(null, "scaleY", 0, 1);
    set.setDuration(500);
    set.setInterpolator(new OvershootInterpolator());
    set.play(a0).with(a1);

    return set;
  }

  private Animator getDisappearingAnimation() {
    // Grows the view to twice its size while fading it out.
    AnimatorSet set = new AnimatorSet();

    ObjectAnimator a0 = ObjectAnimator.ofFloat(null, "ScaleX", 1, 2);
    ObjectAnimator a1 = ObjectAnimator.ofFloat(null, "ScaleY", 1, 2);
    ObjectAnimator a2 = ObjectAnimator.ofFloat(null, "Alpha", 1, 0);

    set.playTogether(a0, a1, a2);

    return set;
  }

  public synchronized static RedpaperManager getInstance() {

    if (instance == null) {
      instance = new RedpaperManager();
    }

    return instance;
  }

  /**
   * A null status resets the coin state instead of applying a new status.
   */
  public void changeRedpaperStatus(String status) {
    if (redpaperLayout != null) {
      redpaperLayout.close();
      if (status == null) {
        redpaperLayout.resetCoinStatus();
      } else {
        redpaperLayout.changeRedpaperStatus(status);
      }
    }
  }

  /**
   * Clearing both fields stops the shared instance from holding on to the activity's views after
   * the overlay is gone.
   */
  public void close() {
    if (redpaperLayout != null) {
      redpaperLayout.close();
      activityDecorView.removeView(redpaperLayout);
      redpaperLayout = null;
      activityDecorView = null;
    }
  }

  public void openRedPaper(Activity activity, IMMessage imMessage, String status) {

    close();

    activityDecorView = (ViewGroup) activity.getWindow().getDecorView();
    redpaperLayout = new RedpaperLayout(activity);
    redpaperLayout.initRedPaper(imMessage);
    redpaperLayout.changeRedpaperStatus(status);

    LayoutTransition transition = new LayoutTransition();
    transition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation());
    transition.setDuration(LayoutTransition.APPEARING, 200);
    transition.setStartDelay(LayoutTransition.APPEARING, 0);

    final FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    activityDecorView.setLayoutTransition(transition);
    activityDecorView.addView(redpaperLayout, layoutParams);
  }

  public void setRedpaperListener(RedpaperLayout.RedpaperListener redpaperListener) {
    if (redpaperLayout != null) {
      redpaperLayout.setRedpaperListener(redpaperListener);
    }
  }
}
