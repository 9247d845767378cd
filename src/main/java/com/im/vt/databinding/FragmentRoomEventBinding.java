/*
 * Binds the fragment_room_event layout: a LinearLayout root holding a calendar with its week bar,
 * a refreshable list, a loading animation, an empty-data text and an included no-auth page.
 * inflate builds the tree and passes it to bind, which resolves each child by id in a fixed order
 * and stops at the first one that is absent. The included page is exposed as its own
 * PageVlogNoAuthBinding rather than as a View, so its children are reached through pageNoAuth.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.necer.calendar.Miui10Calendar;
import com.necer.view.WeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRoomEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Binding of the included layout, built from the view found under page_no_auth rather than
   * stored as a raw View.
   */
  @NonNull
  public final PageVlogNoAuthBinding pageNoAuth;

  @NonNull
  public final TextView pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WeekBar tvWeekbar;

  private FragmentRoomEventBinding(@NonNull LinearLayout rootView,
      @NonNull Miui10Calendar calendar, @NonNull LottieAnimationView lavLoading,
      @NonNull PageVlogNoAuthBinding pageNoAuth, @NonNull TextView pageNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull WeekBar tvWeekbar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.lavLoading = lavLoading;
    this.pageNoAuth = pageNoAuth;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvWeekbar = tvWeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_event, parent, false);
    if (attachToParent) {
      // Added by hand only after inflation. The method still returns the binding of the inflated
      // root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomEventBinding bind(@NonNull View rootView) {
    // Each id is recorded before lookup so a missing view can be named in the error.
    int id;
    // Stops at the first missing view. If calendar resolves but lav_loading is null, id holds
    // R.id.lav_loading and the exception names it, without PageVlogNoAuthBinding.bind ever being
    // called.
    missingId: {
      id = R.id.calendar;
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_auth;
      // Looked up as a plain View because only the included layout's root is needed here; its own
      // children are resolved in the next step.
      View pageNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (pageNoAuth == null) {
        break missingId;
      }
      // Delegates to the included layout's bind. Anything that call throws propagates out of this
      // method before the remaining ids are checked.
      PageVlogNoAuthBinding binding_pageNoAuth = PageVlogNoAuthBinding.bind(pageNoAuth);

      id = R.id.page_no_data;
      TextView pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_weekbar;
      WeekBar tvWeekbar = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new FragmentRoomEventBinding((LinearLayout) rootView, calendar, lavLoading,
          binding_pageNoAuth, pageNoData, recyclerView, refreshLayout, tvWeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
