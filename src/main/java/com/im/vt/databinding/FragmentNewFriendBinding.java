/*
 * Binds the fragment_new_friend layout, a SmartRefreshLayout root holding a friend list, a Lottie
 * loading animation and an included empty-page layout. bind finds the three child views in order,
 * wraps the empty-page root in PageNoDataBinding, and uses the root itself as the refresh layout.
 * A missing child stops the lookups and is named in a NullPointerException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewFriendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView friendRv;

  @NonNull
  public final LottieAnimationView loadingLav;

  /**
   * A nested binding over the page_no_data view, so its own sub-views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNewFriendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView friendRv, @NonNull LottieAnimationView loadingLav,
      @NonNull PageNoDataBinding pageNoData, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.friendRv = friendRv;
    this.loadingLav = loadingLav;
    this.pageNoData = pageNoData;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.friend_rv;
      RecyclerView friendRv = ViewBindings.findChildViewById(rootView, id);
      if (friendRv == null) {
        break missingId;
      }

      id = R.id.loading_lav;
      LottieAnimationView loadingLav = ViewBindings.findChildViewById(rootView, id);
      if (loadingLav == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Wrapped only after the null check, so PageNoDataBinding.bind always receives a found view.
      PageNoDataBinding binddpageNoData = PageNoDataBinding.bind(pageNoData);

      // Needs no lookup; the cast fails with ClassCastException if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentNewFriendBinding((SmartRefreshLayout) rootView, friendRv, loadingLav,
          binddpageNoData, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
