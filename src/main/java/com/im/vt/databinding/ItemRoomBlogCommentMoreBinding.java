/*
 * Binds the item_room_blog_comment_more layout, a LinearLayout root holding more, expand and
 * collapse controls. inflate creates the tree, and bind fetches the four child views by id,
 * throwing a NullPointerException with the resource name of the first one that is absent. llGroup
 * is not looked up: it is the root itself, so getRoot and llGroup return the same object.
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

public final class ItemRoomBlogCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * Same object as the root; it is set from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvMore;

  private ItemRoomBlogCommentMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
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
  public static ItemRoomBlogCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBlogCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView below dereferences it.
    View root = inflater.inflate(R.layout.item_room_blog_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBlogCommentMoreBinding bind(@NonNull View rootView) {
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

      // This step assigns no id, so a root that is not a LinearLayout throws ClassCastException
      // rather than a missing-view error.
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

      // rootView is cast again for the private root; together with llGroup, this stores the same
      // view in two fields.
      return new ItemRoomBlogCommentMoreBinding((LinearLayout) rootView, ivMore, llExpand, llGroup,
          tvCollapse, tvMore);
    }
    // id holds whichever lookup failed, giving its resource name to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
