/*
 * Binds the room permission layout, rooted in a LinearLayout, to its two SettingItemView children,
 * siv_all and siv_only_manager. Both inflate overloads delegate to bind. bind checks the two ids
 * in that order and throws a NullPointerException naming the first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityRoomPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivAll;

  @NonNull
  public final SettingItemView sivOnlyManager;

  private ActivityRoomPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivAll, @NonNull SettingItemView sivOnlyManager) {
    this.rootView = rootView;
    this.sivAll = sivAll;
    this.sivOnlyManager = sivOnlyManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attachment is left to addView; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.siv_all;
      SettingItemView sivAll = ViewBindings.findChildViewById(rootView, id);
      if (sivAll == null) {
        break missingId;
      }

      // If siv_all was missing, this lookup never runs, so the error names siv_all even when both
      // views are absent.
      id = R.id.siv_only_manager;
      SettingItemView sivOnlyManager = ViewBindings.findChildViewById(rootView, id);
      if (sivOnlyManager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityRoomPermissionBinding((LinearLayout) rootView, sivAll, sivOnlyManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
