/*
 * Binds the nav_job_assistant_right layout, a LinearLayout root with two ImageViews, ivSetting1
 * and ivSetting2. inflate produces an unattached view tree, optionally adds it to the parent, and
 * passes it to bind. bind finds iv_setting_1 and then iv_setting_2, and either returns the binding
 * or throws naming the missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NavJobAssistantRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting1;

  @NonNull
  public final ImageView ivSetting2;

  private NavJobAssistantRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSetting1, @NonNull ImageView ivSetting2) {
    this.rootView = rootView;
    this.ivSetting1 = ivSetting1;
    this.ivSetting2 = ivSetting2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavJobAssistantRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavJobAssistantRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the inflated root, not the parent, because attachToRoot is false; bind
    // relies on receiving that root.
    View root = inflater.inflate(R.layout.nav_job_assistant_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavJobAssistantRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup first sets id so that a failed lookup can break out carrying the ID that failed.
    // The code after the block runs only on that path.
    missingId: {
      id = R.id.iv_setting_1;
      ImageView ivSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting1 == null) {
        break missingId;
      }

      id = R.id.iv_setting_2;
      ImageView ivSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting2 == null) {
        break missingId;
      }

      return new NavJobAssistantRightBinding((LinearLayout) rootView, ivSetting1, ivSetting2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
