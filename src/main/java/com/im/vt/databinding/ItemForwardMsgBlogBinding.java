/*
 * Binds the item_forward_msg_blog layout, whose FrameLayout root holds an avatar, a cover image,
 * two text views, an image view and two containers. inflate creates the tree and delegates to
 * bind. bind performs seven ID lookups in a fixed order and builds the holder only when every one
 * succeeds; the first miss ends the search and is named in the exception.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemForwardMsgBlogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeadImageView blogavatar;

  @NonNull
  public final RoundCornerImageView blogcover;

  @NonNull
  public final TextView bloginfo;

  @NonNull
  public final TextView blogname;

  @NonNull
  public final ImageView blogstart;

  /**
   * A child found by the ll ID, not the root itself.
   */
  @NonNull
  public final LinearLayout ll;

  /**
   * A FrameLayout child looked up by the ll_thumb ID, separate from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout llThumb;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private ItemForwardMsgBlogBinding(@NonNull FrameLayout rootView,
      @NonNull HeadImageView blogavatar, @NonNull RoundCornerImageView blogcover,
      @NonNull TextView bloginfo, @NonNull TextView blogname, @NonNull ImageView blogstart,
      @NonNull LinearLayout ll, @NonNull FrameLayout llThumb) {
    this.rootView = rootView;
    this.blogavatar = blogavatar;
    this.blogcover = blogcover;
    this.bloginfo = bloginfo;
    this.blogname = blogname;
    this.blogstart = blogstart;
    this.ll = ll;
    this.llThumb = llThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardMsgBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardMsgBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachment is left to addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_forward_msg_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardMsgBlogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Before each lookup its ID goes into id, so a break leaves the ID of the first missing view.
    // For example, if the first six views exist but ll_thumb does not, id is R.id.ll_thumb and the
    // message names it.
    missingId: {
      id = R.id.blogavatar;
      HeadImageView blogavatar = ViewBindings.findChildViewById(rootView, id);
      if (blogavatar == null) {
        break missingId;
      }

      id = R.id.blogcover;
      RoundCornerImageView blogcover = ViewBindings.findChildViewById(rootView, id);
      if (blogcover == null) {
        break missingId;
      }

      id = R.id.bloginfo;
      TextView bloginfo = ViewBindings.findChildViewById(rootView, id);
      if (bloginfo == null) {
        break missingId;
      }

      id = R.id.blogname;
      TextView blogname = ViewBindings.findChildViewById(rootView, id);
      if (blogname == null) {
        break missingId;
      }

      id = R.id.blogstart;
      ImageView blogstart = ViewBindings.findChildViewById(rootView, id);
      if (blogstart == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_thumb;
      FrameLayout llThumb = ViewBindings.findChildViewById(rootView, id);
      if (llThumb == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new ItemForwardMsgBlogBinding((FrameLayout) rootView, blogavatar, blogcover, bloginfo,
          blogname, blogstart, ll, llThumb);
    }
    // Reached only by a break. getResourceName converts the stored ID into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
