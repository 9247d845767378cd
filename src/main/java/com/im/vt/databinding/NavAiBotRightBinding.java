/*
 * Binds the nav_ai_bot_right layout, a LinearLayout root with three image views and a nested
 * LinearLayout. inflate routes through bind, which resolves the four children by id in declaration
 * order and throws on the first one missing.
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

public final class NavAiBotRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ImageView ivSetting2;

  /**
   * A LinearLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llSetting1;

  private NavAiBotRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPerson,
      @NonNull ImageView ivRobot, @NonNull ImageView ivSetting2,
      @NonNull LinearLayout llSetting1) {
    this.rootView = rootView;
    this.ivPerson = ivPerson;
    this.ivRobot = ivRobot;
    this.ivSetting2 = ivSetting2;
    this.llSetting1 = llSetting1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavAiBotRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches the view. Attaching goes through
   * addView here, which needs a non-null parent.
   */
  @NonNull
  public static NavAiBotRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_ai_bot_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is iv_person, iv_robot, iv_setting_2, ll_setting_1. Each id overwrites the previous
   * one, so the message names whichever lookup failed first; for example, it names ll_setting_1
   * when only that view is missing. The LinearLayout cast on the root runs only after all four
   * lookups succeed.
   */
  @NonNull
  public static NavAiBotRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      ImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.iv_setting_2;
      ImageView ivSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting2 == null) {
        break missingId;
      }

      id = R.id.ll_setting_1;
      LinearLayout llSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting1 == null) {
        break missingId;
      }

      return new NavAiBotRightBinding((LinearLayout) rootView, ivPerson, ivRobot, ivSetting2,
          llSetting1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
