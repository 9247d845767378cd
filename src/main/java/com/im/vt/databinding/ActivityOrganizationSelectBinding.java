/*
 * Binds the activity_organization_select layout, rooted in a RelativeLayout, to six views: a
 * LinearLayout, two EasyRecyclerViews, a plain View, a TextView and a ShapeButton. The inflate
 * overloads inflate the layout and give its root to bind. bind looks up the six ids in declaration
 * order and builds the binding only after all are found. It throws on the first missing id, so a
 * returned instance never carries a null field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class ActivityOrganizationSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnll;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final EasyRecyclerView titlerecycler;

  /**
   * Typed as plain View, so any widget with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View titlerecyclerline;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ShapeButton tvBtn;

  private ActivityOrganizationSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnll, @NonNull EasyRecyclerView recycler,
      @NonNull EasyRecyclerView titlerecycler, @NonNull View titlerecyclerline,
      @NonNull TextView tvAdd, @NonNull ShapeButton tvBtn) {
    this.rootView = rootView;
    this.btnll = btnll;
    this.recycler = recycler;
    this.titlerecycler = titlerecycler;
    this.titlerecyclerline = titlerecyclerline;
    this.tvAdd = tvAdd;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root, not the parent, and bind
    // relies on that root.
    View root = inflater.inflate(R.layout.activity_organization_select, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below, with id
    // still naming the view that failed.
    missingId: {
      id = R.id.btnll;
      LinearLayout btnll = ViewBindings.findChildViewById(rootView, id);
      if (btnll == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlerecycler;
      EasyRecyclerView titlerecycler = ViewBindings.findChildViewById(rootView, id);
      if (titlerecycler == null) {
        break missingId;
      }

      id = R.id.titlerecyclerline;
      // The requested type is View, so this lookup can fail only when the id is absent, never
      // because of the widget's class.
      View titlerecyclerline = ViewBindings.findChildViewById(rootView, id);
      if (titlerecyclerline == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      ShapeButton tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Worked case: with all six views found, the root is cast to RelativeLayout and passed along
      // with them; a root of another type throws ClassCastException here instead.
      return new ActivityOrganizationSelectBinding((RelativeLayout) rootView, btnll, recycler,
          titlerecycler, titlerecyclerline, tvAdd, tvBtn);
    }
    // E.g. a layout lacking tv_add leaves id at R.id.tv_add, and tv_btn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
