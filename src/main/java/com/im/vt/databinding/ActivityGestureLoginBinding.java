/*
 * Binds the activity_gesture_login layout: a LinearLayout root holding two TextViews and a
 * LockPatternView. inflate hands its root to bind, which checks the three ids in order and throws
 * naming the first one absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.lockpattern.LockPatternView;

public final class ActivityGestureLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetGestureBtn;

  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView messageTv;

  /**
   * Private; only bind calls it, after all three lookups returned non-null.
   */
  private ActivityGestureLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetGestureBtn, @NonNull LockPatternView lockPatternView,
      @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.forgetGestureBtn = forgetGestureBtn;
    this.lockPatternView = lockPatternView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root. Attaching happens
    // below only when requested, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gesture_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLoginBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error names the missing view.
    int id;
    // If both lockPatternView and messageTv were absent, the lockPatternView check breaks first,
    // so the message names lockPatternView.
    missingId: {
      id = R.id.forgetGestureBtn;
      TextView forgetGestureBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetGestureBtn == null) {
        break missingId;
      }

      id = R.id.lockPatternView;
      LockPatternView lockPatternView = ViewBindings.findChildViewById(rootView, id);
      if (lockPatternView == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed; another root type
      // throws ClassCastException.
      return new ActivityGestureLoginBinding((LinearLayout) rootView, forgetGestureBtn,
          lockPatternView, messageTv);
    }
    // Converts the id that was not found into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
