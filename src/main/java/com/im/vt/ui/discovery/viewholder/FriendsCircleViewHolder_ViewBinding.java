/*
 * Looks up a FriendsCircleViewHolder's views in its item view and stores them in the holder's
 * fields: header, text, media, location, time, like and comment views. unbind nulls them again.
 * Each lookup is required. A missing id, or a typed view of another class, throws
 * IllegalStateException naming the field. unbind clears target before the fields, so calling it a
 * second time throws.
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
import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.FriendsVerticalComment;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discovery.widget.PraiseListView;
import com.im.vt.ui.view.HeadImageView;

public class FriendsCircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind reads null as bindings already cleared.
   */
  private FriendsCircleViewHolder target;

  @UiThread
  public FriendsCircleViewHolder_ViewBinding(FriendsCircleViewHolder target, View source) {
    this.target = target;

    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The praise, comment and picture areas use project widget classes; each lookup fails at
    // construction if the layout has another class at that id.
    target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", PraiseListView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", FriendsVerticalComment.class);
    target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", MessagePicturesLayout.class);
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tv_metion = Utils.findRequiredViewAsType(source, R.id.tv_metion, "field 'tv_metion'", TextView.class);
    // Must be an ExpandableCharaTextView, not a plain TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", ExpandableCharaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // Must be a ShapeRelativeLayout.
    target.srl_praise_comment = Utils.findRequiredViewAsType(source, R.id.srl_praise_comment, "field 'srl_praise_comment'", ShapeRelativeLayout.class);
    // Taken as plain View, with no class check, unlike tv_like and tv_like_num.
    target.ll_like = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy still reaches the holder so every field below can be nulled.
    this.target = null;

    target.tv_location = null;
    target.ll_praise = null;
    target.ll_comment = null;
    target.ll_picture = null;
    target.iv_video_cover = null;
    target.iv_start = null;
    target.ivHeader = null;
    target.tv_metion = null;
    target.tv_content = null;
    target.tvName = null;
    target.tv_time = null;
    target.tv_comment = null;
    target.srl_praise_comment = null;
    target.ll_like = null;
    target.tv_like = null;
    target.tv_like_num = null;
  }
}
