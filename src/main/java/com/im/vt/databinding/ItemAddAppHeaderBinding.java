/*
 * Binds item_add_app_header, a LinearLayout root with one required TextView, item_head_tv. inflate
 * builds the tree and forwards it to bind. bind returns the binding when that child is found and
 * otherwise throws a NullPointerException carrying the child's resource name.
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

public final class ItemAddAppHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHeadTv;

  private ItemAddAppHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAppHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // The lookup searches the root's descendants, so the TextView need not be a direct child,
      // but the root itself is never matched.
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, R.id.item_head_tv);
      if (itemHeadTv == null) {
        id = R.id.item_head_tv;
        break missingId;
      }

      // There is only one lookup, so reaching this line means item_head_tv was found.
      return new ItemAddAppHeaderBinding((LinearLayout) rootView, itemHeadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
