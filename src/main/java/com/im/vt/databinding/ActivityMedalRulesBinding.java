/*
 * Wraps the root of the activity_medal_rules layout and nothing else, since the binding resolves
 * no child views by id. Both inflate overloads end in bind, which only checks for null and casts
 * the root to LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

/**
 * View binding for activity_medal_rules, a layout with no views bound by id.
 */
public final class ActivityMedalRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMedalRulesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root from the parent's
    // layout params; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalRulesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityMedalRulesBinding((LinearLayout) rootView);
  }
}
