/*
 * Wraps the activity_application_list layout: a RelativeLayout root with a ShapeButton, an
 * EasyRecyclerView and an included app search section. inflate builds the tree and passes its root
 * to bind. bind checks bt_remove, recycler and search_layout in that order, then binds the include
 * through IncludeAppSearchLayoutBinding. It returns the binding only after every check, nested
 * ones included, has passed.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class ActivityApplicationListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btRemove;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Uses IncludeAppSearchLayoutBinding, not the IncludeSearchLayoutBinding used by the search list
   * screen, so the included layout here has its own set of required children.
   */
  @NonNull
  public final IncludeAppSearchLayoutBinding searchLayout;

  private ActivityApplicationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btRemove, @NonNull EasyRecyclerView recycler,
      @NonNull IncludeAppSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.btRemove = btRemove;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the root is attached
    // by addView on the next step.
    View root = inflater.inflate(R.layout.activity_application_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checked first, so a layout missing both bt_remove and recycler reports bt_remove.
      id = R.id.bt_remove;
      ShapeButton btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind validates the included layout's children and throws on its own if one is
      // missing, after the three ids here were already found.
      IncludeAppSearchLayoutBinding binding_searchLayout = IncludeAppSearchLayoutBinding.bind(searchLayout);

      // The root must be a RelativeLayout for this cast to succeed, matching getRoot's return
      // type.
      return new ActivityApplicationListBinding((RelativeLayout) rootView, btRemove, recycler,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
