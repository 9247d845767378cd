/*
 * Wraps the fragment_vlog layout, a LinearLayout root holding a SlidingTabLayout, a split-line
 * view and a ViewPager2. inflate builds the tree, attaches it on request and passes the root to
 * bind. bind looks up tab_layout, tv_split_line and view_pager in turn, and either returns a fully
 * populated instance or throws a NullPointerException naming the first one not found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class FragmentVlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Looked up as a plain View, so any view type declared under tv_split_line satisfies the check.
   */
  @NonNull
  public final View tvSplitLine;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentVlogBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tabLayout,
      @NonNull View tvSplitLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvSplitLine = tvSplitLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, never by the inflater; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // The lookup only succeeds if the view under tab_layout is a SlidingTabLayout; other
      // fragments reuse this id with different types.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_split_line;
      View tvSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when every child was
      // found.
      return new FragmentVlogBinding((LinearLayout) rootView, tabLayout, tvSplitLine, viewPager);
    }
    // id is still the id of the lookup that broke out, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
