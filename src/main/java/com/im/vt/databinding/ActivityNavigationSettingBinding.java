/*
 * Binds the navigation-setting layout. inflate inflates R.layout.activity_navigation_setting
 * without attaching it, optionally adds it to the parent and passes it to bind, which finds the
 * two setting items and the tab layout under a LinearLayout root. If any of the three ids is
 * missing, bind throws a NullPointerException naming it; a root that is not a LinearLayout fails
 * the cast with ClassCastException.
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

import com.common.component.tablayout.CommonTabLayout;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityNavigationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemDiscovery;

  @NonNull
  public final SettingItemView itemSpace;

  @NonNull
  public final CommonTabLayout tlHome;

  private ActivityNavigationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemDiscovery, @NonNull SettingItemView itemSpace,
      @NonNull CommonTabLayout tlHome) {
    this.rootView = rootView;
    this.itemDiscovery = itemDiscovery;
    this.itemSpace = itemSpace;
    this.tlHome = tlHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while passing parent still
    // lets its LayoutParams be built.
    View root = inflater.inflate(R.layout.activity_navigation_setting, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checked in this order and only the first absent id is reported; for example, with
      // item_space and tl_home both missing, the message names item_space.
      id = R.id.item_discovery;
      SettingItemView itemDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscovery == null) {
        break missingId;
      }

      id = R.id.item_space;
      SettingItemView itemSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemSpace == null) {
        break missingId;
      }

      id = R.id.tl_home;
      CommonTabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
      if (tlHome == null) {
        break missingId;
      }

      // The cast is the only type check made on the root itself, and it runs only after all three
      // views were found.
      return new ActivityNavigationSettingBinding((LinearLayout) rootView, itemDiscovery, itemSpace,
          tlHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
