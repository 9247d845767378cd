/*
 * Wraps the top_popup_dialog layout, a LinearLayout root holding a RecyclerView list and a
 * background view, in typed references. inflate creates the view detached, adds it to the parent
 * only when asked, and passes it to bind. bind resolves list_view and then rootViewBg before
 * building the binding.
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

public final class TopPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View rootViewBg;

  private TopPopupDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull View rootViewBg) {
    this.rootView = rootView;
    this.listView = listView;
    this.rootViewBg = rootViewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with addView after
   * inflation rather than by the inflater. With false, a given parent only lends its layout
   * parameters.
   */
  @NonNull
  public static TopPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPopupDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // If list_view is missing, the error names list_view and rootViewBg is never searched. Once
    // both are found, the cast to LinearLayout throws a ClassCastException for any other root
    // type.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rootViewBg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      return new TopPopupDialogBinding((LinearLayout) rootView, listView, rootViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
