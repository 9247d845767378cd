/*
 * Wraps the item_search_circle_user_title layout: a RelativeLayout root with two TextViews,
 * item_head_more and item_head_tv, held as fields. inflate creates the tree and delegates to bind,
 * which looks the two up in that order. bind stops at the first one missing by throwing, so a
 * returned binding never has a null field.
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

public final class ItemSearchCircleUserTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHeadMore;

  @NonNull
  public final TextView itemHeadTv;

  private ItemSearchCircleUserTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHeadMore, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadMore = itemHeadMore;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCircleUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCircleUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Adding the view is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_circle_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCircleUserTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_head_more;
      TextView itemHeadMore = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadMore == null) {
        break missingId;
      }

      id = R.id.item_head_tv;
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTv == null) {
        break missingId;
      }

      return new ItemSearchCircleUserTitleBinding((RelativeLayout) rootView, itemHeadMore,
          itemHeadTv);
    }
    // If item_head_more is absent, the message names it and item_head_tv is never searched. The
    // second id appears only when the first view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
