/*
 * Wraps the item_group_read layout, a LinearLayout root holding a head image and a text view. bind
 * first casts the root into itemCl, then finds item_iv and item_tv by ID. The first one that is
 * absent stops the lookup and is reported by name in a NullPointerException. inflate goes through
 * bind, so both entry points apply the same checks.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemGroupReadBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Same instance as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull public final LinearLayout itemCl;

  @NonNull public final HeadImageView itemIv;

  @NonNull public final TextView itemTv;

  private ItemGroupReadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCl,
      @NonNull HeadImageView itemIv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching the view. attachToParent true requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_group_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupReadBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The cast runs before any ID lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check.
      LinearLayout itemCl = (LinearLayout) rootView;

      id = R.id.item_iv;
      HeadImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      return new ItemGroupReadBinding((LinearLayout) rootView, itemCl, itemIv, itemTv);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
