/*
 * Wraps the activity_apply_contacts layout, whose LinearLayout root holds two dividers, a
 * SettingItemView, two EasyRecyclerViews and two included sections. inflate builds the tree and
 * hands it to bind, which walks the seven ids in a fixed order. The loading and search includes
 * are wrapped in their own bindings. The loading include is bound in the middle of the sequence,
 * so its nested checks run before the two recyclers are looked for. The first failure at any level
 * throws, and no partial binding is ever returned.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityApplyContactsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so no subclass cast is assumed for it; the lookup only requires that a
   * view with this id exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerOther;

  @NonNull
  public final SettingItemView itemPhone;

  /**
   * Holds the nested binding for the loading include, not the include's root view.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final EasyRecyclerView recyclerOther;

  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  private ActivityApplyContactsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dividerOther, @NonNull SettingItemView itemPhone,
      @NonNull LoadingLayoutBinding loadingLayout, @NonNull EasyRecyclerView recycler,
      @NonNull EasyRecyclerView recyclerOther, @NonNull IncludeSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerOther = dividerOther;
    this.itemPhone = itemPhone;
    this.loadingLayout = loadingLayout;
    this.recycler = recycler;
    this.recyclerOther = recyclerOther;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; addView below does the
    // attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookup order here sets the reported id; with divider and recycler_other both absent, the
      // message names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_other;
      View dividerOther = ViewBindings.findChildViewById(rootView, id);
      if (dividerOther == null) {
        break missingId;
      }

      id = R.id.item_phone;
      SettingItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs before recycler and recycler_other are checked, so a child missing inside the loading
      // include is reported even when a recycler is also absent.
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_other;
      EasyRecyclerView recyclerOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOther == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Last check; the search include's nested bind can still throw after all six earlier ids
      // were found.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      // Receives the two nested bindings rather than the include views, so callers reach included
      // children through loadingLayout and searchLayout.
      return new ActivityApplyContactsBinding((LinearLayout) rootView, divider, dividerOther,
          itemPhone, binding_loadingLayout, recycler, recyclerOther, binding_searchLayout);
    }
    // Reached only through a break in the block above, so id always holds the id of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
