/*
 * Wraps the organization_view_empty layout, a RelativeLayout root holding one required tv_create
 * text view. inflate builds the tree and hands the root to bind, which searches the root's
 * descendants for tv_create. bind returns the holder, or throws a NullPointerException whose
 * message names the missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class OrganizationViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreate;

  private OrganizationViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; when attachToParent is
    // true the view is added below, so parent must not be null then.
    View root = inflater.inflate(R.layout.organization_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationViewEmptyBinding bind(@NonNull View rootView) {
    TextView tvCreate = ViewBindings.findChildViewById(rootView, R.id.tv_create);
    if (tvCreate == null) {
      // The id is turned into a package:id/tv_create string so the error names the absent entry
      // instead of a number.
      String missingId = rootView.getResources().getResourceName(R.id.tv_create);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast requires the layout's root to be a RelativeLayout; any other type throws
    // ClassCastException here.
    return new OrganizationViewEmptyBinding((RelativeLayout) rootView, tvCreate);
  }
}
