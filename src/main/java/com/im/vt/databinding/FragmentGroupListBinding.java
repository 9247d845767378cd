/*
 * Binds R.layout.fragment_group_list. inflate builds the tree and passes it to bind, which finds
 * the recycler and the search layout and binds the latter as a nested IncludeSearchLayoutBinding
 * under the LinearLayout root. If a view is missing, binding stops with a NullPointerException
 * naming its resource ID.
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

/**
 * 群聊列表布局
 * */
public final class FragmentGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  private FragmentGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gets the parent for layout params but does not attach. Attaching happens next only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup saves its ID and breaks to the throw. The recycler goes first, so it is
    // reported when both views are missing.
    missingId: {
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      View searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }
      // The nested binding is built only after both lookups succeed.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      return new FragmentGroupListBinding((LinearLayout) rootView, recycler, binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
