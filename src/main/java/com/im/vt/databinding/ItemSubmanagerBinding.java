/*
 * Binds the item_submanager layout: a LinearLayout root with three TextViews for the name,
 * permission and scope. Both inflate overloads pass the inflated root to bind, which finds
 * tv_name, tv_permission and tv_scope in that order and builds the binding only if all three
 * exist. A missing view produces a NullPointerException whose message names the first absent ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemSubmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvScope;

  /**
   * Private, so every instance is created by bind with all three TextViews already confirmed
   * non-null.
   */
  private ItemSubmanagerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPermission, @NonNull TextView tvScope) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvScope = tvScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; when attachToParent is true, a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.item_submanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmanagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // Example: with tv_name and tv_permission present but tv_scope absent, id ends as
      // R.id.tv_scope and the exception message names it.
      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after all lookups
      // have succeeded.
      return new ItemSubmanagerBinding((LinearLayout) rootView, tvName, tvPermission, tvScope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
