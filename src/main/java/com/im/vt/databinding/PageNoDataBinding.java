/*
 * Binds the page_no_data layout to an image view, a text view and its LinearLayout root. bind
 * finds iv_nodata, then no_data, among the root's descendants, stopping at the first one missing.
 * It reuses the root for pageNoData, so getRoot() and pageNoData return the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class PageNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final TextView noData;

  @NonNull
  public final LinearLayout pageNoData;

  private PageNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNodata,
      @NonNull TextView noData, @NonNull LinearLayout pageNoData) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.noData = noData;
    this.pageNoData = pageNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only sets layout params; a true attachToParent
    // adds the view separately and so needs a non-null parent.
    View root = inflater.inflate(R.layout.page_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNoDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id still naming that view. For example, if iv_nodata is
    // missing, the message names iv_nodata and no_data is never searched.
    missingId: {
      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // pageNoData comes from the root itself, not a child lookup, so it can never be missing; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout pageNoData = (LinearLayout) rootView;

      return new PageNoDataBinding((LinearLayout) rootView, ivNodata, noData, pageNoData);
    }
    // Reached only through a break; getResourceName turns id into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
