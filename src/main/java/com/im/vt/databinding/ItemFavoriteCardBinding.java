/*
 * Wraps the item_favorite_card layout, exposing a HeadImageView, two TextViews and the
 * ConstraintLayout root as typed fields. The inflate overloads build the tree and hand it to bind.
 * bind resolves the children by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. The root is reachable twice, through getRoot and through rlCard,
 * because bind assigns the cast root to that field instead of looking it up.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemFavoriteCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  /**
   * This is the same object as rootView. Because it is never searched for by id, it can never be
   * the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout rlCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonalCard;

  private ItemFavoriteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull ConstraintLayout rlCard, @NonNull TextView tvName,
      @NonNull TextView tvPersonalCard) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlCard = rlCard;
    this.tvName = tvName;
    this.tvPersonalCard = tvPersonalCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_favorite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The checks run in the order iv_header, tv_name, tv_personal_card, and the first null ends
    // the block. For example, if iv_header is present but tv_name is absent, tv_name is reported
    // and tv_personal_card is never looked up.
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, after iv_header has passed but before tv_name is
      // checked.
      ConstraintLayout rlCard = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_personal_card;
      TextView tvPersonalCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCard == null) {
        break missingId;
      }

      return new ItemFavoriteCardBinding((ConstraintLayout) rootView, ivHeader, rlCard, tvName,
          tvPersonalCard);
    }
    // getResourceName turns the id of the first missing view into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
