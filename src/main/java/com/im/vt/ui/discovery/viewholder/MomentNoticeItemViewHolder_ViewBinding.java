/*
 * Fills the view fields of MomentNoticeItemViewHolder from a notice row's layout through
 * ButterKnife and clears them on unbind. Construction and unbind form a pair: every field assigned
 * in the constructor is set back to null in unbind, so the holder stops referencing the row's
 * views.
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

public class MomentNoticeItemViewHolder_ViewBinding implements Unbinder {
  private MomentNoticeItemViewHolder target;

  @UiThread
  public MomentNoticeItemViewHolder_ViewBinding(MomentNoticeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source and throws IllegalStateException naming the field when the
    // id is missing or the view has another type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentNoticeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_image = null;
  }
}
