/*
 * Binds the item_blog layout, whose FrameLayout root holds a cover image, an avatar and three text
 * views, each exposed as a final field. The two inflate overloads create the view tree and
 * delegate to bind. bind resolves the five children by ID and throws if any is absent. The two
 * image fields use the app's own view classes, so the views at those IDs must be of those types,
 * or the assignment fails with ClassCastException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemBlogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  private ItemBlogBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerImageView ivCover,
      @NonNull HeadImageView ivHeader, @NonNull TextView tvBlogDesc, @NonNull TextView tvLike,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.tvBlogDesc = tvBlogDesc;
    this.tvLike = tvLike;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // explicit addView then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and on the first null the block is left with id still naming that
    // view. For example, a layout lacking tv_like breaks after ivCover, ivHeader and tvBlogDesc
    // are found, and the error reports tv_like.
    missingId: {
      id = R.id.iv_cover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_blog_desc;
      TextView tvBlogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDesc == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind rejects a root of any other type with
      // ClassCastException.
      return new ItemBlogBinding((FrameLayout) rootView, ivCover, ivHeader, tvBlogDesc, tvLike,
          tvName);
    }
    // The numeric ID is converted to its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
