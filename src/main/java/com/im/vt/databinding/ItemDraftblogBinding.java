/*
 * Binds the item_draftblog layout, a FrameLayout root holding a cover image and a blog-name text.
 * The inflate overloads create the view tree and pass it to bind. bind takes the root itself as
 * itemRoot, then looks up iv_cover and tv_blog_name, and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemDraftblogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView and getRoot; it is not a separate child.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBlogName;

  private ItemDraftblogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot,
      @NonNull ImageView ivCover, @NonNull TextView tvBlogName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivCover = ivCover;
    this.tvBlogName = tvBlogName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftblogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftblogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_draftblog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftblogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout itemRoot = (FrameLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_blog_name;
      TextView tvBlogName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogName == null) {
        break missingId;
      }

      return new ItemDraftblogBinding((FrameLayout) rootView, itemRoot, ivCover, tvBlogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
