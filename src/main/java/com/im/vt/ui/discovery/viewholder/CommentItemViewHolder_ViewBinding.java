/*
 * Looks up a CommentItemViewHolder's views in its item view, including the nested
 * VerticalCommentLayout, and stores them in the holder's fields; unbind nulls them again. Every
 * lookup is required and checks the class: a missing id or mismatched view throws
 * IllegalStateException naming the field. unbind clears target first, so calling it twice throws.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.discovery.widget.VerticalCommentLayout;
import com.im.vt.ui.view.HeadImageView;

public class CommentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks bindings as cleared.
   */
  private CommentItemViewHolder target;

  @UiThread
  public CommentItemViewHolder_ViewBinding(CommentItemViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    // Must be the project's VerticalCommentLayout class; a different view at this id fails at
    // construction.
    target.verticalCommentLayout = Utils.findRequiredViewAsType(source, R.id.verticalCommentLayout, "field 'verticalCommentLayout'", VerticalCommentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local copy still lets them be nulled below.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.rlGroup = null;
    target.verticalCommentLayout = null;
  }
}
