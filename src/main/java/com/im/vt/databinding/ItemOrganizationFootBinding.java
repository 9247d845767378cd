/*
 * Binds the item_organization_foot layout, a LinearLayout root holding one TextView with id
 * tv_tips. Both inflate overloads end in bind, which looks up that single child and either returns
 * a binding or throws naming the missing id.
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

public final class ItemOrganizationFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private ItemOrganizationFootBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organization_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationFootBinding bind(@NonNull View rootView) {
    // With only one required child, the check throws directly instead of using the labeled-block
    // pattern seen in the other bindings in this package.
    TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
    if (tvTips == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tips);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast assumes the layout's top element is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ItemOrganizationFootBinding((LinearLayout) rootView, tvTips);
  }
}
