/*
 * Binds the item_add_app layout: a RelativeLayout root holding a ShapeButton, an ImageView and two
 * TextViews, each exposed as a public final field. Callers inflate it through either inflate
 * overload or hand an existing view to bind. bind checks the four children in field order and
 * throws on the first one that is missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class ItemAddAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btFavorite;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemAddAppBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btFavorite,
      @NonNull ImageView ivPicture, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btFavorite = btFavorite;
    this.ivPicture = ivPicture;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_app, parent, false);
    // addView runs after inflation rather than through the inflater, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so the button may sit at
      // any depth inside the RelativeLayout.
      ShapeButton btFavorite = ViewBindings.findChildViewById(rootView, R.id.bt_favorite);
      if (btFavorite == null) {
        // Here id is written only on the failing branch, so every break path has to set it,
        // because the code after the block reads it.
        id = R.id.bt_favorite;
        break missingId;
      }

      // If bt_favorite is present but ivPicture is absent, the lookups stop here and the message
      // names ivPicture; tv_desc and tv_name are not searched.
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, R.id.ivPicture);
      if (ivPicture == null) {
        id = R.id.ivPicture;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type gives a
      // ClassCastException.
      return new ItemAddAppBinding((RelativeLayout) rootView, btFavorite, ivPicture, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
