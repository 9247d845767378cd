/*
 * Wraps the item_image_style layout, a LinearLayout root holding a rounded-corner image and a
 * scrolling name text. inflate builds the tree and hands it to bind. bind looks up icon and then
 * name by ID and throws a NullPointerException naming the first one not found.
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
import com.im.vt.ui.view.MarqueeTextView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemImageStyleBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RoundCornerImageView icon;

  @NonNull public final MarqueeTextView name;

  private ItemImageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView icon, @NonNull MarqueeTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStyleBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // id is assigned before each search, so a break leaves the absent view's ID for the message
    // after the block.
    missingId: {
      id = R.id.icon;
      // The generic lookup casts to RoundCornerImageView on assignment. A view of another class
      // with this ID throws ClassCastException instead of reaching the missing-view branch.
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MarqueeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_image_style's root is not a LinearLayout.
      return new ItemImageStyleBinding((LinearLayout) rootView, icon, name);
    }
    // Resolves the ID to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
