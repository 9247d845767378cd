/*
 * Binds the views of the fragment_circle_search layout to typed final fields: a LinearLayout root
 * holding a ClearEditText, an ImageView, an EasyRecyclerView and a TextView. Callers either
 * inflate the layout, which then passes its new root to bind, or hand an existing root straight to
 * bind. bind looks up each child by id and builds the instance only when every one of them is
 * found.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class FragmentCircleSearchBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this same object, so it is the view a fragment hands back
   * as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final TextView searchBackButton;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentCircleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etContent, @NonNull ImageView ivSearch,
      @NonNull EasyRecyclerView recycler, @NonNull TextView searchBackButton) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSearch = ivSearch;
    this.recycler = recycler;
    this.searchBackButton = searchBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout params. The
    // attach below happens only when asked, and then parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_circle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleSearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first miss. If both et_content and recycler are
    // absent, the message names only et_content.
    missingId: {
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

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_back_button;
      TextView searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new FragmentCircleSearchBinding((LinearLayout) rootView, etContent, ivSearch, recycler,
          searchBackButton);
    }
    // Reached only through a break, when id still holds the id of the missing view;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
