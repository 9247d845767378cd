/*
 * Wraps the activity_fan_list layout, exposing a back ImageView, a TabLayout and a ViewPager under
 * a LinearLayout root as typed fields. The inflate overloads create the tree and delegate to bind.
 * bind finds the three children in order and stops at the first one missing. The binding only
 * holds the views; nothing here connects the tabs to the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class ActivityFanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TabLayout fansTabLayout;

  @NonNull
  public final ViewPager fansViewPager;

  private ActivityFanListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TabLayout fansTabLayout, @NonNull ViewPager fansViewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.fansTabLayout = fansTabLayout;
    this.fansViewPager = fansViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, and the caller decides where it goes.
   */
  @NonNull
  public static ActivityFanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind sees the LinearLayout
    // itself. The optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: with back_iv present and fans_tab_layout absent, id is left at fans_tab_layout and
    // the block breaks, so fans_view_pager is never checked.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fans_tab_layout;
      TabLayout fansTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansTabLayout == null) {
        break missingId;
      }

      id = R.id.fans_view_pager;
      ViewPager fansViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fansViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ActivityFanListBinding((LinearLayout) rootView, backIv, fansTabLayout,
          fansViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
