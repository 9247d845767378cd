/*
 * Wraps the item_location_header layout so callers reach its six child views through typed fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child in turn and builds the immutable binding through the private
 * constructor only once all six are found. getRoot hands back the top LinearLayout, which is what
 * a parent or list adapter places on screen.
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

public final class ItemLocationHeaderBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It stays private and is reached only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCity;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCityItitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvItitle;

  private ItemLocationHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCity,
      @NonNull LinearLayout itemRoot, @NonNull View line, @NonNull TextView tvCityItitle,
      @NonNull TextView tvInfo, @NonNull TextView tvItitle) {
    this.rootView = rootView;
    this.itemCity = itemCity;
    this.itemRoot = itemRoot;
    this.line = line;
    this.tvCityItitle = tvCityItitle;
    this.tvInfo = tvInfo;
    this.tvItitle = tvItitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for it, but attach is
    // false so the call returns the inflated root rather than the parent. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.item_location_header, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.item_city;
      LinearLayout itemCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_root;
      LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_city_ititle;
      TextView tvCityItitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityItitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ititle;
      TextView tvItitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItitle == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemLocationHeaderBinding((LinearLayout) rootView, itemCity, itemRoot, line,
          tvCityItitle, tvInfo, tvItitle);
    }
    // getResourceName turns the int ID into a name of the form package:id/item_city, so the
    // exception names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
