/*
 * Binds a group-info row's HeadImageView and nickname TextView to GroupInfoViewHolder, taking the
 * row's root as source; unbind sets both fields to null and refuses a second call.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupInfoViewHolder_ViewBinding implements Unbinder {
  private GroupInfoViewHolder target;

  @UiThread
  public GroupInfoViewHolder_ViewBinding(GroupInfoViewHolder target, View source) {
    this.target = target;

    // Fails at once with IllegalStateException if iv_header is absent from the row or is not a
    // HeadImageView.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
  }
}
