/*
 * Binds the nav_my_user_circle_right layout, a LinearLayout root with three ImageViews: ivNotify,
 * ivPrivate and ivSetting. inflate creates the tree and forwards its root to bind. bind checks
 * iv_notify, iv_private and iv_setting in that order and builds the binding only when all three
 * are present. The fields are final and set once in the private constructor, so a binding always
 * points at the tree it was bound to.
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

public final class NavMyUserCircleRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final ImageView ivSetting;

  private NavMyUserCircleRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotify, @NonNull ImageView ivPrivate, @NonNull ImageView ivSetting) {
    this.rootView = rootView;
    this.ivNotify = ivNotify;
    this.ivPrivate = ivPrivate;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMyUserCircleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMyUserCircleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned View is the layout root; attaching is a
    // separate addView step.
    View root = inflater.inflate(R.layout.nav_my_user_circle_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMyUserCircleRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // For example, if iv_notify exists but iv_private does not, the break fires with id equal to
    // R.id.iv_private, and iv_setting is never looked up.
    missingId: {
      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      return new NavMyUserCircleRightBinding((LinearLayout) rootView, ivNotify, ivPrivate,
          ivSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
