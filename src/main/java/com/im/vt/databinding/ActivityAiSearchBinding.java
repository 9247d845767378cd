/*
 * Binds the search screen layout to typed view fields. `inflate` builds the tree from
 * `R.layout.activity_ai_search` and passes its root to `bind`, which looks up seven child views by
 * ID and keeps them with the root in final fields. Both entry paths end in the same checks in
 * `bind`, so an instance only exists when every required view was found.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class ActivityAiSearchBinding implements ViewBinding {
  /**
   * Root of the tree, returned by `getRoot`; `bind` casts the passed view to `LinearLayout`, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEtContainer;

  @NonNull
  public final ImageView deleteContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAiSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEtContainer, @NonNull ImageView deleteContent,
      @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clEtContainer = clEtContainer;
    this.deleteContent = deleteContent;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater build layout params for
    // `parent`'s type without adding the view. The explicit `addView` below attaches it only when
    // asked, so `parent` must be non-null whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_ai_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSearchBinding bind(@NonNull View rootView) {
    // `id` is set before each lookup, so after a break it still holds the ID of the first view not
    // found.
    int id;
    missingId: {
      id = R.id.cl_et_container;
      // `findChildViewById` searches below `rootView` and returns null when no view carries the
      // ID. A view of another class fails with `ClassCastException` at this assignment.
      ConstraintLayout clEtContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEtContainer == null) {
        break missingId;
      }

      id = R.id.delete_content;
      ImageView deleteContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAiSearchBinding((LinearLayout) rootView, clEtContainer, deleteContent,
          etSearch, ivSearch, tabLayout, tvCancel, viewPager);
    }
    // For example, a missing `et_search` yields a name ending in `id/et_search`, so the exception
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
