/*
 * Binds the item_nft_list layout, whose top element is a CardView, to a holder with a cover image
 * and three text views. The public rootView field is not a child: bind fills it with the root
 * itself, so it and the private root field refer to the same CardView that getRoot returns.
 * inflate builds the root detached, attaches it when asked, and calls bind. bind throws a
 * NullPointerException naming the first required child ID it cannot find.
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

public final class ItemNftListBinding implements ViewBinding {
  /**
   * Cannot share the name rootView with the public field below; both fields hold the same
   * CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView ivCover;

  /**
   * Filled from the root view itself in bind, not from a child lookup, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTypeNumber;

  private ItemNftListBinding(@NonNull CardView root, @NonNull ImageView ivCover,
      @NonNull CardView rootView, @NonNull TextView tvContractName, @NonNull TextView tvPrice,
      @NonNull TextView tvTypeNumber) {
    this.root = root;
    this.ivCover = ivCover;
    this.rootView = rootView;
    this.tvContractName = tvContractName;
    this.tvPrice = tvPrice;
    this.tvTypeNumber = tvTypeNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemNftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This cast sits between the lookups. If iv_cover is missing, the block exits before this
      // line, so a non-CardView root without a cover image reports the missing ID instead of a
      // ClassCastException.
      CardView rootView_ = (CardView) rootView;

      id = R.id.tv_contract_name;
      TextView tvContractName = ViewBindings.findChildViewById(rootView, id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_type_number;
      TextView tvTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, and the same object goes to both
      // CardView parameters.
      return new ItemNftListBinding((CardView) rootView, ivCover, rootView_, tvContractName,
          tvPrice, tvTypeNumber);
    }
    // If tv_price is absent, id is R.id.tv_price here, because iv_cover and tv_contract_name were
    // already found; tv_type_number is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
