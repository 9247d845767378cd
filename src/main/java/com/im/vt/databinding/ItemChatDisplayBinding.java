/*
 * Wraps the item_chat_display layout, a root ConstraintLayout with three image views and one text
 * view, behind typed public fields. inflate builds the tree from R.layout.item_chat_display and
 * passes it to bind. bind finds each child by id and only then constructs the binding, so every
 * field of a returned instance is non-null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemChatDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and has already rejected null views.
   */
  private ItemChatDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
      @NonNull ImageView image, @NonNull ImageView image2, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.image2 = image2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root, not parent. Attaching
   * happens afterwards and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChatDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a different
      // root type throws ClassCastException here rather than the missing-view exception.
      return new ItemChatDisplayBinding((ConstraintLayout) rootView, checkBox, image, image2,
          title);
    }
    // For example, with checkBox and image present but image2 missing, id equals R.id.image2 and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
