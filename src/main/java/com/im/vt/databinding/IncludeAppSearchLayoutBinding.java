/*
 * Binds include_app_search_layout, a RelativeLayout with a TextView at et_content and an ImageView
 * at iv_search. inflate produces the tree and passes its root to bind. bind finds both ids in
 * order and builds the binding, or throws a NullPointerException naming the first one missing.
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

import com.im.vt.R;

public final class IncludeAppSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final ImageView ivSearch;

  private IncludeAppSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etContent, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAppSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The add below happens only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_app_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppSearchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if neither id is present, the exception names et_content and iv_search
      // is never searched for.
      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new IncludeAppSearchLayoutBinding((RelativeLayout) rootView, etContent, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
