/*
 * Binds the room notice layout, rooted in a ConstraintLayout, to typed final fields for its eleven
 * child views. Either inflate overload leads to bind. bind resolves the children by id in
 * declaration order and passes them to the private constructor. The first view not found stops the
 * lookups and produces a NullPointerException carrying its resource name. The fields are set once,
 * so a binding keeps referring to the views of the hierarchy it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class ActivityRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  /**
   * Group is a ConstraintLayout helper view, so it is found by id like any child. Changing its
   * visibility affects the views it references in the layout.
   */
  @NonNull
  public final Group groupCalendar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvCurrMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRoomNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull Group groupCalendar, @NonNull ImageView ivBack,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth, @NonNull ImageView ivPublish,
      @NonNull LinearLayout llTitleBar, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvCurrMonth, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.groupCalendar = groupCalendar;
    this.ivBack = ivBack;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.ivPublish = ivPublish;
    this.llTitleBar = llTitleBar;
    this.tabLayout = tabLayout;
    this.tvCurrMonth = tvCurrMonth;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // attachToParent true then adds it, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the failing resource; only
    // the return at the end leaves it normally.
    missingId: {
      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.group_calendar;
      // Even the helper Group is required. If the layout lacks group_calendar, bind throws just as
      // it would for a missing visible view.
      Group groupCalendar = ViewBindings.findChildViewById(rootView, id);
      if (groupCalendar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result type is inferred from the variable, so a view with id tab_layout that is not a
      // SlidingTabLayout causes a ClassCastException, not a null.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_curr_month;
      TextView tvCurrMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws after all eleven
      // lookups have succeeded.
      return new ActivityRoomNoticeBinding((ConstraintLayout) rootView, clTab, groupCalendar,
          ivBack, ivNextMonth, ivPrevMonth, ivPublish, llTitleBar, tabLayout, tvCurrMonth, tvTitle,
          viewPager);
    }
    // id holds the first failed lookup in declaration order; if iv_back and view_pager were both
    // missing, the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
