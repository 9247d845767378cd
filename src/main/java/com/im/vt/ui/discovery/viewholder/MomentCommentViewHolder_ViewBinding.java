/*
 * Binds the views of a moment-comment list row to the fields of MomentCommentViewHolder with
 * ButterKnife, and releases them again. The constructor looks up each view by id under the given
 * source view and stores it in the holder. unbind clears the holder's references and may be called
 * only once after construction.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class MomentCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private MomentCommentViewHolder target;

  @UiThread
  public MomentCommentViewHolder_ViewBinding(MomentCommentViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    // line is taken as a plain View, so any view type with this id is accepted; the other lookups
    // also check the class and throw IllegalStateException on a mismatch.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", ShapeRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.line = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.iv_icon = null;
    target.rl_item = null;
  }
}
