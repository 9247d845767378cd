/*
 * Wraps the root LinearLayout of the bottom_more_item resource and its single required
 * SettingItemView. inflate creates the tree and passes it to bind. bind finds the item view once
 * and either returns the binding or throws with the missing id's name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class BottomMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SettingItemView, so the item_siv element must be that class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final SettingItemView itemSiv;

  private BottomMoreItemBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView itemSiv) {
    this.rootView = rootView;
    this.itemSiv = itemSiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so the inflater only uses the parent for
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // item_siv is the only required id, so its absence is the single path to the exception below.
    missingId: {
      id = R.id.item_siv;
      SettingItemView itemSiv = ViewBindings.findChildViewById(rootView, id);
      if (itemSiv == null) {
        break missingId;
      }

      // Casting requires a LinearLayout at the root of the layout.
      return new BottomMoreItemBinding((LinearLayout) rootView, itemSiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
