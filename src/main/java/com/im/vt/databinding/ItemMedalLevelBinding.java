/*
 * Holds typed references into the item_medal_level layout: a PendantImageView for the level icon
 * and a TextView for the level, under a LinearLayout root. inflate builds the tree and calls bind.
 * bind resolves the two children in order and fails with the first missing ID, otherwise returning
 * a binding whose fields never change.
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
import com.im.vt.widget.PendantImageView;

public final class ItemMedalLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PendantImageView ivLevelIcon;

  @NonNull
  public final TextView tvLevel;

  private ItemMedalLevelBinding(@NonNull LinearLayout rootView,
      @NonNull PendantImageView ivLevelIcon, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevelIcon = ivLevelIcon;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root. The optional attach follows.
    View root = inflater.inflate(R.layout.item_medal_level, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_level_icon;
      // A view with this ID that is not a PendantImageView makes this assignment throw a
      // ClassCastException instead of reaching the null check.
      PendantImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or the cast fails.
      return new ItemMedalLevelBinding((LinearLayout) rootView, ivLevelIcon, tvLevel);
    }
    // id names whichever lookup failed last, which is also the first one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
