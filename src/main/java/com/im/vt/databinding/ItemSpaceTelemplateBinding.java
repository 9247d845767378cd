/*
 * Inflates or wraps the item_space_telemplate layout, whose root is a CardView, and exposes two
 * ImageViews and two TextViews found inside it. bind checks iv_icon, iv_right, tv_desc and tv_name
 * in that order and throws on the first one absent. The root is kept both in the private rootView_
 * field for getRoot and in the public rootView field, and both refer to the same CardView.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemSpaceTelemplateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * Refers to the same CardView as getRoot, set from the cast root in bind.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemSpaceTelemplateBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull CardView rootView2, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView_ = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.rootView = rootView2;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSpaceTelemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceTelemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens separately
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_space_telemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceTelemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Cast between the image lookups and the text lookups, so a root that is not a CardView
      // fails with ClassCastException only if both images were found.
      CardView rootView2 = (CardView) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // If tv_desc was present but tv_name is missing, id is R.id.tv_name at the break and the
      // exception message names it.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root appears twice in the arguments: first for the private getRoot field and again,
      // via rootView2, for the public rootView field.
      return new ItemSpaceTelemplateBinding((CardView) rootView, ivIcon, ivRight, rootView2, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
