/*
 * Typed handle on the item_msg_reply_hor_banner layout, laid out like the reply banner but with a
 * single content text view: a LinearLayout root holding a MsgThumbImageView, a start image, a
 * RelativeLayout and that text view. The root is also exposed as rlCard. Either inflate overload
 * builds the tree and delegates to bind, which resolves four child views by id and throws on the
 * first one that is absent.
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

public final class ItemMsgReplyHorBannerBinding implements ViewBinding {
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
  public final TextView tvContent;

  private ItemMsgReplyHorBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MsgThumbImageView ivImage, @NonNull ImageView ivStart,
      @NonNull LinearLayout rlCard, @NonNull RelativeLayout rlImg,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivStart = ivStart;
    this.rlCard = rlCard;
    this.rlImg = rlImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReplyHorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReplyHorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation rather than by the inflater, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_reply_hor_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReplyHorBannerBinding bind(@NonNull View rootView) {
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

      // rlCard is taken from the root without a lookup, so it can never be the missing view in the
      // error path.
      LinearLayout rlCard = (LinearLayout) rootView;

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemMsgReplyHorBannerBinding((LinearLayout) rootView, ivImage, ivStart, rlCard,
          rlImg, tvContent);
    }
    // id holds the id of the first failed lookup. For example, if only tv_content is missing, the
    // message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
