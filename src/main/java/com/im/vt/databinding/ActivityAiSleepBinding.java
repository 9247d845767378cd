/*
 * Binds the AI sleep layout, whose binding exposes only its `ConstraintLayout` root. `inflate`
 * builds the tree from `R.layout.activity_ai_sleep`, optionally attaches it, and passes it to
 * `bind`, which only checks and casts the root.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ActivityAiSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAiSleepBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSleepBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail on a null root, and casting null succeeds, so without
    // this check a null root would yield a binding whose `getRoot` returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAiSleepBinding((ConstraintLayout) rootView);
  }
}
