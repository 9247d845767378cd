/*
 * Binds include_search_layout, a RelativeLayout containing a ClearEditText at et_content, an
 * ImageView at iv_search and a TextView at search_back_button. inflate builds the tree and passes
 * its root to bind. bind looks up the three ids in that order and either returns the binding or
 * throws a NullPointerException naming the first missing id.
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

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class IncludeSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at et_content must be a ClearEditText or a subclass of it. findChildViewById's
   * generic result is cast to the declared type at the call site, so a view of a different class
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final ClearEditText etContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView searchBackButton;

  private IncludeSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText etContent, @NonNull ImageView ivSearch,
      @NonNull TextView searchBackButton) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSearch = ivSearch;
    this.searchBackButton = searchBackButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only. Attaching is done below so that bind gets the layout's
    // own RelativeLayout root.
    View root = inflater.inflate(R.layout.include_search_layout, parent, false);
    // Reached only with attachToParent true, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: if et_content and search_back_button are both absent, only
      // et_content is reported.
      id = R.id.et_content;
      ClearEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.search_back_button;
      TextView searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise ClassCastException is thrown after all three
      // lookups succeed.
      return new IncludeSearchLayoutBinding((RelativeLayout) rootView, etContent, ivSearch,
          searchBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
