/*
 * Gives typed access to the fragment_style_list_pager layout: a FrameLayout root holding an
 * empty-state group, a RecyclerView list and a SmartRefreshLayout. inflate builds the view tree
 * and passes its root to bind, which resolves the three children by id in order. A missing child
 * stops the lookups at once and raises a NullPointerException carrying its resource name, so a
 * returned instance always has every field set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStyleListPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The empty-state container; it is bound like the others, and nothing here changes its
   * visibility.
   */
  @NonNull
  public final LinearLayout groupEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentStyleListPagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout groupEmpty, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the inflater never attaches, and attaching happens
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_style_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleListPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // group_empty is searched first, so when several children are missing the error names
      // group_empty.
      id = R.id.group_empty;
      LinearLayout groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the root alone; a different root type throws
      // ClassCastException even when all three children exist.
      return new FragmentStyleListPagerBinding((FrameLayout) rootView, groupEmpty, list, refresh);
    }
    // id still holds the last id searched for, which is the first one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
