/*
 * Inflates or wraps the activity_manage_image layout and resolves its five required child views by
 * id into public final fields, with the LinearLayout root exposed through getRoot. Both inflate
 * overloads end in bind. bind looks the views up in a fixed order and stops at the first one
 * missing, then throws a NullPointerException that carries that view's resource name. The root
 * must be a LinearLayout, because bind casts it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the activity_manage_image layout.
 */
public final class ActivityManageImageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, tvChange, tvRemake and titleLayout are typed as plain View, so only View methods
   * are available without a cast.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View tvChange;

  @NonNull
  public final View tvRemake;

  @NonNull
  public final View titleLayout;

  private ActivityManageImageBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull RecyclerView recycler, @NonNull View tvChange, @NonNull View tvRemake, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.tvChange = tvChange;
    this.tvRemake = tvRemake;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params generated from a parent and is left unattached.
   */
  @NonNull
  public static ActivityManageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the root itself comes back, then it is
    // added by hand. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_manage_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_change;
      View tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_remake;
      View tvRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvRemake == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityManageImageBinding((LinearLayout) rootView, ivBack, recycler, tvChange, tvRemake, titleLayout);
    }
    // getResourceName turns the integer id into a readable resource name for the message; it
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
