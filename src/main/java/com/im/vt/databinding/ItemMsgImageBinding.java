package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

/**
 * 视图绑定
 */
public final class ItemMsgImageBinding implements ViewBinding {
  /**
   * getRoot() returns this FrameLayout, and the thumbnail is the only view bound from it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  private ItemMsgImageBinding(@NonNull FrameLayout rootView,
      @NonNull MsgThumbImageView messageItemThumbThumbnail) {
    this.rootView = rootView;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_image" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgImageBinding
   */
  @NonNull
  public static ItemMsgImageBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_image" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgImageBinding
   */
  @NonNull
  public static ItemMsgImageBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // Inflated unattached so the layout root comes back, then added to pRoot by hand. pRoot must
    // be non-null if pAttachToRoot is true.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_image, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_image" view to a new ItemMsgImageBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_image" layout file
   * @return ItemMsgImageBinding
   * @throws NullPointerException if the required view is missing
   */
  @NonNull
  public static ItemMsgImageBinding bind(@NonNull View pRootView) {
    // A single required child needs no labelled block; a null lookup throws straight away with the
    // resource name.
    int id = R.id.message_item_thumb_thumbnail;
    MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(pRootView, id);
    if (messageItemThumbThumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new ItemMsgImageBinding((FrameLayout) pRootView, messageItemThumbThumbnail);
  }
}
