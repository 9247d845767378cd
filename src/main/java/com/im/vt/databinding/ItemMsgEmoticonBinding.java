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
public final class ItemMsgEmoticonBinding implements ViewBinding {
  /**
   * getRoot() returns this FrameLayout, and the thumbnail is the only child bound from it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  private ItemMsgEmoticonBinding(@NonNull FrameLayout rootView,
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
   * Inflates the "item_msg_emoticon" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgEmoticonBinding
   */
  @NonNull
  public static ItemMsgEmoticonBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_emoticon" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgEmoticonBinding
   */
  @NonNull
  public static ItemMsgEmoticonBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // Not attached during inflation, so the returned view is the layout root. pRoot must be
    // non-null if pAttachToRoot is true.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_emoticon, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_emoticon" view to a new ItemMsgEmoticonBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_emoticon" layout file
   * @return ItemMsgEmoticonBinding
   * @throws NullPointerException if the required view is missing
   */
  @NonNull
  public static ItemMsgEmoticonBinding bind(@NonNull View pRootView) {
    // With one required child there is no labelled block; a missing thumbnail throws at once,
    // naming its resource.
    int id = R.id.message_item_thumb_thumbnail;
    MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(pRootView, id);
    if (messageItemThumbThumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new ItemMsgEmoticonBinding((FrameLayout) pRootView, messageItemThumbThumbnail);
  }
}
