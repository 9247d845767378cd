/*
 * Gives typed, final references to the three views of the activity_create_gesture layout: a
 * LockPatternIndicator, a LockPatternView and a TextView. The inflate overloads end in bind, which
 * checks each id in order and throws a NullPointerException naming the first one missing, so a
 * returned binding never has a null field.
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
import com.im.vt.ui.view.lockpattern.LockPatternIndicator;
import com.im.vt.ui.view.lockpattern.LockPatternView;

public final class ActivityCreateGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LockPatternIndicator lockPatterIndicator;

  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView messageTv;

  /**
   * Reached only from bind, after all three views were found.
   */
  private ActivityCreateGestureBinding(@NonNull LinearLayout rootView,
      @NonNull LockPatternIndicator lockPatterIndicator, @NonNull LockPatternView lockPatternView,
      @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.lockPatterIndicator = lockPatterIndicator;
    this.lockPatternView = lockPatternView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, then attaches
    // by hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before the return throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateGestureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // If both the indicator and the pattern view were missing, the message would name
      // lockPatterIndicator, since it is checked first.
      id = R.id.lockPatterIndicator;
      LockPatternIndicator lockPatterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockPatterIndicator == null) {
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

      return new ActivityCreateGestureBinding((LinearLayout) rootView, lockPatterIndicator,
          lockPatternView, messageTv);
    }
    // The resource name, of the form package:id/entry, tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
