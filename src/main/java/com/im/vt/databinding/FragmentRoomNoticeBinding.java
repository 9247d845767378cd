/*
 * Binds fragment_room_notice, whose root is itself a SmartRefreshLayout wrapping a list, a loading
 * animation and an empty-data text. inflate supplies the tree, and bind looks up the three
 * children by id and builds the holder. The refresh layout and the root are the same object,
 * exposed both through getRoot and through refreshLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRoomNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView pageNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomNoticeBinding bind(@NonNull View rootView) {
    // Each id is recorded before lookup so a missing view can be named in the error.
    int id;
    // Only three ids are searched. A missing recycler_view, for example, leaves id at
    // R.id.recycler_view and goes straight to the exception below.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      TextView pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not looked up by id, because findChildViewById searches only the root's children and this
      // view is the root. A root that is not a SmartRefreshLayout fails here with
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentRoomNoticeBinding((SmartRefreshLayout) rootView, lavLoading, pageNoData,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
