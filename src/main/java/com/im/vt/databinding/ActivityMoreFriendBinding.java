/*
 * Binds the activity_more_friend layout: a LinearLayout root with a back ImageView, a material
 * TabLayout and a ViewPager. inflate builds the tree, and bind requires all three children by id
 * before calling the private constructor, so the fields are non-null once an instance exists. No
 * wiring between the tab layout and the pager is done here; this class only looks the views up.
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

public final class ActivityMoreFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Found by id friend_tab_layout. It is a separate view from friendViewPager, and nothing here
   * links the two.
   */
  @NonNull
  public final TabLayout friendTabLayout;

  @NonNull
  public final ViewPager friendViewPager;

  private ActivityMoreFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TabLayout friendTabLayout, @NonNull ViewPager friendViewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.friendTabLayout = friendTabLayout;
    this.friendViewPager = friendViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent only supplies LayoutParams. addView attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back_iv, friend_tab_layout, friend_view_pager. For example, if both the tab
      // layout and the pager were missing, only friend_tab_layout would be reported.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.friend_tab_layout;
      TabLayout friendTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendTabLayout == null) {
        break missingId;
      }

      id = R.id.friend_view_pager;
      ViewPager friendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (friendViewPager == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new ActivityMoreFriendBinding((LinearLayout) rootView, backIv, friendTabLayout,
          friendViewPager);
    }
    // Reached only through a break. getResourceName gives the full name of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
