/*
 * Binds the views of a video item layout into the fields of a VideoItemViewHolder and releases
 * them again. The constructor looks up each view by id inside the given source view and stores it
 * on the target. unbind nulls the same fields and drops the stored target, so a binding can be
 * cleared only once.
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
import com.im.vt.ui.view.SampleCoverVideo;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private VideoItemViewHolder target;

  @UiThread
  public VideoItemViewHolder_ViewBinding(VideoItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name appears in the exception raised when the id
    // is absent or the view has the wrong class.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvVideoFav = Utils.findRequiredViewAsType(source, R.id.tv_video_fav, "field 'tvVideoFav'", TextView.class);
    target.tvVideoForward = Utils.findRequiredViewAsType(source, R.id.tv_video_forward, "field 'tvVideoForward'", TextView.class);
    target.tvVideoLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'tvVideoLike'", TextView.class);
    // This view uses findRequiredView without a class argument, so no type check is made on it.
    target.llVideoLike = Utils.findRequiredView(source, R.id.ll_video_like, "field 'llVideoLike'");
    target.tvVideoLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_video_like_num, "field 'tvVideoLikeNum'", TextView.class);
    target.tvVideoComment = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'tvVideoComment'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVideoLocation = Utils.findRequiredViewAsType(source, R.id.tv_video_location, "field 'tvVideoLocation'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are nulled, through the local copy taken
    // above.
    this.target = null;

    target.ivHeader = null;
    target.ivMore = null;
    target.tvVideoDesc = null;
    target.tvVideoFav = null;
    target.tvVideoForward = null;
    target.tvVideoLike = null;
    target.llVideoLike = null;
    target.tvVideoLikeNum = null;
    target.tvVideoComment = null;
    target.tvName = null;
    target.tvVideoLocation = null;
    target.player = null;
  }
}
