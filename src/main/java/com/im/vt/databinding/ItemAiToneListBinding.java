/*
 * Binds the item_ai_tone_list layout, a ConstraintLayout root with icon, name, right_icon and tags
 * children, to final typed fields. inflate creates the hierarchy and routes it through bind. bind
 * checks the four IDs in that order and throws for the first missing one, so a returned binding
 * holds only non-null views. It uses the same icon, name and right_icon IDs and view types as the
 * tone composition item, but has tags where that item has percentage and progressBar.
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

public final class ItemAiToneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView tags;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ItemAiToneListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull ImageView rightIcon, @NonNull TextView tags) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.rightIcon = rightIcon;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiToneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. When attachToParent is true,
    // addView adds the root, and parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_tone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToneListBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new ItemAiToneListBinding((ConstraintLayout) rootView, icon, name, rightIcon, tags);
    }
    // For example, if tags is the only absent child, id ends as R.id.tags, and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
