/*
 * Binds the item_comment_more layout, whose root is a LinearLayout, to typed fields for its views,
 * using the same inflate-then-bind path as the other bindings here. llGroup and the private root
 * field refer to the same LinearLayout. bind looks up four child ids in order and throws on the
 * first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvMore;

  private ItemCommentMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llGroup, @NonNull TextView tvCollapse,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llExpand = llExpand;
    this.llGroup = llGroup;
    this.tvCollapse = tvCollapse;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching happens below, so the
    // view handed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.item_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      // No lookup and no change to id here: llGroup is the root itself, which findChildViewById
      // would not find because it searches only below the root. A root that is not a LinearLayout
      // throws ClassCastException here, before tv_collapse is checked.
      LinearLayout llGroup = (LinearLayout) rootView;

      id = R.id.tv_collapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemCommentMoreBinding((LinearLayout) rootView, ivMore, llExpand, llGroup,
          tvCollapse, tvMore);
    }
    // id holds whichever of iv_more, ll_expand, tv_collapse or tv_more was not found. llGroup can
    // never be the cause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
