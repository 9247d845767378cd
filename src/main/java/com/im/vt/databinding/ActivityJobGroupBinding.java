/*
 * Wraps the inflated job-group screen, a RelativeLayout root with three required child views. Both
 * inflate overloads pass the root to bind, which looks up each child by ID and throws, naming the
 * first missing one, before any binding is created.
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
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityJobGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btAdd;

  @NonNull
  public final CommonOptionLayout optionLayout;

  /**
   * Typed as the common component's EasyRecyclerView. R.id.recycler is the same ID constant other
   * bindings use, but each binding searches only beneath its own root.
   */
  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityJobGroupBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btAdd,
      @NonNull CommonOptionLayout optionLayout, @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.optionLayout = optionLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. A given parent still shapes its
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookup order is bt_add, optionLayout, recycler, and id tracks the current one. A null result
    // breaks out with id naming it; for example, a layout lacking both bt_add and recycler reports
    // bt_add.
    missingId: {
      id = R.id.bt_add;
      ShapeButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      CommonOptionLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three views were found; the arguments are passed by position.
      return new ActivityJobGroupBinding((RelativeLayout) rootView, btAdd, optionLayout, recycler);
    }
    // Resolves the failing ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
