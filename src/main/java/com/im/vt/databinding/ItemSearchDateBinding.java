/*
 * Wraps the item_search_date layout: a LinearLayout root holding a TextView, month_time_tv, and a
 * MonthView, month_view. inflate builds the tree and hands it to bind. bind finds both children in
 * that order and throws on the first one missing, so the returned binding always holds both.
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
import com.im.vt.ui.search.date.MonthView;

public final class ItemSearchDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthTimeTv;

  @NonNull
  public final MonthView monthView;

  private ItemSearchDateBinding(@NonNull LinearLayout rootView, @NonNull TextView monthTimeTv,
      @NonNull MonthView monthView) {
    this.rootView = rootView;
    this.monthTimeTv = monthTimeTv;
    this.monthView = monthView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.month_time_tv;
      TextView monthTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTimeTv == null) {
        break missingId;
      }

      id = R.id.month_view;
      // The generic lookup is checked against the assignment target, so a view with id month_view
      // that is not a MonthView raises ClassCastException here instead of producing null.
      MonthView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      return new ItemSearchDateBinding((LinearLayout) rootView, monthTimeTv, monthView);
    }
    // id here is month_time_tv if the first lookup failed, otherwise month_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
