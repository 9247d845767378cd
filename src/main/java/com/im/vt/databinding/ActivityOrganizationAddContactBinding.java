/*
 * Binds the activity_organization_add_contact layout. Its RelativeLayout root is also exposed as
 * activityMain, alongside four required children: a ShapeButton, two TextViews and an ImageView.
 * bind casts the root first, then finds add_btn, close_btn, info and logo in that order, throwing
 * for the first one absent. inflate only builds the view tree and delegates to bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class ActivityOrganizationAddContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is the root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ShapeButton addBtn;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView logo;

  private ActivityOrganizationAddContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ShapeButton addBtn,
      @NonNull TextView closeBtn, @NonNull TextView info, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.addBtn = addBtn;
    this.closeBtn = closeBtn;
    this.info = info;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationAddContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // attaching it; the branch below does the attaching.
    View root = inflater.inflate(R.layout.activity_organization_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view yields NullPointerException carrying the resource name, while a root of the
   * wrong type yields ClassCastException before any lookup.
   */
  @NonNull
  public static ActivityOrganizationAddContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a wrong root type fails immediately. Every
      // break below happens after id has been set.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.add_btn;
      ShapeButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // rootView and activityMain receive the same instance.
      return new ActivityOrganizationAddContactBinding((RelativeLayout) rootView, activityMain,
          addBtn, closeBtn, info, logo);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
