/*
 * Binds a draft row's name text, cover image and root view from the item view into
 * BlogDraftViewHolder, and clears them on unbind.
 */
package com.im.vt.ui.blog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class BlogDraftViewHolder_ViewBinding implements Unbinder {
  private BlogDraftViewHolder target;

  /**
   * The item view is passed in; each lookup throws if its id is absent from it.
   */
  @UiThread
  public BlogDraftViewHolder_ViewBinding(BlogDraftViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_blog_name, "field 'tvName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // Fetched as a plain View, so only its presence is checked, not its type.
    target.item_root = Utils.findRequiredView(source, R.id.item_root, "field 'item_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDraftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCover = null;
    target.item_root = null;
  }
}
