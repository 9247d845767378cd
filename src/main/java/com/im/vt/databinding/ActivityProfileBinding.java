/*
 * Binds the profile screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_profile and hands its root to bind, which finds the required children by id.
 * The DrawerLayout root also serves as drawerLayout, and the setting_view child is wrapped in a
 * nested LayoutPersonSettingBinding. A missing child ends in a NullPointerException naming its id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LayoutPersonSettingBinding settingView;

  private ActivityProfileBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentLayout,
      @NonNull LayoutPersonSettingBinding settingView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentLayout = fragmentLayout;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a given parent supply layout params without attaching the view;
    // when attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is the drawer itself, so no lookup is done and rootView and drawerLayout hold one
      // object; a root of any other type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.setting_view;
      View settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }
      // The nested bind checks the setting view's own required children, so a gap inside it throws
      // from there before this binding is built.
      LayoutPersonSettingBinding binding_settingView = LayoutPersonSettingBinding.bind(settingView);

      return new ActivityProfileBinding((DrawerLayout) rootView, drawerLayout, fragmentLayout,
          binding_settingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
