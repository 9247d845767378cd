/*
 * Gives typed access to the views of the blog message item layout, whose root is a FrameLayout.
 * The inflate overloads inflate that layout and pass it to bind. bind looks up seven child views
 * by id in a fixed order, including a HeadImageView and a RoundCornerImageView. It returns a
 * binding only when all seven are found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ItemMsgBlogBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final FrameLayout llThumb;

  private ItemMsgBlogBinding(@NonNull FrameLayout rootView, @NonNull HeadImageView blogavatar,
      @NonNull RoundCornerImageView blogcover, @NonNull TextView bloginfo,
      @NonNull TextView blogname, @NonNull ImageView blogstart, @NonNull LinearLayout ll,
      @NonNull FrameLayout llThumb) {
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
  public static ItemMsgBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params. Adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBlogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.blogavatar;
      HeadImageView blogavatar = ViewBindings.findChildViewById(rootView, id);
      if (blogavatar == null) {
        break missingId;
      }

      id = R.id.blogcover;
      // The found view is cast to RoundCornerImageView. If the view with this id is a plain
      // ImageView, this throws a ClassCastException instead of reporting a missing id.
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

      // Reached only when all seven lookups succeed. The root cast comes after them.
      return new ItemMsgBlogBinding((FrameLayout) rootView, blogavatar, blogcover, bloginfo,
          blogname, blogstart, ll, llThumb);
    }
    // For example, if blogname and ll_thumb are both absent, the block breaks at blogname. The
    // message names blogname, and blogstart, ll and ll_thumb are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
