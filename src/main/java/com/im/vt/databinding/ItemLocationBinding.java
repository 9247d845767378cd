/*
 * Binds the item_location layout: the LinearLayout root, exposed both through getRoot and as
 * itemRoot, plus two text views, tv_info and tv_ititle. bind casts the root, looks up the two text
 * views in order, and returns the binding or throws naming the first missing ID.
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

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvItitle;

  private ItemLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
      @NonNull TextView tvInfo, @NonNull TextView tvItitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tvInfo = tvInfo;
    this.tvItitle = tvItitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens manually below, so bind gets the inflated LinearLayout rather than the
    // parent it was added to.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemRoot is the root view itself, not a child, so it cannot be missing; only tv_info and
      // tv_ititle reach the break.
      LinearLayout itemRoot = (LinearLayout) rootView;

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

      return new ItemLocationBinding((LinearLayout) rootView, itemRoot, tvInfo, tvItitle);
    }
    // For example, a missing tv_ititle leaves id at R.id.tv_ititle, and the message ends in
    // id/tv_ititle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
