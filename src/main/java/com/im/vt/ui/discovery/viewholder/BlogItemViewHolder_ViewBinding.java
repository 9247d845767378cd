/*
 * Looks up a BlogItemViewHolder's views in its item view and stores them in the holder's fields,
 * then nulls them on unbind. Each lookup is required and checks the view's class, throwing
 * IllegalStateException naming the field on failure. A second unbind throws.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class BlogItemViewHolder_ViewBinding implements Unbinder {
  private BlogItemViewHolder target;

  @UiThread
  public BlogItemViewHolder_ViewBinding(BlogItemViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // Must be a HeadImageView, while ivCover accepts any ImageView.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBlogDesc = Utils.findRequiredViewAsType(source, R.id.tv_blog_desc, "field 'tvBlogDesc'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvBlogDesc = null;
    target.tvLike = null;
  }
}
