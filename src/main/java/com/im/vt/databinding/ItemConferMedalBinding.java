/*
 * Binds item_confer_medal, a FrameLayout root with an icon ImageView, an item LinearLayout and a
 * name TextView, all required. inflate builds the tree from the layout resource, and bind fetches
 * the three views by id in that order. The binding is built only when all three are present.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemConferMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMedalIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvMedalName;

  private ItemConferMedalBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedalIcon,
      @NonNull LinearLayout llItem, @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
    this.llItem = llItem;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConferMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConferMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching, and attachment is optional below, so bind always sees
    // the inflated root.
    View root = inflater.inflate(R.layout.item_confer_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConferMedalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_medal_icon;
      // Each lookup searches every level below the root, so these views may be nested, for example
      // inside ll_item, not only direct children.
      ImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Any other root type throws ClassCastException, but only
      // after all three lookups succeed.
      return new ItemConferMedalBinding((FrameLayout) rootView, ivMedalIcon, llItem, tvMedalName);
    }
    // For example, if iv_medal_icon is found but ll_item is not, tv_medal_name is never searched
    // and the message names ll_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
