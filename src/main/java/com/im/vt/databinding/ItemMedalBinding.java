/*
 * Binds the item_medal layout, a LinearLayout holding a medal icon ImageView and a name TextView.
 * Both inflate overloads funnel into bind. bind looks up the icon first and the name second, and
 * only builds the binding when both exist. Any missing child ends in a NullPointerException that
 * names its resource ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedalIcon;

  @NonNull
  public final TextView tvMedalName;

  private ItemMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedalIcon,
      @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. The view is attached in the next step
    // when asked.
    View root = inflater.inflate(R.layout.item_medal, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_medal_icon;
      ImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's top element.
      return new ItemMedalBinding((LinearLayout) rootView, ivMedalIcon, tvMedalName);
    }
    // If both children are missing, the message names iv_medal_icon, since that lookup runs first
    // and breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
