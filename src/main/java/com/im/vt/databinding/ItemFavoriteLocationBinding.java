/*
 * Wraps the item_favorite_location layout, exposing an ImageView, address and name labels, and the
 * ConstraintLayout root as typed fields. The inflate overloads create the tree and delegate to
 * bind. bind checks each required child by id in order and throws a NullPointerException naming
 * the first one that is absent. The root is exposed twice, through getRoot and through rlCard,
 * because bind takes rlCard from the cast root rather than from a lookup.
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

public final class ItemFavoriteLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * This is the same object as rootView. It is filled by a cast, never by an id search.
   */
  @NonNull
  public final ConstraintLayout rlCard;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationName;

  private ItemFavoriteLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout rlCard,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlCard = rlCard;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so a non-null parent can supply layout params. addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of the checks is iv_header, tv_location_address, tv_location_name. If the address
    // and the name are both absent, only tv_location_address is reported.
    missingId: {
      id = R.id.iv_header;
      // The lookup's result type is taken from this declaration, so a view with this id of another
      // class throws ClassCastException here rather than counting as missing.
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after iv_header has
      // been found and before the labels are checked.
      ConstraintLayout rlCard = (ConstraintLayout) rootView;

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      return new ItemFavoriteLocationBinding((ConstraintLayout) rootView, ivHeader, rlCard,
          tvLocationAddress, tvLocationName);
    }
    // This line is reached only by a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
