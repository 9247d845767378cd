/*
 * Binds item_reply_header_card: an avatar, a name and an id label inside a RelativeLayout. inflate
 * builds the layout and forwards it to bind, which finds the three children by id and also stores
 * the root a second time as rlCard. Any view passed to bind must be a RelativeLayout that holds
 * those ids.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemReplyHeaderCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVtId;

  private ItemReplyHeaderCardBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull RelativeLayout rlCard, @NonNull TextView tvName,
      @NonNull TextView tvVtId) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlCard = rlCard;
    this.tvName = tvName;
    this.tvVtId = tvVtId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; adding happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reply_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Cast from the root rather than searched, so this step has no missing case. Because it sits
      // after the iv_header lookup, a root that is not a RelativeLayout throws ClassCastException
      // only once iv_header has been found.
      RelativeLayout rlCard = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      return new ItemReplyHeaderCardBinding((RelativeLayout) rootView, ivHeader, rlCard, tvName,
          tvVtId);
    }
    // id here is whichever of iv_header, tv_name or tv_vt_id failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
