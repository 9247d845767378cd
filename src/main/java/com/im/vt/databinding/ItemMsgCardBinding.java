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

/**
 * Item_msg_card 视图绑定
 */
public final class ItemMsgCardBinding implements ViewBinding {
  /**
   * Same object as rlCard, because bind() passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ConstraintLayout rlCard;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvName;

  private ItemMsgCardBinding(@NonNull ConstraintLayout rootView, @NonNull HeadImageView ivHeader,
      @NonNull ConstraintLayout rlCard, @NonNull TextView tvCardType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlCard = rlCard;
    this.tvCardType = tvCardType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_card" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgCardBinding
   */
  @NonNull
  public static ItemMsgCardBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_card" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgCardBinding
   */
  @NonNull
  public static ItemMsgCardBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // pRoot may be null only when pAttachToRoot is false; otherwise addView throws
    // NullPointerException.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_card, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_card" view to a new ItemMsgCardBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_card" layout file
   * @return ItemMsgCardBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgCardBinding bind(@NonNull View pRootView) {
    int id;
    // Every lookup records its id first, so a break sends the first missing view's id to the
    // exception after this block.
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(pRootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root layout doubles as rlCard
      ConstraintLayout tRootView = (ConstraintLayout) pRootView;

      // The root cast above runs only after iv_header is found. A missing iv_header therefore
      // reports NullPointerException before a wrong root type can throw ClassCastException.
      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(pRootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(pRootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rlCard is not looked up, since findChildViewById searches only beneath the root. The root
      // is handed in twice, so rlCard and getRoot() are one view.
      return new ItemMsgCardBinding(tRootView, ivHeader, tRootView, tvCardType, tvName);
    }
    // Only a break reaches this; id names the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
