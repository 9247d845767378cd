/*
 * Typed handle on the item_msg_reply_banner layout: a LinearLayout root holding a
 * MsgThumbImageView, a start image, a RelativeLayout, two text views and a line view. The root
 * also serves as the rlCard field, so rootView and rlCard refer to one object and getRoot returns
 * the same view as rlCard. bind resolves the other six views in order and throws on the first that
 * is missing, while inflate only builds the layout and hands it to bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public final class ItemMsgReplyBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MsgThumbImageView ivImage;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout rlCard;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemMsgReplyBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MsgThumbImageView ivImage, @NonNull ImageView ivStart,
      @NonNull LinearLayout rlCard, @NonNull RelativeLayout rlImg, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivStart = ivStart;
    this.rlCard = rlCard;
    this.rlImg = rlImg;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReplyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReplyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the view is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.item_msg_reply_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReplyBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      MsgThumbImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // rlCard is the root view itself, so it needs no lookup and no null check. The same object
      // is passed below as both rootView and rlCard.
      LinearLayout rlCard = (LinearLayout) rootView;

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMsgReplyBannerBinding((LinearLayout) rootView, ivImage, ivStart, rlCard, rlImg,
          tvDesc, tvName, viewLine);
    }
    // Reaching this point means some lookup broke out of the block. id then holds that view's
    // resource id, which getResourceName turns into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
