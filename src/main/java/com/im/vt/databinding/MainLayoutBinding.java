/*
 * Binds the main_layout tree, whose DrawerLayout root holds a tab frame, a more icon, a
 * CommonTabLayout, a ViewPager2 and two menu subtrees. bind finds each child by id in a fixed
 * order. It wraps the two menu views in their own bindings, LayoutDrawerMainLeftBinding and
 * LayoutPersonSettingBinding, so callers reach them through leftMenu and rightMenu. Any missing id
 * stops bind with a NullPointerException that names it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.CommonTabLayout;
import com.im.vt.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object that getRoot returns, exposed under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView ivMore;

  /**
   * Nested binding built by LayoutDrawerMainLeftBinding.bind from the view with id left_menu.
   */
  @NonNull
  public final LayoutDrawerMainLeftBinding leftMenu;

  /**
   * Nested binding built by LayoutPersonSettingBinding.bind from the view with id right_menu.
   */
  @NonNull
  public final LayoutPersonSettingBinding rightMenu;

  @NonNull
  public final CommonTabLayout tlHome;

  @NonNull
  public final ViewPager2 viewPager;

  private MainLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flTab, @NonNull ImageView ivMore,
      @NonNull LayoutDrawerMainLeftBinding leftMenu,
      @NonNull LayoutPersonSettingBinding rightMenu, @NonNull CommonTabLayout tlHome,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flTab = flTab;
    this.ivMore = ivMore;
    this.leftMenu = leftMenu;
    this.rightMenu = rightMenu;
    this.tlHome = tlHome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens here through addView, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as drawerLayout, so this cast throws ClassCastException before any lookup
      // if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.left_menu;
      View leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }
      // The nested bind runs before right_menu is looked up, so a failure inside the left menu
      // subtree surfaces first and propagates out of this call.
      LayoutDrawerMainLeftBinding binding_leftMenu = LayoutDrawerMainLeftBinding.bind(leftMenu);

      id = R.id.right_menu;
      View rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }
      LayoutPersonSettingBinding binding_rightMenu = LayoutPersonSettingBinding.bind(rightMenu);

      id = R.id.tl_home;
      CommonTabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
      if (tlHome == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainLayoutBinding((DrawerLayout) rootView, drawerLayout, flTab, ivMore,
          binding_leftMenu, binding_rightMenu, tlHome, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
