/*
 * Binds the item_friend_circle_comment layout: a RelativeLayout root, exposed as both rootView and
 * rlGroup, and one text view. inflate builds the tree and calls bind, which checks for the text
 * view by ID before building the holder.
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

public final class ItemFriendCircleCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root layout itself, cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvContent;

  private ItemFriendCircleCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlGroup, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rlGroup = rlGroup;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_friend_circle_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The root cast comes before any ID is assigned. A root that is not a RelativeLayout
      // therefore fails with ClassCastException, not the missing-view error.
      RelativeLayout rlGroup = (RelativeLayout) rootView;

      // This is the only lookup, so a missing-view failure always names tv_content.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and rlGroup receive the same root reference.
      return new ItemFriendCircleCommentBinding((RelativeLayout) rootView, rlGroup, tvContent);
    }
    // Only the tv_content break leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
