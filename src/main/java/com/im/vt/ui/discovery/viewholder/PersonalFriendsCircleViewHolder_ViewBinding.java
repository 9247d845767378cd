/*
 * Binds seven views of a personal moments row to the fields of PersonalFriendsCircleViewHolder
 * through ButterKnife lookups under the row's root. unbind sets the same seven fields back to
 * null.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;

public class PersonalFriendsCircleViewHolder_ViewBinding implements Unbinder {
  private PersonalFriendsCircleViewHolder target;

  @UiThread
  public PersonalFriendsCircleViewHolder_ViewBinding(PersonalFriendsCircleViewHolder target, View source) {
    // Kept only so unbind can reach the same holder later.
    this.target = target;

    // tv_content must be an ExpandableCharaTextView and ll_picture a MessagePicturesLayout; a
    // layout that uses plain views under these ids fails at bind time with IllegalStateException.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", ExpandableCharaTextView.class);
    target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", MessagePicturesLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFriendsCircleViewHolder target = this.target;
    // Reads and clears target before touching any field, so a second unbind throws "Bindings
    // already cleared." rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.ll_picture = null;
    target.tv_time = null;
    target.iv_video_cover = null;
    target.iv_start = null;
    target.tv_month = null;
    target.tv_day = null;
  }
}
