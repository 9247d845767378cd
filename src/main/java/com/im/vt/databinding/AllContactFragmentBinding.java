/*
 * Holds the root LinearLayout of the all_contact_fragment resource plus eight required
 * descendants: back, search and more icons, a status bar view, a centred title, a SettingItemView
 * entry, and a TabLayout with a ViewPager. Instances come only from bind, reached directly or
 * through inflate, and the private constructor means every instance has all eight references set.
 * This class exposes the tab layout and the pager separately and does not connect them.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class AllContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SettingItemView layoutNewFriend;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView searchIv;

  /**
   * Typed as plain View, so the layout may use any view class for the status_bar id without
   * breaking bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNameCentre;

  @NonNull
  public final ViewPager viewPager;

  private AllContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SettingItemView layoutNewFriend, @NonNull ImageView moreIv,
      @NonNull ImageView searchIv, @NonNull View statusBar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvNameCentre, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutNewFriend = layoutNewFriend;
    this.moreIv = moreIv;
    this.searchIv = searchIv;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvNameCentre = tvNameCentre;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params; the
    // explicit addView below then does the attaching, so a null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.all_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllContactFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The eight ids are checked in the order declared below, and checking stops at the first miss.
    // For example, if iv_back and layout_new_friend are found but more_iv is not, the message
    // names more_iv and the five later ids are never searched. A view found under the id but of
    // the wrong class, such as a plain View for tab_layout, throws a ClassCastException at the
    // assignment instead.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_new_friend;
      SettingItemView layoutNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewFriend == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_name_centre;
      TextView tvNameCentre = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCentre == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout, matching the type
      // getRoot returns.
      return new AllContactFragmentBinding((LinearLayout) rootView, ivBack, layoutNewFriend,
          moreIv, searchIv, statusBar, tabLayout, tvNameCentre, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
