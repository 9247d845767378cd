/*
 * Binds the search bar widget's views to typed fields: an EditText, an ImageView, a
 * RelativeLayout, a plain View and a TextView. Both inflate overloads end in bind, which looks the
 * five views up in order and either builds the binding or throws with the first missing ID. The
 * root must be a LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class WidgetCommonSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final RelativeLayout searchBox;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCancelSearch;

  private WidgetCommonSearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivClearText, @NonNull RelativeLayout searchBox, @NonNull View statusBar,
      @NonNull TextView tvCancelSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivClearText = ivClearText;
    this.searchBox = searchBox;
    this.statusBar = statusBar;
    this.tvCancelSearch = tvCancelSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the layout file are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommonSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that parent only provides layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_common_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommonSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null breaks to the throw, and id still holds
    // that view's ID for the message.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.search_box;
      RelativeLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Typed as a plain View, so a view of any type with this ID satisfies the lookup.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WidgetCommonSearchBarBinding((LinearLayout) rootView, edtSearch, ivClearText,
          searchBox, statusBar, tvCancelSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
